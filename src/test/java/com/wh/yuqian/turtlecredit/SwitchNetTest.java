/*
 * Walks the environment switch reached from the me tab: the preselected radio button, saving a new
 * choice, the logout and restart that follow, and which host the restarted app then calls, as
 * recorded by the server's lastHost. The test also reopens the screen to check that the saved
 * choice is read back.
 */
package com.wh.yuqian.turtlecredit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import com.wh.yuqian.turtlecredit.config.HttpEnv;
import com.wh.yuqian.turtlecredit.ui.activity.MainActivity;
import com.wh.yuqian.turtlecredit.ui.activity.SwitchNetActivity;
import com.wh.yuqian.turtlecredit.ui.activity.WelcomeActivity;
import com.wh.yuqian.turtlecredit.util.UserUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The debug configuration: switching the backend environment. */
@RunWith(RobolectricTestRunner.class)
public class SwitchNetTest {

    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @Test
    public void switchingSavesTheChoiceLogsOutRestartsAndSendsRequestsToTheChosenHost() {
        // Logging in first puts a user in place, so that the logout caused by switching can be
        // seen afterwards through UserUtils.isLogin().
        server.login("13912345678");
        AppHost host = new AppHost();
        Activity main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.btn_bottom_bar_04).performClick();
        host.run(500);
        // the item stays hidden as MeFragment hides it; its handler opens the screen
        main.findViewById(R.id.item_switch_net).performClick();
        SwitchNetActivity switchNet = host.runUntil(SwitchNetActivity.class, 500);
        // With no choice saved, the screen checks radio_02, the default environment.
        assertTrue(((RadioButton) switchNet.findViewById(R.id.radio_02)).isChecked()); // nothing saved yet: 2.8

        switchNet.findViewById(R.id.radio_03).performClick();
        switchNet.findViewById(R.id.btn_save).performClick();
        assertEquals("网络切换成功，马上重启", ShadowToast.getTextOfLatestToast());
        // Saving shows a toast and restarts the app at WelcomeActivity within 1 s, with the user
        // logged out and the new environment stored.
        host.runUntil(WelcomeActivity.class, 1000);
        assertFalse(UserUtils.isLogin());
        assertEquals(HttpEnv.ENV_2_3, HttpEnv.getConfigHttpEnv());
        host.run(500);
        // Requests reach the server as proxy requests that carry the full target host, so lastHost
        // shows which backend the restarted app now addresses; the 500 ms before this lets that
        // first request go out.
        assertEquals("www.portal-host.example:8132", server.server().lastHost());

        // Opening the screen a second time must check the saved radio_03 instead of the default.
        SwitchNetActivity again = (SwitchNetActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), SwitchNetActivity.class));
        assertTrue(((RadioButton) again.findViewById(R.id.radio_03)).isChecked());
    }
}
