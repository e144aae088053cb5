package com.dormetix.servicer;

import android.app.Activity;
import android.content.Intent;

import com.dormetix.servicer.ui.activity.SplashActivity;
import com.pgyersdk.PgyerProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dealerbackend.DealerBackend;

/**
 * The start (see README): the host launches SplashActivity with the backend replacement running,
 * and each screen the app reaches is printed with its visible text. Not part of the default run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        DealerBackend backend = AppDriver.startBackend();
        try {
            // A device creates the manifest's providers at app start; Robolectric leaves that to us.
            Robolectric.setupContentProvider(PgyerProvider.class, "com.dormetix.servicer.pgyer.provider");
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            print(activity);
            for (int screens = 0; screens < 10; screens++) {
                // The splash screen routes after its 2 s delay, or after the token refresh answers.
                Intent next = null;
                long end = System.currentTimeMillis() + 5000;
                while (next == null && System.currentTimeMillis() < end) {
                    AppDriver.idleFor(100);
                    next = AppDriver.nextStarted(activity);
                    sleep();
                }
                if (next == null) {
                    break;
                }
                activity = AppDriver.launch(next);
                print(activity);
            }
        } finally {
            AppDriver.stop(backend);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName());
        System.out.print(AppDriver.screen(activity));
    }
}
