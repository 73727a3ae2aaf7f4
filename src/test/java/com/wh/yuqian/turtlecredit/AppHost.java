package com.wh.yuqian.turtlecredit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wh.yuqian.turtlecredit.network.RequestManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;

/**
 * Does the host's part under Robolectric, and no more: launches the manifest's launcher activity,
 * starts each activity the app asks for as Android would, and lets the app's own timers run.
 */
public class AppHost {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    public AppHost() {
        // A new process starts with ButterKnife's click debounce open; Robolectric keeps statics
        // between tests, and a click's re-opening may still wait in a dropped looper.
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the launcher activity, as tapping the app's icon would. */
    public Activity launch() {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Creates, starts and resumes the activity the intent names. */
    public Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            started.add(Robolectric.buildActivity(type, intent).setup());
            return current();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * As Android does for a singleTask activity already in the stack: finishes the activities above
     * it and hands it the intent; else starts a new one.
     */
    private void startOrBringBack(Intent intent) {
        try {
            if (app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                for (int i = 0; i < started.size(); i++) {
                    if (started.get(i).get().getClass().getName().equals(intent.getComponent().getClassName())) {
                        while (started.size() > i + 1) {
                            ActivityController<? extends Activity> above = started.remove(started.size() - 1);
                            above.get().finish();
                            above.pause().stop().destroy();
                        }
                        started.get(i).newIntent(intent);
                        return;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        start(intent);
    }

    /** The activity on top. */
    public Activity current() {
        return started.get(started.size() - 1).get();
    }

    /**
     * Lets the main looper's clock run for the given time in 100 ms steps, each after the stand-in
     * server has answered the calls in flight; an activity the app starts meanwhile is started, and finished ones
     * are destroyed. Returns the activity on top.
     */
    public Activity run(long millis) {
        Dispatcher calls = RequestManager.getHttpClient().dispatcher();
        for (long t = 0; t < millis; t += 100) {
            // the stand-in server answers within a step of the app's clock
            StandInServerRule.waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                startOrBringBack(next);
            }
            for (int i = started.size() - 2; i >= 0; i--) {
                ActivityController<? extends Activity> controller = started.get(i);
                if (controller.get().isFinishing()) {
                    controller.pause().stop().destroy();
                    started.remove(i);
                }
            }
        }
        return current();
    }

    /** Runs until an activity of the given type is on top, for at most the given time. */
    public <T extends Activity> T runUntil(Class<T> type, long millis) {
        for (long t = 0; t < millis && !type.isInstance(current()); t += 100) {
            run(100);
        }
        return type.cast(current());
    }

    /** The texts a user sees on the activity's screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
