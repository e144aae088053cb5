/*
 * Opens one web page with a title line, both named by extras of the starting Intent. initVariable
 * copies the extras into fields that initView and loadData then read. The base view's progress,
 * error and authority callbacks are left empty.
 */
package com.dormetix.servicer.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormetix.servicer.R;
import com.dormetix.servicer.base.BaseActivity;

/**
 * Shows a web page: the title comes from the "titleName" extra, the page from the "url" extra.
 */
public class WebViewActivity extends BaseActivity {

    ImageView mBackImg;
    TextView mTitleTv;
    WebView mWebView;

    private String mTitle;
    private String mUrl;

    @Override
    protected void initVariable() {
        Bundle bundle = getIntent().getExtras();
        // Without extras both fields stay null; setText(null) shows empty text, and loadData skips
        // the load.
        if (bundle != null) {
            mTitle = bundle.getString("titleName");
            mUrl = bundle.getString("url");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        mTitleTv.setText(mTitle);
        // Links open inside this view instead of handing the page to a browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void loadData() {
        // Guards against a missing url extra, which leaves the WebView blank.
        if (mUrl != null) {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    protected void dismissData() {

    }

    public void onViewClicked() {
        // Ends this activity and returns to whatever started it.
        finish();
    }

    @Override
    public Context getCurContext() {
        return self;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorMsg(String error) {

    }

    @Override
    public void lossAuthority() {

    }
}
