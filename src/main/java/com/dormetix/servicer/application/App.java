/*
 * Keeps process-wide static state shared by the screens: the Application instance captured in
 * onCreate, a User created there, province, city and area lookup tables, and the activitys list
 * that exit() walks to finish each open activity. getApplication returns null until onCreate has
 * run.
 */
package com.dormetix.servicer.application;

import android.app.Activity;
import android.app.Application;

import com.dormetix.servicer.bean.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class App extends Application {

    public static ArrayList<String> mProvinceDatas = new ArrayList<>();// 所有省
    public static HashMap<String, List<String>> mCitisDatasMap = new HashMap<>();// 所有省的所有市
    public static HashMap<String, List<String>> mAreasDatasMap = new HashMap<>();// 所有市的所有区

    public static Application application;

    public static Application getApplication() {
        return application;
    }

    public static User user;

    /**
     * BaseActivity adds each activity here in onCreate and removes it in onDestroy, so exit()
     * reaches activities built on that base.
     */
    public static List<Activity> activitys = new LinkedList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        user = new User();
    }

    public static void exit() {
        for (Activity activity : activitys) {
            activity.finish();
        }
    }

}
