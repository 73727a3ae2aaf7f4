/*
 * Drives the loan tab of MainActivity, and the ad lists on the VIP and calculator-result screens,
 * under Robolectric against the server the rule provides. Each test opens a screen through one
 * AppHost, clicks views or drags a finger over them, lets time pass with host.run, then reads the
 * RecyclerView adapter's count and the names in its rows. Helpers find the loan fragment's view,
 * scroll a row into place before reading it, and build touch gestures for pull-to-refresh and
 * load-more. A product tap is checked through the title and URL of the web page it opens, which
 * carry the user's token once logged in.
 */
package com.wh.yuqian.turtlecredit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.wh.yuqian.turtlecredit.config.HttpEnv;
import com.wh.yuqian.turtlecredit.model.LoginModel;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.ui.activity.CalculatorTiKuResultActivity;
import com.wh.yuqian.turtlecredit.ui.activity.CommonWebViewActivity;
import com.wh.yuqian.turtlecredit.ui.activity.LoginActivity;
import com.wh.yuqian.turtlecredit.ui.activity.MainActivity;
import com.wh.yuqian.turtlecredit.ui.activity.VIPActivity;
import com.wh.yuqian.turtlecredit.ui.fragment.LoanFragment;
import com.wh.yuqian.turtlecredit.util.UserUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/** The loan tab and the recommended-product ad lists, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoanMarketTest {

    /**
     * JUnit applies the rule around every test; tests also call it to go offline or online and to
     * log a user in.
     */
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One host per test instance; helpers and tests read host.current() and what host.run returns,
     * so they act on whatever screen the last start or click brought up.
     */
    private final AppHost host = new AppHost();

    /** Opens the loan tab of the main screen; returns the tab's view. */
    private View loanTab() {
        // The short wait lets the main screen start before the tab button is clicked, and the
        // longer wait lets the tab's first page arrive before its view is looked up.
        host.start(new Intent(app, MainActivity.class));
        host.run(500);
        host.current().findViewById(R.id.btn_bottom_bar_02).performClick();
        host.run(1000);
        return fragmentView(host.current(), LoanFragment.class);
    }

    /**
     * Walks the support fragment manager's fragments in order and returns the view of the first
     * instance of the type. The cast needs a FragmentActivity, and an AssertionError fails the
     * test when no such fragment is attached.
     */
    static View fragmentView(Activity activity, Class<?> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private void click(View tab, int id) {
        tab.findViewById(id).performClick();
        host.run(1000);
    }

    /** The first n product names the list shows. */
    private List<String> names(View tab, int n) {
        RecyclerView list = tab.findViewById(R.id.recycleView);
        // Starting from the top gives every call the same window, so rows 0 to n-1 are the first n
        // products.
        list.scrollToPosition(0);
        host.run(200);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            names.add(((TextView) item(list, i).findViewById(R.id.appname)).getText().toString());
        }
        return names;
    }

    /**
     * A RecyclerView lays out only rows near its visible window, so the row is scrolled to and
     * given time to bind; otherwise findViewHolderForAdapterPosition could return null and the
     * itemView read would throw.
     */
    private View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        host.run(200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(View tab) {
        // Counts every item the adapter holds, laid out or not, which is what the paging checks
        // compare.
        return ((RecyclerView) tab.findViewById(R.id.recycleView)).getAdapter().getItemCount();
    }

    /** Drags a finger over the view by dy pixels (down positive), as a user pulls to refresh or to load more. */
    static void pull(View view, int dy) {
        // All events share the down time t, so the view sees one gesture. With dy = -400 the
        // finger moves up in ten 10 ms steps of 40 px (y-40 to y-400) and lifts at t+110 on the
        // last point; a negative dy drags up for load-more, a positive one pulls down to refresh.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The web page the tap opened: its title and the URL it loads. */
    static String openedPage(AppHost host) {
        // Waits up to 3000 ms for the web screen, then joins its title text and the URL the
        // shadowed WebView last loaded, separated by one space, as the tests' expected strings are
        // built.
        Activity web = host.runUntil(CommonWebViewActivity.class, 3000);
        WebView webView = web.findViewById(R.id.webView);
        return ((TextView) web.findViewById(R.id.tv_title)).getText() + " " + shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void loanTabPagesToTheLastPageAndOpensAProductWithTheTokenBehindTheLoginGate() throws Exception {
        View tab = loanTab();
        assertTrue(tab.findViewById(R.id.vip_view).isShown());
        assertEquals(Arrays.asList("好借好还", "速贷宝"), names(tab, 2)); // 易通过: highest approval first
        RecyclerView list = tab.findViewById(R.id.recycleView);
        View refresh = tab.findViewById(R.id.refreshLayout);
        // Load-more engages only with the last row on screen, so the list is scrolled there before
        // each upward drag.
        list.scrollToPosition(count(tab) - 1);
        host.run(300);
        // With the server offline the page-2 request fails and the count stays at the first page.
        server.offline();
        pull(refresh, -400); // page 2 fails, and the next pull asks for it again
        host.run(1000);
        server.online();
        for (int expected : new int[]{20, 22, 22}) { // 22 products, 10 a page; the last pull finds no more
            list.scrollToPosition(count(tab) - 1);
            host.run(300);
            pull(refresh, -400);
            host.run(1000);
            assertEquals(expected, count(tab));
        }
        // A downward pull from the top refreshes, dropping the loaded pages back to the first ten.
        list.scrollToPosition(0);
        host.run(300);
        pull(refresh, 400);
        host.run(1000);
        assertEquals(10, count(tab));

        // Logged out, the tap leads to the login screen; after the rule logs a user in, the same
        // row opens its product page.
        item(list, 0).performClick();
        assertTrue(host.run(500) instanceof LoginActivity);
        server.login("13800000002");
        item(list, 0).performClick();
        assertEquals("好借好还 " + HttpEnv.getHttpBaseUrl() + "/h5/product?id=1020&token=" + UserUtils.getToken(), openedPage(host));
    }

    @Test
    public void typeRadiosSortTheListAndTheCustomPanelFiltersResetsAndFallsBack() {
        View tab = loanTab();
        click(tab, R.id.rb_fkk); // 放款快: fastest lending first
        assertEquals(Arrays.asList("闪电借", "白领贷"), names(tab, 2));
        click(tab, R.id.rb_lxd); // 利息低: lowest rate first
        assertEquals(Arrays.asList("闪电借", "及时雨"), names(tab, 2));

        // Choosing the custom radio shows the filter panel; the two choices take effect only on
        // confirm, which hides the panel and writes the summary text.
        click(tab, R.id.rb_zdy);
        assertTrue(tab.findViewById(R.id.view_custom).isShown());
        click(tab, R.id.rb_06);
        click(tab, R.id.rb_004);
        click(tab, R.id.bt_confirm);
        assertFalse(tab.findViewById(R.id.view_custom).isShown());
        assertEquals("借:20000以上    还:90天", ((TextView) tab.findViewById(R.id.tv_zdy_more)).getText().toString());
        assertEquals(2, count(tab));
        assertEquals(Arrays.asList("安心借", "万元贷"), names(tab, 2));

        server.login("13800000002"); // while the panel is open the list opens nothing
        click(tab, R.id.rb_zdy);
        item((RecyclerView) tab.findViewById(R.id.recycleView), 0).performClick();
        // getNextStartedActivity returns null here because the row tap started no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        click(tab, R.id.rb_01); // 小于1000 with 360天: no product
        click(tab, R.id.rb_007);
        click(tab, R.id.bt_confirm);
        // With no product matching both choices the empty view is shown instead of rows.
        assertTrue(tab.findViewById(R.id.ll_empty).isShown());

        click(tab, R.id.rb_zdy); // reset, then confirm with nothing chosen: back to the default list
        click(tab, R.id.bt_reset);
        click(tab, R.id.bt_confirm);
        // Confirming with nothing chosen turns the default radio back on and hides both the
        // summary and the empty view.
        assertTrue(((RadioButton) tab.findViewById(R.id.rb_ytg)).isChecked());
        assertFalse(tab.findViewById(R.id.tv_zdy_more).isShown());
        assertFalse(tab.findViewById(R.id.ll_empty).isShown());
        assertEquals(Arrays.asList("好借好还", "速贷宝"), names(tab, 2));
    }

    @Test
    public void refreshAfterTheSessionEndedElsewhereSaysSoAndLogsOut() {
        server.login("13800000002");
        View tab = loanTab();
        StandInServerRule.call(r -> AuthApi.getSmsCode("13800000002", "0", r)); // the same user logs in on another phone
        StandInServerRule.<LoginModel>call(r -> AuthApi.login("13800000002", server.lastSmsCode("13800000002"), r));
        // The downward pull refreshes with the session the other login ended, which makes the app
        // show the toast and log out.
        pull(tab.findViewById(R.id.refreshLayout), 400);
        host.run(1000);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(UserUtils.isLogin());
        assertEquals(10, count(tab)); // the list already shown stays
    }

    @Test
    public void vipBannerLeadsToTheMemberPageWhoseAdListOpensAProduct() {
        View tab = loanTab();
        tab.findViewById(R.id.vip_view).performClick();
        assertTrue(host.run(500) instanceof LoginActivity);
        server.login("13800000004"); // member whose loan failed: the page recommends products (flag 23)
        tab.findViewById(R.id.vip_view).performClick();
        // Waits up to 3000 ms for the member screen, then one more second for its ad list to load.
        Activity vip = host.runUntil(VIPActivity.class, 3000);
        host.run(1000);
        RecyclerView ads = vip.findViewById(R.id.adRecyclerView);
        assertEquals(5, ads.getAdapter().getItemCount()); // a title row and four products
        // Position 1 is the first product, since row 0 is the title row.
        item(ads, 1).performClick();
        assertEquals("51周转 " + HttpEnv.getHttpBaseUrl() + "/h5/product?id=1015&token=" + UserUtils.getToken(), openedPage(host));
    }

    @Test
    public void calculatorResultAdListOpensAProductBehindTheLoginGate() {
        // The result value is passed as an extra under the screen's own key.
        Activity result = host.start(new Intent(app, CalculatorTiKuResultActivity.class)
                .putExtra(CalculatorTiKuResultActivity.IntentKey_Result, "50万"));
        host.run(1000);
        RecyclerView ads = result.findViewById(R.id.adRecyclerView);
        assertEquals(6, ads.getAdapter().getItemCount()); // page type 7: a title row and five products
        // As on the member screen, row 0 is the title row, so position 1 is the first product.
        item(ads, 1).performClick();
        assertTrue(host.run(500) instanceof LoginActivity);
        server.login("13800000002");
        item(ads, 1).performClick();
        assertEquals("安心借 " + HttpEnv.getHttpBaseUrl() + "/h5/product?id=1005&token=" + UserUtils.getToken(), openedPage(host));
    }
}
