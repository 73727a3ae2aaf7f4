/*
 * Drives the My Messages screen and the feedback screen under Robolectric, with the server rule
 * supplying answers over AuthApi. Each test logs a number in, seeds data straight through AuthApi,
 * then clicks through real views. openFromMe reaches both screens from the fourth bottom tab of
 * MainActivity. Results are checked two ways: in the UI through adapter counts, toasts and
 * visibility, and on the server through AuthApi calls that come back as StandInServerRule.Result.
 * Switching the server offline and online between pulls shows that a failed page is asked for
 * again.
 */
package com.wh.yuqian.turtlecredit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wh.yuqian.turtlecredit.StandInServerRule.Result;
import com.wh.yuqian.turtlecredit.model.MyMessageModel;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.ui.activity.CreditInvestigationQueryActivity;
import com.wh.yuqian.turtlecredit.ui.activity.FeedbackAppActivity;
import com.wh.yuqian.turtlecredit.ui.activity.MainActivity;
import com.wh.yuqian.turtlecredit.ui.activity.MoreActivity;
import com.wh.yuqian.turtlecredit.ui.activity.MyMessageActivity;
import com.wh.yuqian.turtlecredit.ui.activity.PicturePreviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** My messages, and app feedback with pictures. */
@RunWith(RobolectricTestRunner.class)
public class MessagesAndFeedbackTest {

    /**
     * A JUnit rule, so it wraps every test; tests call login, offline and online on it, and use
     * its static call and waitFor helpers.
     */
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The tests treat the Activity returned by run(ms) as the screen in front once that time has
     * passed.
     */
    private final AppHost host = new AppHost();

    /** Opens the Me tab and taps one of its rows. */
    private Activity openFromMe(int row) {
        Activity main = host.start(new Intent(app, MainActivity.class));
        main.findViewById(R.id.btn_bottom_bar_04).performClick();
        // The 300 ms lets the tab switch settle before the row is looked up in the same
        // MainActivity.
        host.run(300);
        main.findViewById(row).performClick();
        return host.run(1000);
    }

    @Test
    public void messagesAreMarkedReadAndPagedWithLoadMore() throws Exception {
        server.login("13912345678");
        for (int i = 0; i < 10; i++) { // each feedback leaves the user a message: 12 in all
            StandInServerRule.call(r -> AuthApi.save_feedback("13912345678", "建议", "", "", "", r));
        }
        MyMessageActivity messages = (MyMessageActivity) openFromMe(R.id.my_message);
        RecyclerView list = messages.findViewById(R.id.recycleView);
        StandInServerRule.waitFor(() -> list.getAdapter() != null);
        // The first page shows 10 of the 12 messages, so 2 are left for page 2.
        assertEquals(10, list.getAdapter().getItemCount());
        // Asking for unread messages right after the list opened gives an empty page, which shows
        // that opening the list marked them read.
        Result<MyMessageModel> unread = StandInServerRule.call(r -> AuthApi.get_message("13912345678", "1", "unread", r));
        assertTrue(unread.body.getMsgList().isEmpty());

        // Index 9 is the last loaded row. The tests pull upward (negative) at the list's end to
        // load more, and downward at the top to refresh.
        list.scrollToPosition(9);
        host.run(200);
        server.offline();
        LoanMarketTest.pull(messages.findViewById(R.id.refreshLayout), -400); // page 2 fails ...
        host.run(1000);
        server.online();
        LoanMarketTest.pull(messages.findViewById(R.id.refreshLayout), -400); // ... and is asked for again
        // 10 + 2 = 12 proves page 2 was appended exactly once after the failed try.
        StandInServerRule.waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void messagesLoadMoreAfterAFailedFirstPage() throws Exception {
        server.login("13912345678");
        for (int i = 0; i < 10; i++) {
            StandInServerRule.call(r -> AuthApi.save_feedback("13912345678", "建议", "", "", "", r));
        }
        // Offline before the screen starts, so its first page request fails.
        server.offline();
        MyMessageActivity messages = (MyMessageActivity) host.start(new Intent(app, MyMessageActivity.class));
        host.run(1000);
        server.online();
        LoanMarketTest.pull(messages.findViewById(R.id.refreshLayout), -400);
        RecyclerView list = messages.findViewById(R.id.recycleView);
        // The expected count is 2, which matches page 2 of the 12 messages rather than page 1's
        // 10.
        StandInServerRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void withNoMessagesTheEmptyStateLeadsToTheCreditReport() {
        // This number has no messages, so the empty state appears instead of the list.
        server.login("13800000007");
        MyMessageActivity messages = (MyMessageActivity) openFromMe(R.id.my_message);
        StandInServerRule.waitFor(() -> messages.findViewById(R.id.no_assessment_record).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, messages.findViewById(R.id.no_assessment_record).getVisibility());
        host.run(100);
        messages.findViewById(R.id.tv_perfect_evaluation).performClick();
        // runUntil waits up to 3000 ms for the credit query screen to come to the front.
        host.runUntil(CreditInvestigationQueryActivity.class, 3000); // not queried yet: 7000
    }

    @Test
    public void feedbackWithPicturesUploadsThemThenSaves() throws Exception {
        server.login("13912345678");
        MoreActivity more = (MoreActivity) openFromMe(R.id.item_more);
        more.findViewById(R.id.item_feedback).performClick();
        FeedbackAppActivity feedback = (FeedbackAppActivity) host.run(500);
        // With empty text the tap is refused with a toast.
        feedback.findViewById(R.id.btn_ok).performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        host.run(100);

        // Granting these up front lets the picker open without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        for (int i = 0; i < 2; i++) { // the user picks two pictures, one at a time
            feedback.findViewById(R.id.iv_choose_pic).performClick();
            // The picker intent is recorded, not run; receiveResult hands back a file URI as
            // though the user had chosen it.
            Intent picker = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
            shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture("p" + i)));
            host.run(100);
        }
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.iv_choose_02).getVisibility());

        // preview the second picture and delete it
        feedback.findViewById(R.id.iv_choose_02).performClick();
        // The preview intent is started through host so its own views can be driven. Its title
        // reads position/count, so 2/2 becomes 1/1 after the delete.
        PicturePreviewActivity preview = (PicturePreviewActivity) host.start(shadowOf(feedback).getNextStartedActivity());
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
        preview.findViewById(R.id.ll_delete).performClick();
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
        host.run(100);
        preview.findViewById(R.id.ll_back).performClick();
        // The test passes the preview's result code and intent back to the feedback screen by
        // hand, the way the framework would; the second slot then hides.
        shadowOf(feedback).receiveResult(preview.getIntent(), shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals(View.GONE, feedback.findViewById(R.id.iv_choose_02).getVisibility());

        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望增加夜间模式");
        host.run(100);
        feedback.findViewById(R.id.btn_ok).performClick();
        StandInServerRule.waitFor(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        host.run(600);
        assertTrue(feedback.isFinishing());
        // Index 0 is the newest message, the receipt left by this feedback.
        Result<MyMessageModel> messages = StandInServerRule.call(r -> AuthApi.get_message("13912345678", "1", "all", r));
        assertEquals("意见反馈已收到", messages.body.getMsgList().get(0).getHeader());
    }

    /**
     * Writes an 8x8 ARGB PNG into the cache dir and returns a file URI for it; PNG is lossless, so
     * the quality argument has no effect.
     */
    private Uri picture(String name) throws Exception {
        File file = new File(app.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
