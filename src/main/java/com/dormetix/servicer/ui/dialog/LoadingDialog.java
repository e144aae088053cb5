/*
 * Loading dialog that shows an animated GIF and a message in a layout and theme chosen by the
 * caller. It finds its views in onCreate, which runs when the dialog is first shown, so the layout
 * must contain loadingTv and loadingGif.
 */
package com.dormetix.servicer.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dormetix.servicer.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 加载动画
 */

public class LoadingDialog extends AlertDialog {

    private int layoutResId;//布局文件
    private Context context;//为了加载gif
    private TextView tips_loading_msg;
    private GifImageView loading_gif;

    public LoadingDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        this.layoutResId = layoutResId;
        this.context = context;
    }

    /**
     * tips_loading_msg is set only in onCreate, so call this after the dialog has been shown.
     */
    public void setMessage(String message) {
        tips_loading_msg.setText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        tips_loading_msg = findViewById(R.id.loadingTv);
        loading_gif = findViewById(R.id.loadingGif);
        GifDrawable gifDrawable = null;
        // If the GIF cannot be decoded, the IOException is printed and the image view keeps
        // whatever its layout gave it.
        try {
            gifDrawable = new GifDrawable(context.getResources(), R.drawable.jiazai);
            loading_gif.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
