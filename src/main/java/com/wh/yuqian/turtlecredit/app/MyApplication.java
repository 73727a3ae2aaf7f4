/*
 * Holds the process-wide application instance, a shared Handler and a static list of live
 * activities, and initialises the libraries and HTTP environment in onCreate. Other code reaches
 * these through the static getters, so they are ready only after onCreate has run.
 */
package com.wh.yuqian.turtlecredit.app;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import com.common.baselibrary.BaseLibrary;
import com.common.httplibrary.AppContext;
import com.common.refreshlibrary.CommonRefreshLayout;
import com.wh.yuqian.app.SdkInitializer;
import com.wh.yuqian.turtlecredit.config.HttpEnv;
import com.wh.yuqian.turtlecredit.util.AppLifecycleUtils;
import com.wh.yuqian.turtlecredit.util.ChannelUtils;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

	private static MyApplication instance;

	private static Handler handler;

	@Override
	public void onCreate() {
		super.onCreate();
		// Stored before any library init, so code run during those calls can already reach the
		// instance through getIntstance.
		instance=this;
		AppLifecycleUtils.init(this);
		BaseLibrary.init(this,"---LogTag神龟---",false);
		CommonRefreshLayout.initRefresh();
		SdkInitializer.init(this,false,ChannelUtils.getChannel());
		// Called here so the Handler is first created on the main thread and bound to its Looper.
		getHandler();
		AppContext.init(this);
		HttpEnv.initHttpEnv();
	}


	public static MyApplication getIntstance(){
		return instance;
	}


    public static Handler getHandler() {
        if (handler == null) {
            handler = new Handler();
        }
        return handler;
    }

	public static List<Activity> activities = new ArrayList<Activity>();

	public void addActivity(final Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(final Activity activity) {
		activities.remove(activity);
	}

	/**
	 * Finishes every listed activity except those whose simple class name is MainActivity or
	 * className; e.g. with MainActivity, LoginActivity and WebActivity listed and className
	 * LoginActivity, only WebActivity is finished.
	 */
	public void recycleAllActivity(String className) {
		try {
			for (Activity activity : activities) {
				if (activity != null) {
					if (!activity.getClass().getSimpleName().equals("MainActivity") && !activity.getClass().getSimpleName().equals(className)) {
						activity.finish();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
		}
	}
}
