package com.dormetix.servicer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dormetix.servicer.ui.activity.HomeActivity;
import com.dormetix.servicer.ui.activity.LoginActivity;
import com.dormetix.servicer.ui.activity.SplashActivity;
import com.dormetix.servicer.util.PrefUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import dealerbackend.DealerBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as the host does: launches activities from the intents the app starts, runs the
 * main looper while answers from the backend replacement arrive on other threads.
 */
public final class AppDriver {

    /** The accounts in the backend replacement's seed data (stubs/src/dealerbackend/seed.json). */
    public static final String DEALER_PHONE = "13800000001";
    public static final String DEALER_PASSWORD = "dealer123";
    public static final String STORE_PHONE = "13900000011";
    public static final String STORE_PASSWORD = "store123";

    private static final List<ActivityController<?>> LAUNCHED = new ArrayList<>();

    private AppDriver() {
    }

    /** Starts the backend replacement on 127.0.0.1 and points the app's base URL setting at it. */
    public static DealerBackend startBackend() {
        try {
            DealerBackend backend = DealerBackend.start(0);
            System.setProperty("servicer.baseUrl", backend.getBaseUrl());
            return backend;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the app's own delays (the splash screen's 2 s) pass. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The intent the app started last from any activity, or null. */
    public static Intent nextStarted(Activity from) {
        return shadowOf(from.getApplication()).getNextStartedActivity();
    }

    /** Launches the activity that the intent names, as the host would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            LAUNCHED.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Ends a test: the screens launched here are destroyed (their countdown timers stop with them,
     * so no tick reaches the next test), then the backend replacement stops.
     */
    public static void stop(DealerBackend backend) {
        for (ActivityController<?> controller : LAUNCHED) {
            controller.close();
        }
        LAUNCHED.clear();
        shadowOf(Looper.getMainLooper()).idle();
        if (backend != null) {
            backend.stop();
        }
    }

    /** Waits for the app to start another activity and launches it. */
    public static <T extends Activity> T follow(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(from)) != null);
        return launch(next[0]);
    }

    /** Taps a view as a person would: ButterKnife's debounce is released by the main looper first. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches SplashActivity as the start does, with the user guide already confirmed, and waits for login. */
    public static LoginActivity launchToLogin() {
        PrefUtil.putBoolean(RuntimeEnvironment.getApplication(), "first_user_guide", false);
        SplashActivity splash = launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        idleFor(2000);
        return launch(nextStarted(splash));
    }

    /** Enters the account on the login screen, ticks the agreement and taps login. */
    public static void enterLogin(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.mAccountEt)).setText(phone);
        ((EditText) login.findViewById(R.id.mPasswordEt)).setText(password);
        ((CheckBox) login.findViewById(R.id.mButton)).setChecked(true);
        click(login.findViewById(R.id.mLoginBtn));
    }

    /** From SplashActivity through the login screen to the home screen of the given account. */
    public static HomeActivity loginFromSplash(String phone, String password) {
        LoginActivity login = launchToLogin();
        enterLogin(login, phone, password);
        return follow(login);
    }

    /** Waits for the update dialog that HomeActivity shows on start in this test, and returns it. */
    public static AlertDialog updateDialog() {
        AlertDialog[] found = new AlertDialog[1];
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof AlertDialog && dialog.isShowing()) {
                    found[0] = (AlertDialog) dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The visible text of a view tree, a line per text view (edit fields show their hint when empty). */
    public static String visibleText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** The visible text of an activity and of the dialog it shows, if any. */
    public static String screen(Activity activity) {
        String text = visibleText(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            text += "[dialog]\n" + visibleText(dialog.getWindow().getDecorView());
        }
        return text;
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            if (text.length() == 0 && view instanceof EditText && textView.getHint() != null) {
                text = "(" + textView.getHint() + ")";
            }
            if (text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
