/*
 * Drives the app's launch and main screen through AppHost, against the server the rule starts for
 * each test, and checks what a user would see. The tests cover the splash ad, the guide screen,
 * the home tab's server-filled content and the tab fragments after the activity is rebuilt. Each
 * test starts from fresh app state, so the guide flag set in one test does not carry over to the
 * next.
 */
package com.wh.yuqian.turtlecredit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.wh.yuqian.turtlecredit.ui.activity.AppGuideActivity;
import com.wh.yuqian.turtlecredit.ui.activity.MainActivity;
import com.wh.yuqian.turtlecredit.ui.activity.WelcomeADActivity;
import com.wh.yuqian.turtlecredit.util.ConfigUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app's start, as a user sees it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @Test
    public void startPassesTheSplashAdAndFillsTheHomeTabFromTheServer() {
        // Setting the flag marks the guide as already seen, so launch goes from the splash ad
        // straight to MainActivity; the second test leaves it unset and meets the guide instead.
        ConfigUtils.setShowGuideView(true);
        AppHost host = new AppHost();
        host.launch();
        host.runUntil(WelcomeADActivity.class, 3000);
        // Allows up to 6 s for the splash ad to hand over to MainActivity, then 1 s more so the
        // home data and news requests can answer before the texts are read.
        MainActivity main = host.runUntil(MainActivity.class, 6000);
        host.run(1000);
        // tool cards and news come from the server's home data and news list
        assertTrue(AppHost.visibleTexts(main).containsAll(java.util.Arrays.asList("查征信", "查老赖", "热门资讯")));
        assertTrue(main.findViewById(R.id.btn_bottom_bar_02).getVisibility() == View.VISIBLE);
    }

    @Test
    public void firstStartShowsTheGuideUntilItsLastPageIsTapped() {
        AppHost host = new AppHost();
        host.launch();
        // The guide has to appear within 3 s of launch; tapping its last page must then lead to
        // MainActivity within 1 s.
        tapLastGuidePage(host, host.runUntil(AppGuideActivity.class, 3000));
        host.runUntil(MainActivity.class, 1000);
        assertTrue(ConfigUtils.isShowGuideView());
    }

    /** The user swipes to the last guide page and taps it. */
    static void tapLastGuidePage(AppHost host, Activity guide) {
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // Jumps to the last page without animation, so no scroll has to settle before the tap.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        host.run(500);
        // ViewPager keeps neighbouring pages as children too, and their order need not match page
        // order, so every child whose image has a click listener is tapped rather than one by
        // index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View image = pager.getChildAt(i).findViewById(R.id.imageView);
            if (image.hasOnClickListeners()) {
                image.performClick();
            }
        }
    }

    @Test
    public void mainScreenRebuiltAfterATurnShowsOneTabPage() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.btn_bottom_bar_04).performClick();
        // recreate() runs the destroy-and-restore path, in which the fragment manager restores the
        // existing tab fragments; counting those in frame_content shows whether the activity added
        // a second copy.
        main.recreate(); // the screen turns on the me tab
        shadowOf(Looper.getMainLooper()).idle();
        int pages = 0, shown = 0;
        for (Fragment page : main.get().getSupportFragmentManager().getFragments()) {
            if (page.getId() == R.id.frame_content) {
                pages++;
                shown += page.isHidden() ? 0 : 1;
            }
        }
        // Two pages means the home tab and the me tab tapped before the turn, one each; only one
        // of them may be visible.
        assertEquals(2, pages); // home and me, each once
        assertEquals(1, shown);
    }
}
