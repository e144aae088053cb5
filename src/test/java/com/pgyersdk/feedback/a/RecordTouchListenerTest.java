/*
 * Tests the feedback SDK's recording view m by sending synthetic press and release events straight
 * to its recordButton. Before each test, setUp registers PgyerProvider under the app's authority
 * and builds a new m. Each test grants or denies RECORD_AUDIO through the shadow application and
 * then checks voiceFile, the visibility of playView and tipText, toasts and the "pgyersdk" shared
 * preferences.
 */
package com.pgyersdk.feedback.a;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dormetix.servicer.AppDriver;
import com.pgyersdk.PgyerProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The feedback SDK's record button (its view m, opened by the SDK, not by the app) as
 * RecordTouchListener drives it. Clip lengths are wall-clock time, as the listener measures them.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordTouchListenerTest {

    private Application app;
    private m view;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the SDK's provider, created by the host at app start on a device
        Robolectric.setupContentProvider(PgyerProvider.class, "com.dormetix.servicer.pgyer.provider");
        view = new m(app);
    }

    @Test
    public void aHeldPressKeepsTheClipAndStoresItsPathAndTime() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        touch(MotionEvent.ACTION_DOWN);
        // The clip file exists as soon as the button is pressed, before any release.
        assertTrue(view.voiceFile.exists());
        long pressed = new Date().getTime();
        AppDriver.waitFor(() -> new Date().getTime() - pressed > 1200);
        touch(MotionEvent.ACTION_UP);

        assertEquals(View.VISIBLE, view.playView.getVisibility());
        assertEquals(View.GONE, view.tipText.getVisibility());
        SharedPreferences prefs = app.getSharedPreferences("pgyersdk", Context.MODE_PRIVATE);
        assertEquals(view.voiceFile.getAbsolutePath(), prefs.getString("voicefile", null));
        // A hold of just over 1.2 s is stored as 1", so the time is kept in whole seconds.
        assertEquals("1\"", prefs.getString("voiceTime", null));
    }

    @Test
    public void aReleaseUnderOneSecondDropsTheClip() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        touch(MotionEvent.ACTION_DOWN);
        // Released at once, under one second: the clip is dropped, voiceFile is null and no path
        // is stored.
        touch(MotionEvent.ACTION_UP);

        assertNull(view.voiceFile);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, view.tipText.getVisibility());
        assertEquals(View.GONE, view.playView.getVisibility());
        assertFalse(app.getSharedPreferences("pgyersdk", Context.MODE_PRIVATE).contains("voicefile"));
    }

    @Test
    public void withoutRecordPermissionOnlyTheToastAppears() {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        touch(MotionEvent.ACTION_DOWN);

        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(view.voiceFile);
        assertEquals("", view.tipText.getText().toString());
        // An empty cache directory shows that no clip file was created without the permission.
        assertEquals(0, new File(app.getCacheDir().getPath()).list().length);
    }

    private void touch(int action) {
        long now = SystemClock.uptimeMillis();
        // Press and release are both sent at (10, 10), inside the button, with the down time equal
        // to the event time.
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, 10, 0);
        view.recordButton.dispatchTouchEvent(event);
        event.recycle();
    }
}
