/*
 * Checks that the application Robolectric builds from the manifest has registered itself with both
 * MyApplication and AppContext, starts on the release HTTP environment and the expected channel,
 * and reads back a configured environment from Hawk.
 */
package com.wh.yuqian.turtlecredit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.common.httplibrary.AppContext;
import com.orhanobut.hawk.Hawk;
import com.wh.yuqian.turtlecredit.app.MyApplication;
import com.wh.yuqian.turtlecredit.config.HttpEnv;
import com.wh.yuqian.turtlecredit.util.ChannelUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartupTest {

    @Test
    public void applicationStartsWithItsSdkSetUp() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getIntstance());
        assertSame(app, AppContext.getApplication());
        assertEquals(HttpEnv.ENV_RELEASE, HttpEnv.getHttpEnv());
        assertEquals("shenguibd", ChannelUtils.getChannel());
        // HttpEnv.getConfigHttpEnv reads the Hawk key "saveConfigHttpEnv", so a value put there
        // directly comes straight back.
        Hawk.put("saveConfigHttpEnv", HttpEnv.ENV_2_3);
        assertEquals(HttpEnv.ENV_2_3, HttpEnv.getConfigHttpEnv());
    }
}
