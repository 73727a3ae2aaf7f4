package com.wh.yuqian.turtlecredit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.wh.yuqian.turtlecredit.server.StandInServer;
import com.wh.yuqian.turtlecredit.ui.activity.AppGuideActivity;
import com.wh.yuqian.turtlecredit.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The start example (README): starts the stand-in server, launches the app from its manifest under
 * Robolectric, lets the app's own timers run, and prints each screen reached (its activity and
 * visible texts), saving a picture of each to target/screens/. Left out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private int shown;

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        try {
            AppHost host = new AppHost();
            Activity screen = null;
            // the first start shows the guide; the user then starts the app again and sees the splash ad
            for (int start = 0; start < 2; start++) {
                screen = host.launch();
                show(screen);
                while (!(screen instanceof MainActivity)) {
                    Activity next = host.run(100);
                    if (next != screen) {
                        screen = next;
                        // let it draw its pictures (Glide loads them on its own threads) while it stays
                        for (int i = 0; i < 10 && host.current() == screen && !screen.isFinishing(); i++) {
                            Thread.sleep(200);
                            host.run(100);
                        }
                        show(screen);
                    }
                    if (screen instanceof AppGuideActivity) {
                        StartTest.tapLastGuidePage(host, screen);
                    }
                }
            }
            host.run(3000);
            show(screen);
            // the user taps each bottom tab
            for (int tab : new int[]{R.id.btn_bottom_bar_02, R.id.btn_bottom_bar_03, R.id.btn_bottom_bar_04}) {
                View button = screen.findViewById(tab);
                if (button.getVisibility() == View.VISIBLE) {
                    button.performClick();
                    host.run(3000);
                    show(screen);
                }
            }
        } finally {
            server.stop();
        }
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = AppHost.visibleTexts(activity);
        String name = String.format("%02d-%s", ++shown, activity.getClass().getSimpleName());
        System.out.println("== " + name + ": " + String.join(" | ", texts));

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // a first frame starts the pictures' fade-in, which has ended by the frame drawn a second later
        root.draw(new Canvas(bitmap));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
