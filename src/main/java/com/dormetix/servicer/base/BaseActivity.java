/*
 * Gives subclass activities one startup and teardown sequence. onCreate applies the app theme and
 * portrait lock, then runs initVariable, initView and loadData in that order. It then styles the
 * status bar, calls setListener, and finally registers the activity in App.activitys. onDestroy
 * runs dismissData and unregisters the activity. Subclasses must implement the four abstract hooks
 * plus every BaseView method, since this class declares BaseView but implements none of them.
 */
package com.dormetix.servicer.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dormetix.servicer.R;
import com.dormetix.servicer.application.App;
import com.dormetix.servicer.util.LightStatusBarUtil;
import com.dormetix.servicer.util.RomUtil;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {


    /**
     * The activity itself as an Activity reference, handed to LightStatusBarUtil and
     * App.activitys.
     */
    protected Activity self = this;
    //当前activity名称
    protected final String TAG = this.getClass().getSimpleName();

    //是否允许全屏
    private boolean mAllowFullScreen = false;

    //沉浸式状态栏
    private boolean mAllowChangeStatusBarColor = true;

    //初始化
    protected abstract void initVariable();

    /**
     * Receives onCreate's savedInstanceState, which is null on a first launch and non-null when
     * the activity is being recreated.
     */
    protected abstract void initView(Bundle savedInstanceState);

    //初始化数据
    protected abstract void loadData();

    //销毁时释放数据
    protected abstract void dismissData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置主题
        self.setTheme(R.style.BaseAppTheme);
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Variables are set before views are built and data is loaded last, so loadData can rely
        // on both being ready.
        initVariable();
        initView(savedInstanceState);
        loadData();
        // Runs after the hooks, so calling setAllowChangeStatusBarColor(false) from initVariable
        // or initView skips the light-status-bar switch for this activity.
        steepStatusBar();
        setListener();

        // Registered last, so if an earlier step throws, the activity never enters the list.
        App.activitys.add(self);

    }


    public void setListener() {
    }


    //白色状态栏
    private void steepStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        if (mAllowChangeStatusBarColor) {
            // MIUI, FLYME and ANDROID_M all turn the light status bar on, and NA turns it off. Any
            // other value matches no case and leaves the bar as it is.
            int type = RomUtil.getLightStatausBarAvailableRomType();
            switch (type) {
                //支持
                case RomUtil.MIUI:
                    LightStatusBarUtil.setLightStatusBar(self, true);
                    break;
                case RomUtil.FLYME:
                    LightStatusBarUtil.setLightStatusBar(self, true);
                    break;
                case RomUtil.ANDROID_M:
                    LightStatusBarUtil.setLightStatusBar(self, true);
                    break;
                //不支持
                case RomUtil.NA:
                    LightStatusBarUtil.setLightStatusBar(self, false);
                    break;
            }
        }
    }

    /**
     * 着色状态栏（4.4以上系统有效）
     */
    protected void setTranslucentStatus(boolean on) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Lets the layout draw behind the status bar while keeping insets stable, so content
            // runs under the transparent bar.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // 设置状态栏底色颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // Made transparent so whatever is drawn behind the bar shows through.
            window.setStatusBarColor(getResources().getColor(R.color.transparent));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Takes a boxed Boolean, so passing null throws NullPointerException on unboxing. It only has
     * an effect if called before steepStatusBar runs in onCreate, because that is the only place
     * the flag is read.
     */
    public void setAllowChangeStatusBarColor(Boolean is) {
        mAllowChangeStatusBarColor = is;
    }


    public void setAllowFullScreen(boolean allowFullScreen) {
        this.mAllowFullScreen = allowFullScreen;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subclass cleanup runs after the framework's onDestroy. The activity then leaves
        // App.activitys, so exit() no longer finishes it.
        dismissData();
        App.activitys.remove(self);
    }
}
