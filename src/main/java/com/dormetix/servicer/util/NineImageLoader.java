/*
 * Loads images for NineGridView. Each URL's scheme, host and port are rewritten to the base URL
 * held in a system property. The request is then enqueued on a shared OkHttp client, and the
 * decoded bitmap is posted to the main thread. A bad URL, a network failure, a non-success
 * response or undecodable bytes all end the load quietly, leaving the ImageView as it was.
 * getCacheImage always returns null.
 */
package com.dormetix.servicer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.dormetix.servicer.http.RetrofitUtils;
import com.lzy.ninegrid.NineGridView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Image loader for the nine-grid: fetches each URL with OkHttp off the main thread and sets the
 * decoded bitmap on the main thread. Nothing is cached.
 */
public class NineImageLoader implements NineGridView.ImageLoader {

    /**
     * One client and one main-thread handler are shared by every load.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public void onDisplayImage(Context context, final ImageView imageView, final String url) {
        Request request;
        try {
            // The image host follows the base URL setting that RetrofitUtils applies to the API
            HttpUrl base = HttpUrl.parse(System.getProperty(RetrofitUtils.BASE_URL_PROPERTY, ""));
            HttpUrl target = HttpUrl.parse(url);
            if (base != null && target != null) {
                // Only scheme, host and port are swapped; the image URL's path and query are kept.
                target = target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            }
            // Request.Builder.url throws IllegalArgumentException for an unusable URL; the catch
            // below abandons the load.
            request = new Request.Builder().url(target != null ? target.toString() : url).build();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on OkHttp's background thread; only logs.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final Bitmap bitmap;
                // The try-with-resources closes the body even on early return. The bitmap is fully
                // decoded before the body closes.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        return;
                    }
                    bitmap = BitmapFactory.decodeStream(body.byteStream());
                }
                // decodeStream returns null when the bytes are not a decodable image.
                if (bitmap == null) {
                    return;
                }
                // Views may only be touched on the main thread, so the bitmap is handed over
                // there.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    @Override
    public Bitmap getCacheImage(String url) {
        return null;
    }
}
