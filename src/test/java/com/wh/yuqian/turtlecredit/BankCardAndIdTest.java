/*
 * Drives the bank card, ID card and face steps through their real activities, hosted by AppHost
 * against the server of StandInServerRule. Each test starts with nextStepOf, which signs in,
 * passes the real-name check, marks earlier steps done locally and lets the step router open the
 * next screen. Helpers then type into fields, click and run the looper, and read the error bar or
 * dialogs found by tag. Permission requests are answered through Activity's own result dispatch,
 * and scan results are fed back with receiveResult. Step "5" is the bank card and "6" the face
 * check; status "2" means done.
 */
package com.wh.yuqian.turtlecredit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.megvii.livenesslib.LivenessActivity;
import com.megvii.livenesslib.LivenessResult;
import com.wh.yuqian.turtlecredit.model.UserAuthInfoModel;
import com.wh.yuqian.turtlecredit.model.UserInfoEchoModel;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.ui.activity.MainActivity;
import com.wh.yuqian.turtlecredit.ui.activity.VIPActivity;
import com.wh.yuqian.turtlecredit.ui.activity.auth.BankCardBindActivity;
import com.wh.yuqian.turtlecredit.ui.activity.auth.FaceAuthActivity;
import com.wh.yuqian.turtlecredit.ui.activity.auth.IDCardAuthActivity;
import com.wh.yuqian.turtlecredit.ui.activity.auth.SupportCardListActivity;
import com.wh.yuqian.turtlecredit.util.ConfigUtils;
import com.wh.yuqian.turtlecredit.util.UserAuthInfoUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import demo.yuqian.idcardlib.IDCardScanActivity;

/**
 * Steps 5 and 6 of the identity steps: the bank card, the ID-card scan and the face check. The
 * Megvii licences always refuse, so the scan screens return nothing; the tests hand the screens
 * the results the scan screens return, through onActivityResult.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardAndIdTest {

    /**
     * NAME and ID pass identityVerify together; another name with the same ID is refused as not
     * matching.
     */
    private static final String MOBILE = "13900001234", NAME = "李四", ID = "31010419851201452X";

    @Rule
    public final StandInServerRule server = new StandInServerRule();

    /**
     * app is used for permission grants and intents; host runs the main looper and reports the
     * current activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    /**
     * A new user who passed the real-name check (kept as RealNameAuthActivity keeps it, the echo
     * only when asked) with the steps up to lastDone finished; the step router opens the next.
     */
    private Activity nextStepOf(int lastDone, boolean echoSaved) {
        // Signs in on the server, then identityVerify returns the list of steps with their
        // statuses.
        server.login(MOBILE);
        List<UserAuthInfoModel.CustAttachAuthInfoEntity> steps = StandInServerRule.<UserAuthInfoModel>call(
                r -> AuthApi.identityVerify(NAME, ID, r)).body.getCustAttachAuthInfoList();
        // With echoSaved the real-name echo is kept in ConfigUtils, where the bank screen prefills
        // and locks name and ID from; without it those fields stay empty and must be typed.
        if (echoSaved) {
            ConfigUtils.saveUserBaseInfo(StandInServerRule.<UserInfoEchoModel>call(AuthApi::infoEcho).body);
        }
        // Marks every step whose numeric type is at most lastDone as done; for example lastDone 4
        // leaves step 5, the bank card, as the first open one.
        for (UserAuthInfoModel.CustAttachAuthInfoEntity step : steps) {
            if (Integer.parseInt(step.getType()) <= lastDone) step.setAuthStatus("2");
        }
        UserAuthInfoUtils.saveCustAttachAuthInfoList(steps);
        // The step router is handed the MainActivity just started and opens the first unfinished
        // step from the saved list; run(1000) returns whatever activity is current then.
        UserAuthInfoUtils.canJumpOtherVerifyPage(host.start(new Intent(app, MainActivity.class)));
        return host.run(1000);
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * The View overload serves dialog views, which are not part of the activity's window.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * tv_msg_error is the bar where these screens show their error messages.
     */
    private static String bar(Activity a) {
        return text(a, R.id.tv_msg_error);
    }

    /**
     * setText goes through the field's text watchers, so formatting and button state react as they
     * would to typing.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Runs the looper a second after the click so requests and started screens settle; the
     * returned activity is compared with the old one to see whether the user stayed.
     */
    private Activity click(View root, int id) {
        root.findViewById(id).performClick();
        return host.run(1000);
    }

    /**
     * Dialogs are looked up by fragment tag in the support fragment manager, so the activity must
     * be a FragmentActivity.
     */
    private static DialogFragment dialog(Activity a, String tag) {
        return (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Only the card number changes; name, ID and phone keep what was prefilled or typed before.
     */
    private Activity submitCard(Activity a, String card) {
        type(a.getWindow().getDecorView(), R.id.et_bank_card_number, card);
        return click(a.getWindow().getDecorView(), R.id.btn_ok);
    }

    /** Types the code the bank sent into the SMS dialog and confirms. */
    private Activity confirmSms(Activity a, String code) {
        View sms = dialog(a, "BankCardBindSmsDialog").getView();
        type(sms, R.id.et_sms_code, code);
        return click(sms, R.id.btn_ok);
    }

    @Test
    public void bankCardIsBoundWithTheBankSmsCodeAndTheIdCardStepOpens() {
        // With the echo kept and step 4 done, the router opens the bank screen prefilled with the
        // verified name and ID, neither focusable so they cannot be edited.
        Activity a = nextStepOf(4, true);
        assertTrue(a instanceof BankCardBindActivity);
        EditText name = a.findViewById(R.id.et_name), idCard = a.findViewById(R.id.et_id_card);
        assertEquals(NAME, name.getText().toString());
        assertEquals(ID, idCard.getText().toString());
        assertFalse(name.isFocusable() || idCard.isFocusable());
        assertEquals(MOBILE, text(a, R.id.et_phone));
        EditText card = a.findViewById(R.id.et_bank_card_number);
        // Each digit is inserted at the cursor, as a keyboard does; the field groups the 19 digits
        // by four with spaces and keeps the cursor at the end despite the inserted spaces.
        card.setSelection(0);
        for (char digit : "6222021234567890123".toCharArray()) { // typed key by key at the cursor
            card.getText().insert(card.getSelectionEnd(), String.valueOf(digit));
        }
        assertEquals("6222 0212 3456 7890 123", card.getText().toString());
        assertEquals(card.length(), card.getSelectionEnd());

        // A card the server accepts: an SMS is sent and the SMS dialog names the mobile it went
        // to.
        submitCard(a, "6222021234567890");
        View sms = dialog(a, "BankCardBindSmsDialog").getView();
        assertEquals("验证码已发送至手机 " + MOBILE + "，请查看并填写", text(sms, R.id.tv_top_tip));
        // lastBankSmsCode reads the code the server sent to this mobile; confirming it binds the
        // card, finishes the bank screen, opens the ID-card step and sets step "5" to "2".
        assertTrue(confirmSms(a, server.server().lastBankSmsCode(MOBILE)) instanceof IDCardAuthActivity);
        assertTrue(a.isFinishing());
        assertEquals("2", UserAuthInfoUtils.getAttachAuthInfoStatus("5"));
    }

    @Test
    public void cardWithoutWithholdingOrWithFailedSigningIsBoundWhenTheUserContinues() {
        // For this card number the server reports no withholding; the dialog's left button keeps
        // the user on the page, so click returns the same activity.
        Activity a = nextStepOf(4, true);
        submitCard(a, "6229091234567890");
        View tips = dialog(a, "CommonTipsDialog").getView();
        assertEquals("该银行卡无法进行代扣还款，若您使用该银行卡认证，还款日前需进行主动还款", text(tips, R.id.tv_dialog_content));
        assertTrue(click(tips, R.id.btn_double_left) == a); // 返回更换: stays to change the card

        // This card passes the SMS check but its withholding signing fails; the single button goes
        // on to the ID-card step and the card still counts as bound.
        submitCard(a, "6225881234567890");
        confirmSms(a, server.server().lastBankSmsCode(MOBILE));
        tips = dialog(a, "CommonTipsDialog").getView();
        assertEquals("该银行卡代扣签约失败，无法进行代扣还款，还款日前需进行主动还款。", text(tips, R.id.tv_dialog_content));
        assertTrue(click(tips, R.id.btn_single) instanceof IDCardAuthActivity);
        assertEquals("2", UserAuthInfoUtils.getAttachAuthInfoStatus("5"));
    }

    @Test
    public void bankCardChecksAndServerRefusalsKeepTheUserOnThePage() {
        Activity a = nextStepOf(4, false); // no identity kept: name and ID are typed
        View root = a.getWindow().getDecorView();
        // Each row holds name, ID, card, phone and the expected bar text, with one field made
        // invalid: a digit in the name, an ID with a different last character, a 15-digit card, a
        // 10-digit phone.
        String[][] tries = {
                {"李4", ID, "6222021234567890", MOBILE, "姓名格式错误，请重新输入"},
                {NAME, "310104198512014521", "6222021234567890", MOBILE, "身份证号格式不正确"},
                {NAME, ID, "622202123456789", MOBILE, "银行卡号码格式错误，请重新输入"},
                {NAME, ID, "6222021234567890", "1380000123", "请输入正确的手机号码"}};
        for (String[] t : tries) {
            type(root, R.id.et_name, t[0]);
            type(root, R.id.et_id_card, t[1]);
            type(root, R.id.et_bank_card_number, t[2]);
            type(root, R.id.et_phone, t[3]);
            root.findViewById(R.id.btn_ok).performClick();
            host.run(100); // ButterKnife takes the next click once the looper has run
            assertEquals(t[4], bar(a));
        }
        // With the phone valid again, a card number the server does not support shows the
        // unsupported-bank text in the bar.
        type(root, R.id.et_phone, MOBILE);
        submitCard(a, "6230001234567890");
        assertEquals("暂不支持该银行卡，请查看支持的银行", bar(a));
        submitCard(a, "6222021234567890");
        // A wrong SMS code shows a toast, keeps the user on the page and leaves the dialog open
        // for another try.
        assertTrue(confirmSms(a, "000000") == a);
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog(a, "BankCardBindSmsDialog").getDialog().isShowing());
    }

    @Test
    public void supportedBanksListMarksBanksWithoutWithholding() {
        // tv_support_bankcard opens the list of supported banks.
        Activity list = click(nextStepOf(4, true).getWindow().getDecorView(), R.id.tv_support_bankcard);
        assertTrue(list instanceof SupportCardListActivity);
        List<String> texts = AppHost.visibleTexts(list);
        assertTrue(texts.containsAll(Arrays.asList("中国工商银行", "招商银行", "兴业银行")));
        // Exactly one row carries the no-withholding label, and it comes right after the bank it
        // belongs to in the order of the visible texts.
        assertEquals(1, Collections.frequency(texts, "不支持代扣"));
        assertEquals(texts.indexOf("兴业银行") + 1, texts.indexOf("不支持代扣"));
    }

    /** Answers the screen's last permission request as the user does, through Android's own delivery. */
    private void answerPermissions(Activity a, boolean granted) {
        // Answers only the most recent request; when granting, the app is granted the same
        // permissions so later permission checks agree with the answer.
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (granted) shadowOf(app).grantPermissions(request.requestedPermissions);
        // Calls Activity's hidden dispatchRequestPermissionsResult with the same intent extras
        // Android's own permission result carries, so the screen's normal result handler runs;
        // run(200) then lets it act.
        ReflectionHelpers.callInstanceMethod(Activity.class, a, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, request.requestCode),
                ClassParameter.from(Intent.class, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES,
                        request.requestedPermissions).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results)));
        host.run(200);
    }

    /**
     * Encodes a blank ARGB bitmap of the given size as PNG bytes, used as the scanned images.
     */
    private static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Taps a slot (permissions granted): the scan screen starts, refuses without a licence and
     * closes; then the screen gets the result a licensed scan returns, and the app sends it on.
     */
    private Intent scanned(Activity a, int slot, Intent result) {
        // The click may start other screens for a result first; this skips ahead to the one with
        // request code 1000, the scan screen.
        a.findViewById(slot).performClick();
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(a).getNextStartedActivityForResult();
        } while (started.requestCode != 1000);
        Intent scan = started.intent;
        // Lets the scan screen start and refuse; then RESULT_OK with the given data is delivered
        // to the calling screen, and the returned scan intent lets callers check its extras.
        host.run(300);
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, result);
        host.run(1000);
        return scan;
    }

    private Intent idCardSide(int side) {
        // side 0 is the front and 1 the back; both images go under the keys the ID screen reads.
        return new Intent().putExtra("side", side).putExtra("idcardImg", png(86, 54)).putExtra("portraitImg", png(20, 26));
    }

    @Test
    public void idCardLicenceIsRefusedAndTheScanScreenNeedsCameraAndStorage() {
        Activity a = nextStepOf(5, true);
        assertTrue(a instanceof IDCardAuthActivity);
        // The licence refusal also leaves the name empty.
        assertEquals("授权失败", bar(a)); // the licence check ran and refused: nothing prefilled
        assertEquals("", text(a, R.id.et_name));
        View face = a.findViewById(R.id.iv_face);
        // First tap: camera denied. Second tap: camera granted, then the storage request that
        // follows denied. Third tap: granted, and the scan screen opens.
        face.performClick();
        answerPermissions(a, false);
        assertEquals("获取相机权限失败，请前往设置页面打开相机授权", bar(a));
        face.performClick();
        answerPermissions(a, true);
        answerPermissions(a, false);
        assertEquals("获取存储权限失败，请前往设置页面打开存储权限", bar(a));
        face.performClick();
        answerPermissions(a, true);
        // The scan screen was asked for side 0, refuses, shows its toast, finishes and returns
        // RESULT_CANCELED.
        Activity scan = host.current();
        assertTrue(scan instanceof IDCardScanActivity && scan.isFinishing());
        assertEquals(0, scan.getIntent().getIntExtra("side", -1));
        assertEquals("身份证识别授权失败", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());
    }

    /** The ID-card step with both sides scanned and read by the server. */
    private Activity idCardScanned() {
        // Granting up front lets each tap go straight to the scan screen without a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity a = nextStepOf(5, true);
        // Front then back; each scan intent carries the side it was asked for.
        assertEquals(0, scanned(a, R.id.iv_face, idCardSide(0)).getIntExtra("side", -1));
        assertEquals(1, scanned(a, R.id.iv_back, idCardSide(1)).getIntExtra("side", -1));
        return a;
    }

    @Test
    public void idCardScansAreReadCheckedAndOpenTheFaceStep() {
        Activity a = idCardScanned();
        assertEquals(NAME, text(a, R.id.et_name)); // the server read the front as the verified identity
        assertEquals(ID, text(a, R.id.et_id_card));
        // Both scan marks show once both sides have been read.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_left_scan).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_right_scan).getVisibility());
        View ok = a.findViewById(R.id.btn_ok), root = a.getWindow().getDecorView();
        // OK is clickable only while the fields are filled: clearing the name disables it.
        assertTrue(ok.isClickable());
        type(root, R.id.et_name, "");
        assertFalse(ok.isClickable());
        // A name that differs from the verified identity is refused with the mismatch text in the
        // bar.
        type(root, R.id.et_name, "王五");
        click(root, R.id.btn_ok);
        assertEquals("姓名或身份证号与实名信息不一致", bar(a));
        type(root, R.id.et_name, NAME);
        // The face step gets name and ID as extras, and the ID screen finishes.
        Activity face = click(root, R.id.btn_ok);
        assertTrue(face instanceof FaceAuthActivity && a.isFinishing());
        assertEquals(NAME, face.getIntent().getStringExtra("name"));
        assertEquals(ID, face.getIntent().getStringExtra("idCard"));
    }

    private static Intent liveness(String delta) {
        // A LivenessResult with a delta and one image under "image_best", the shape the face
        // screen reads.
        return new Intent().putExtra("result", new LivenessResult(delta, Collections.singletonMap("image_best", png(48, 48))));
    }

    @Test
    public void faceCheckIsComparedSavedAndOpensTheVipCheck() {
        Activity a = idCardScanned();
        Activity face = click(a.getWindow().getDecorView(), R.id.btn_ok);
        // The face screen's own licence check fails as well, so OK stays unclickable until a
        // result arrives.
        assertEquals("授权失败", bar(face));
        assertFalse(face.findViewById(R.id.btn_ok).isClickable());
        // The face slot starts the liveness screen, which refuses with a toast; the given result
        // is then compared and saved.
        Intent scan = scanned(face, R.id.iv_face, liveness("delta-1"));
        assertEquals(LivenessActivity.class.getName(), scan.getComponent().getClassName());
        assertTrue(ShadowToast.showedToast("活体检测授权失败"));
        host.runUntil(VIPActivity.class, 2000); // every step done: the purchase check opens the VIP page
        assertTrue(face.isFinishing());
        assertEquals("2", UserAuthInfoUtils.getAttachAuthInfoStatus("6"));
    }

    @Test
    public void faceCheckShowsABadResultAndTheServerRefusal() {
        // Only the camera is granted, which is enough for the face slot here.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        nextStepOf(5, true);
        FaceAuthActivity.startMySelf(host.current(), NAME, ID); // the ID card was not checked
        Activity face = host.run(3000); // the licence refusal shows in the bar and goes
        // Result data of null shows the recognition failure in the bar.
        scanned(face, R.id.iv_face, null);
        assertEquals("识别失败", bar(face));
        // Lets that message go before the next result arrives.
        host.run(2500);
        // ll_face_auth_algin also starts the liveness screen; the server refuses because the ID
        // step is not done, OK stays clickable to resend, and step "6" stays at "0".
        scanned(face, R.id.ll_face_auth_algin, liveness("delta-1"));
        assertEquals("请先完成身份证认证", bar(face));
        assertTrue(face.findViewById(R.id.btn_ok).isClickable()); // it resends the same result
        assertEquals("0", UserAuthInfoUtils.getAttachAuthInfoStatus("6"));
    }
}
