/*
 * Launch screen that decides where the app starts. onCreate loads screen and address data, then
 * bIsLogined reads the saved token: an empty token schedules GO_LOGIN at once, while a stored
 * token goes to the TokenPresenterImpl, whose answer arrives through the TokenView callbacks
 * toHome or toLogin. Every route passes through mHandler with the same delay, and GoLogin or
 * GoHome then starts the next activity and finishes this one.
 */
package com.dormetix.servicer.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dormetix.servicer.R;
import com.dormetix.servicer.application.App;
import com.dormetix.servicer.bean.User;
import com.dormetix.servicer.presenter.impl.TokenPresenterImpl;
import com.dormetix.servicer.ui.view.TokenView;
import com.dormetix.servicer.util.AppUtil;
import com.dormetix.servicer.util.PrefUtil;
import com.dormetix.servicer.util.ScreenUtil;

/**
 * 启动页
 * */
public class SplashActivity extends Activity implements TokenView {
    private Activity self = this;
    private TokenPresenterImpl mTokenPresenterImpl;
    private static final int GO_LOGIN = 1;
    private static final int GO_HOME = 2;
    /**
     * Delay in milliseconds before any route is taken; on the refresh path the delay starts only
     * when the callback arrives, so the screen stays up longer than 2000 ms.
     */
    private static final int SPLASH_DISPLAY_LENGTH = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ScreenUtil.GetInfo(self);//获取屏幕信息
        AppUtil.initJsonData(self);//获取地址数据
        mTokenPresenterImpl = new TokenPresenterImpl(this);
        bIsLogined();//判断是否登录
    }

    //判断是否登录
    private void bIsLogined() {
        String token = PrefUtil.getString(self, "token", "");
        if ("".equals(token)) {//未登录,直接2s之后跳转登录页
            mHandler.sendEmptyMessageDelayed(GO_LOGIN, SPLASH_DISPLAY_LENGTH);
        } else {//已登录,现判断token失效情况
            mTokenPresenterImpl.toRefreshToken();
        }
    }
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Back during the wait has finished the splash screen; it routes nowhere then.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case GO_LOGIN:
                    GoLogin();
                    break;
                case GO_HOME:
                    GoHome();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public void GoLogin() {
        Intent intent;
        // first_user_guide defaults to true, so an install that has never saved it shows the
        // agreement page; UserGuideActivity writes false on confirm, and after that launches go
        // straight to LoginActivity.
        if (PrefUtil.getBoolean(this, "first_user_guide", true)) {
            intent = new Intent(self, UserGuideActivity.class);
        } else {
            intent = new Intent(self,LoginActivity.class);
        }
        startActivity(intent);
        finish();
    }

    public void GoHome() {
        Intent intent = new Intent(self, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public Context getCurContext() {
        return self;
    }

    @Override
    public void toHome(User user) {
        // Stores the refreshed user globally and overwrites the saved token, so the next launch
        // checks the new value.
        App.user = user;
        PrefUtil.putString(self, "token", user.getToken());
        mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DISPLAY_LENGTH);
    }

    @Override
    public void toLogin() {
        mHandler.sendEmptyMessageDelayed(GO_LOGIN, SPLASH_DISPLAY_LENGTH);
    }
}
