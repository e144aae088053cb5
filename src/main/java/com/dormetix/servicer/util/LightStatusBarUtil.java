/*
 * Switches status bar icons between dark and light for the current activity. First, a vendor path
 * chosen by RomUtil sets the flag through reflection on MIUI or Flyme. Then, on Android 6.0 and
 * later, the standard system UI flag is also set or cleared. A MIUI or Flyme device on 6.0 or
 * later therefore gets both. Each reflection failure is printed and ignored, so the standard path
 * still runs.
 */
package com.dormetix.servicer.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Dark status bar icons (for a light status bar) on or off.
 */
public class LightStatusBarUtil {

    public static void setLightStatusBar(Activity activity, boolean dark) {
        // RomUtil reports MIUI and Flyme before the API level, so ANDROID_M and NA both fall to
        // default and rely on the SDK check below.
        switch (RomUtil.getLightStatausBarAvailableRomType()) {
            case RomUtil.MIUI:
                setMiuiLightStatusBar(activity, dark);
                break;
            case RomUtil.FLYME:
                setFlymeLightStatusBar(activity, dark);
                break;
            default:
                break;
        }
        // Runs regardless of the switch above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // Read, modify and write, so the other visibility flags on the decor view stay as they
            // were.
            int flags = decorView.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    // MIUI's own window extra flag for dark status bar icons.
    private static void setMiuiLightStatusBar(Activity activity, boolean dark) {
        try {
            Window window = activity.getWindow();
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The extra flag's bit value is read from MIUI's own LayoutParams class through
            // reflection.
            int darkFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The second argument is the mask, so only the darkFlag bit changes: darkFlag sets it
            // and 0 clears it.
            setExtraFlags.invoke(window, dark ? darkFlag : 0, darkFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Flyme's own window attribute flag for dark status bar icons.
    private static void setFlymeLightStatusBar(Activity activity, boolean dark) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The flag constant is read as a static field, hence the null; meizuFlags is read from
            // this window's params.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, dark ? (value | bit) : (value & ~bit));
            // Changing lp alone does not update the window; setAttributes applies it.
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
