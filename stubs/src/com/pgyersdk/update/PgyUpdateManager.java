// Stand-in for the Pgyer update/feedback SDK (com.pgyersdk), a service SDK.
// This stand-in serves no builds: every check reports that no update is available.
package com.pgyersdk.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.pgyersdk.PgyerProvider;

public class PgyUpdateManager {

    private final Builder mBuilder;

    private PgyUpdateManager(Builder builder) {
        mBuilder = builder;
    }

    /** Hands the download URL to the system (a browser or download app). */
    public static void downLoadApk(String url) {
        Context context = PgyerProvider.a_3;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void checkUpdate() {
        final UpdateManagerListener listener = mBuilder.listener;
        if (listener == null) {
            return;
        }
        Runnable report = new Runnable() {
            @Override
            public void run() {
                listener.onNoUpdateAvailable();
            }
        };
        // the listener is told on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            report.run();
        } else {
            new Handler(Looper.getMainLooper()).post(report);
        }
    }

    public static class Builder {
        private boolean forced;
        private boolean userCanRetry = true;
        private boolean deleteHistoryApk;
        private UpdateManagerListener listener;

        public Builder setForced(boolean forced) {
            this.forced = forced;
            return this;
        }

        public Builder setUserCanRetry(boolean userCanRetry) {
            this.userCanRetry = userCanRetry;
            return this;
        }

        public Builder setDeleteHistroyApk(boolean deleteHistoryApk) {
            this.deleteHistoryApk = deleteHistoryApk;
            return this;
        }

        public Builder setUpdateManagerListener(UpdateManagerListener listener) {
            this.listener = listener;
            return this;
        }

        /** Checks for an update and tells the listener. */
        public void register() {
            new PgyUpdateManager(this).checkUpdate();
        }
    }
}
