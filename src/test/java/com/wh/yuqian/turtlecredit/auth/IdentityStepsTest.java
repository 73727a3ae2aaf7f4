/*
 * Walks the identity steps of the VIP application the way a user does. Each test logs in a mobile
 * whose server-side state fits its case. The helpers type into fields, tap after running the
 * looper, deny permission requests, pick rows in the area picker, and feed in GPS fixes and a fake
 * contacts provider, so the activities run their own code all the way through. Step statuses are
 * read locally through UserAuthInfoUtils and also fetched fresh through identityVerify, to confirm
 * what the server itself recorded. The authorisation pages are signed in over plain HTTP, and the
 * redirect they answer with is handed to the WebView client as if the browser had followed it.
 */
package com.wh.yuqian.turtlecredit.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wh.yuqian.turtlecredit.AppHost;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.StandInServerRule;
import com.wh.yuqian.turtlecredit.model.UserAuthInfoModel;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.ui.activity.MainActivity;
import com.wh.yuqian.turtlecredit.ui.activity.VIPActivity;
import com.wh.yuqian.turtlecredit.ui.activity.auth.AuthenticationWebViewActivity;
import com.wh.yuqian.turtlecredit.ui.activity.auth.BankCardBindActivity;
import com.wh.yuqian.turtlecredit.ui.activity.auth.BaseInfoActivity;
import com.wh.yuqian.turtlecredit.ui.activity.auth.ContactInfoActivity;
import com.wh.yuqian.turtlecredit.ui.activity.auth.IDCardAuthActivity;
import com.wh.yuqian.turtlecredit.ui.activity.auth.RealNameAuthActivity;
import com.wh.yuqian.turtlecredit.ui.dialog.AuthTipsDialog;
import com.wh.yuqian.turtlecredit.util.AreaListUtils;
import com.wh.yuqian.turtlecredit.util.UserAuthInfoUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The VIP application's identity steps as a user walks them: real name, the step router, base info,
 * emergency contacts, carrier and Taobao authorisation.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityStepsTest {

    /**
     * A well-formed ID number, used with the name the new-user tests verify; changing its last
     * character makes it fail the format check.
     */
    static final String LISI = "31010419851201452X";

    @Rule
    public final StandInServerRule server = new StandInServerRule();
    /**
     * A new AppHost for each test, because JUnit builds a fresh test object for every test method.
     */
    final AppHost host = new AppHost();
    final Application app = RuntimeEnvironment.getApplication();

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A tap, after the looper has run (ButterKnife's click debounce lets one click through per frame). */
    void tap(Activity a, int id) {
        // Without this run, a second tap within the same frame would be swallowed, and the test
        // would see the result of the previous tap.
        host.run(100);
        a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Fills the real-name form and sends it. */
    void verify(Activity a, String name, String idCard) {
        type(a, R.id.et_name, name);
        type(a, R.id.et_id_card, idCard);
        // The tap runs the screen's own checks, so the results are the toasts or the next activity
        // this produces.
        tap(a, R.id.btn_ok);
    }

    /** A new user who passed the real-name check, on the base-info step it opened. */
    BaseInfoActivity newUserOnBaseInfo(String mobile) {
        // The screen needs a logged-in user; 300 ms lets it finish its own loading before the form
        // is filled.
        server.login(mobile);
        host.start(new Intent(app, RealNameAuthActivity.class));
        host.run(300);
        verify(host.current(), "李四", LISI);
        // Waits up to 3 s for the real-name check to pass and open the base-info step.
        return host.runUntil(BaseInfoActivity.class, 3000);
    }

    /** The step statuses the server holds now (identityVerify answers them). */
    static String serverSteps(String name, String idCard) {
        // Joins each step's authStatus in list order into one string; for example, with base info
        // done and the rest open it reads "200000".
        StringBuilder s = new StringBuilder();
        for (UserAuthInfoModel.CustAttachAuthInfoEntity e
                : StandInServerRule.<UserAuthInfoModel>call(r -> AuthApi.identityVerify(name, idCard, r)).body.getCustAttachAuthInfoList()) {
            s.append(e.getAuthStatus());
        }
        return s.toString();
    }

    /** Real name passed, and the steps' statuses as listed ("2" done, "0" open) kept as RealNameAuthActivity keeps them. */
    static void verifiedWithSteps(String name, String idCard, String statuses) {
        UserAuthInfoModel m = StandInServerRule.<UserAuthInfoModel>call(r -> AuthApi.identityVerify(name, idCard, r)).body;
        // Overwrites the first six statuses with one character each, so statuses needs at least
        // six. For example, "001000" marks the third step and leaves the others open. The list is
        // then saved only locally, so the server's own statuses stay as they were.
        for (int i = 0; i < 6; i++) m.getCustAttachAuthInfoList().get(i).setAuthStatus(statuses.substring(i, i + 1));
        UserAuthInfoUtils.saveCustAttachAuthInfoList(m.getCustAttachAuthInfoList());
    }

    /** The user refuses the runtime permission the screen just asked for. */
    static void deny(FragmentActivity a) {
        // Answers every permission in the last recorded request with PERMISSION_DENIED through the
        // activity's callback, as the system dialog would if the user refused.
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        int[] results = new int[r.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
    }

    @Test
    public void realNameCheckFromTheVipApplyButtonOpensTheFirstOpenStep() {
        server.login("13900000011");
        tap(host.start(new Intent(app, MainActivity.class)), R.id.btn_bottom_bar_02);
        tap(host.current(), R.id.vip_view);
        // This is the path a user takes: loan tab, VIP banner, then apply on the VIP page.
        tap(host.runUntil(VIPActivity.class, 3000), R.id.btn_vip_default_ok);
        RealNameAuthActivity a = host.runUntil(RealNameAuthActivity.class, 3000);
        host.run(300);

        // A name containing a digit and then an ID with a wrong last character are each refused
        // with a toast before the valid pair is sent.
        verify(a, "李4", LISI);
        assertEquals("姓名格式错误，请重新输入", ShadowToast.getTextOfLatestToast());
        verify(a, "李四", "310104198512014521");
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        verify(a, "李四", LISI);

        BaseInfoActivity b = host.runUntil(BaseInfoActivity.class, 3000);
        // A new user's steps all start open after verification, so the first and sixth both read
        // "0".
        assertEquals("0", UserAuthInfoUtils.getAttachAuthInfoStatus("1"));
        assertEquals("0", UserAuthInfoUtils.getAttachAuthInfoStatus("6"));
        // base info takes the verified name and ID, locked
        assertEquals("李四", text(b, R.id.et_name));
        assertEquals(LISI, text(b, R.id.et_id_card));
        // Neither field can take focus, so the verified identity cannot be edited on the base-info
        // step.
        assertFalse(b.findViewById(R.id.et_name).isFocusable());
        assertFalse(b.findViewById(R.id.et_id_card).isFocusable());
    }

    @Test
    public void verifiedUserIsPrefilledLockedAndGoesToThePurchaseCheck() {
        // This mobile is already verified on the server, so the screen fills in and locks both
        // fields, and OK goes on to the purchase check.
        server.login("13800000002");
        RealNameAuthActivity a = (RealNameAuthActivity) host.start(new Intent(app, RealNameAuthActivity.class));
        host.run(500);
        assertEquals("张三", text(a, R.id.et_name));
        assertEquals("110101199003071233", text(a, R.id.et_id_card));
        assertFalse(a.findViewById(R.id.et_name).isFocusable());

        tap(a, R.id.btn_ok);
        VIPActivity vip = host.runUntil(VIPActivity.class, 3000);
        assertEquals(View.VISIBLE, vip.findViewById(R.id.layout_vip_result_success).getVisibility());
    }

    @Test
    public void identityBoundToAnotherAccountShowsTheServerMessageInADialog() {
        server.login("13900000012");
        RealNameAuthActivity a = (RealNameAuthActivity) host.start(new Intent(app, RealNameAuthActivity.class));
        host.run(300);
        // This identity already belongs to another account, so the server's message appears in an
        // AuthTipsDialog, the screen stays on top, and no step status is saved.
        verify(a, "张三", "110101199003071233");
        host.run(500);
        AuthTipsDialog dialog = null;
        // Takes an AuthTipsDialog that is showing; a dismissed one could still be listed among the
        // fragments.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof AuthTipsDialog && ((AuthTipsDialog) f).isShowing()) dialog = (AuthTipsDialog) f;
        }
        assertEquals("该身份证已被其他账号认证", ((TextView) dialog.getView().findViewById(R.id.tv_dialog_content)).getText().toString());
        assertTrue(host.current() == a);
        assertNull(UserAuthInfoUtils.getAttachAuthInfoStatus("1"));
    }

    @Test
    public void stepRouterOpensTheOpenStepsInOrder() {
        server.login("13900000013");
        Activity a = host.start(new Intent(app, RealNameAuthActivity.class));
        verifiedWithSteps("李四", LISI, "001000"); // "1" counts as done too

        // With the first step open, this starts base info. Each saved step then starts the next
        // open one, so key 3 (marked done) is skipped and key 2 leads to the web page of key 4.
        assertTrue(UserAuthInfoUtils.canJumpOtherVerifyPage(a));
        assertEquals(BaseInfoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        String[][] next = {{"1", ContactInfoActivity.class.getName()}, {"2", AuthenticationWebViewActivity.class.getName()},
                {"4", BankCardBindActivity.class.getName()}, {"5", IDCardAuthActivity.class.getName()}};
        for (String[] step : next) {
            assertTrue(UserAuthInfoUtils.saveAuthAndJumpNext(a, step[0]));
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(step[1], started.getComponent().getClassName());
            // The authorisation page reached from key 2 is the web activity started with type "4".
            if (step[0].equals("2")) assertEquals("4", started.getStringExtra("IntentKey_Type"));
        }
        // Saving the last step starts nothing, returns false and stores that step as "2".
        assertFalse(UserAuthInfoUtils.saveAuthAndJumpNext(a, "6"));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("2", UserAuthInfoUtils.getAttachAuthInfoStatus("6"));
    }

    /** The picker dialog on top: taps the given row in each column, then 确定. */
    static void pickArea(int... rows) {
        // Flattens the dialog's view tree, parents before children, so the ListViews come in
        // column order and each one gets its own entry from rows; rows needs one entry per
        // ListView.
        List<View> views = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        int column = 0;
        for (View v : views) {
            if (v instanceof ListView) ((ListView) v).performItemClick(null, rows[column], rows[column++]);
        }
        for (View v : views) {
            // Taps every TextView whose text matches the confirm label, which closes the picker
            // with the chosen rows.
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
        }
    }

    static void collect(View v, List<View> out) {
        out.add(v);
        // Walks the tree depth-first, adding each view before its children.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** A GPS fix as a receiver gives it, once a second, until the city is filled (or 40 s pass). */
    void simulateFix(BaseInfoActivity b) {
        // Robolectric's location manager passes simulated fixes to the listeners the location code
        // has registered.
        ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(LocationManager.class));
        // Sends up to 40 fixes, one per second of looper time, and stops as soon as the city field
        // is filled.
        for (int i = 0; i < 40 && text(b, R.id.et_location_city).isEmpty(); i++) {
            Location l = new Location(LocationManager.GPS_PROVIDER);
            l.setLatitude(30.27);
            l.setLongitude(120.16);
            l.setAltitude(12);
            l.setSpeed(0.5f);
            l.setAccuracy(8);
            Bundle extras = new Bundle();
            extras.putInt("satellites", 9);
            l.setExtras(extras);
            l.setTime(System.currentTimeMillis());
            // Both the wall-clock time and the elapsed-realtime time are set to now, so the fix
            // carries current timestamps.
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            lm.simulateLocation(l);
            host.run(1000);
        }
    }

    @Test
    public void baseInfoIsCheckedSavedAndLeadsToContacts() {
        BaseInfoActivity b = newUserOnBaseInfo("13900000014");
        host.run(500);
        // the area list is kept for the next time
        assertEquals("20180601", AreaListUtils.getAreaListBatchNo());
        assertFalse(AreaListUtils.getAreaList().isEmpty());

        // A three-digit number, and then one equal to the login mobile, are each refused in the
        // error line.
        type(b, R.id.et_qq, "123");
        tap(b, R.id.btn_ok);
        assertEquals("QQ号码不合法，请重新输入", text(b, R.id.tv_msg_error));
        type(b, R.id.et_qq, "13900000014");
        tap(b, R.id.btn_ok);
        assertEquals("QQ号码不能和手机号一样，请重新输入", text(b, R.id.tv_msg_error));
        type(b, R.id.et_qq, "12345678");

        tap(b, R.id.et_address);
        // One row per picker column; the field shows the chosen names joined by a comma.
        pickArea(0, 0, 1);
        assertEquals("北京市,朝阳区", text(b, R.id.et_address));
        type(b, R.id.et_address_details, "建国路1号");
        type(b, R.id.et_work_info, "某某科技有限公司");
        tap(b, R.id.et_work_address);
        pickArea(3, 2, 0); // a city with no districts below it
        assertEquals("广东省,东莞市", text(b, R.id.et_work_address));
        // The field is private, so ReflectionHelpers reads the area code the picker stored for the
        // chosen city.
        assertEquals("441900", ReflectionHelpers.getField(b, "workAddressCardNo"));
        type(b, R.id.et_work_address_details, "南京东路2号");

        // the current city needs the location permission, then a fix (the location SDK keeps its
        // state for the process, so every location step stays in this one test)
        tap(b, R.id.et_location_city);
        // Denying the permission shows a toast pointing to system settings; granting it lets the
        // next tap start locating.
        deny(b);
        assertEquals("请您打开手机系统设置，开启应用定位服务", ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        tap(b, R.id.et_location_city);
        // Polls once a second, up to 60 times, while the latest toast is still the permission one,
        // until the location library reports its failure.
        for (int i = 0; i < 60 && ShadowToast.getTextOfLatestToast().startsWith("请您"); i++) host.run(1000);
        // no fix: the location SDK's own message (error 13), and no city
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络定位失败"));
        assertEquals("", text(b, R.id.et_location_city));
        // Tapping the field again starts locating anew, and this time the fixes below arrive.
        tap(b, R.id.et_location_city);
        simulateFix(b);
        assertEquals("杭州市", text(b, R.id.et_location_city));

        // With every field valid, submitting opens contacts and marks step 1 done both locally and
        // on the server.
        tap(b, R.id.btn_ok);
        host.runUntil(ContactInfoActivity.class, 3000);
        assertEquals("2", UserAuthInfoUtils.getAttachAuthInfoStatus("1"));
        assertEquals("200000", serverSteps("李四", LISI));
    }

    /** The phone book the system contact picker reads: rows 1..3 of Phone.CONTENT_URI. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Three rows; the third uses the contacts test's own login mobile, so picking it triggers
         * the own-number check.
         */
        static final String[][] ROWS = {{"李明", "138 0000 1111"}, {"王芳", "+86 139-0000-2222"}, {"我自己", "13900000016"}};

        @Override public boolean onCreate() {
            return true;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Columns follow the caller's projection, so each row gives its values in the order
            // that projection asks for.
            MatrixCursor c = new MatrixCursor(projection); // DISPLAY_NAME, NUMBER
            String id = uri.getLastPathSegment();
            // A numeric last segment selects row id-1, so the URIs built by pickContact map 1..3
            // to the rows; any other last segment returns all rows.
            for (int i = 0; i < ROWS.length; i++) if (!id.matches("\\d+") || Integer.parseInt(id) == i + 1) c.addRow(ROWS[i]);
            return c;
        }

        @Override public String getType(Uri uri) {
            return null;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps a phone field and picks phone-book row `row` in the system picker it opens. */
    void pickContact(Activity a, int field, int row) {
        tap(a, field);
        // The phone field starts the picker for a result. receiveResult returns a Phone URI whose
        // id names the row, and the activity then queries PhoneBook for it.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(ContentUris.withAppendedId(Phone.CONTENT_URI, row)));
    }

    @Test
    public void contactsPickedFromThePhoneBookAreCheckedUploadedAndSaved() {
        server.login("13900000016");
        verifiedWithSteps("李四", LISI, "200000");
        // Registers PhoneBook under the contacts authority, so queries on Phone.CONTENT_URI reach
        // it.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        ContactInfoActivity c = (ContactInfoActivity) host.start(new Intent(app, ContactInfoActivity.class));
        tap(c, R.id.et_contact_phone_01);
        deny(c);
        assertEquals("请您打开手机系统设置，允许应用读取通讯录", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        pickContact(c, R.id.et_contact_phone_01, 1);
        assertEquals("李明", text(c, R.id.et_contact_name_01));
        // The spaces of the stored number are gone from the field.
        assertEquals("13800001111", text(c, R.id.et_contact_phone_01));
        // Picking the same row for both contacts triggers the duplicate check; row 3 then triggers
        // the own-number check.
        pickContact(c, R.id.et_contact_phone_02, 1);
        tap(c, R.id.btn_ok);
        assertEquals("两个联系人的手机号码不能相同", text(c, R.id.tv_msg_error));
        pickContact(c, R.id.et_contact_phone_02, 3);
        tap(c, R.id.btn_ok);
        assertEquals("联系人手机号码不能和本人手机号一样", text(c, R.id.tv_msg_error));
        pickContact(c, R.id.et_contact_phone_02, 2);
        // The +86 prefix and the dashes are dropped as well.
        assertEquals("13900002222", text(c, R.id.et_contact_phone_02));
        tap(c, R.id.radio_contact_04);

        tap(c, R.id.btn_ok);
        AuthenticationWebViewActivity w = host.runUntil(AuthenticationWebViewActivity.class, 3000);
        assertEquals("运营商认证", text(w, R.id.tv_title));
        // Only step 2 is done on the server: step 1 was marked done only locally by
        // verifiedWithSteps.
        assertEquals("020000", serverSteps("李四", LISI));
    }

    /** The browser's part: signs in on the authorisation page and returns where it redirects. */
    static String signIn(String page, String account, String password) throws Exception {
        // The rule's proxy properties send this connection to the test server too, and redirects
        // are not followed, so the 302's Location, where the browser would go next, can be
        // returned.
        HttpURLConnection http = (HttpURLConnection) new URL(page).openConnection();
        http.setInstanceFollowRedirects(false);
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(("account=" + account + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, http.getResponseCode());
        return http.getHeaderField("Location");
    }

    /** The page the authorisation screen loaded, once it has one. */
    String loadedPage(Activity w) {
        // Half a second lets the screen get its authorisation URL and load it into the WebView.
        host.run(500);
        return shadowOf((WebView) w.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    static void navigate(Activity w, String url) {
        WebView web = w.findViewById(R.id.webView);
        // The screen's client has to claim the URL, handling it itself instead of letting the
        // WebView load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
    }

    @Test
    public void carrierAndTaobaoPagesRecordCompletionThenThePurchaseCheckRuns() throws Exception {
        server.login("13800000002");
        // Only the third and fourth statuses are open, so the router begins at the carrier
        // authorisation page.
        verifiedWithSteps("张三", "110101199003071233", "220022");
        UserAuthInfoUtils.canJumpOtherVerifyPage(host.start(new Intent(app, RealNameAuthActivity.class)));
        AuthenticationWebViewActivity carrier = host.runUntil(AuthenticationWebViewActivity.class, 3000);
        assertEquals("运营商认证", text(carrier, R.id.tv_title));
        String page = loadedPage(carrier);
        assertTrue(page, page.contains("/h5/authorize?serialNumber="));
        // reaching the end page without signing in is refused: the step stays
        navigate(carrier, page.replace("/h5/authorize", "/auth/h5/done"));
        host.run(500);
        // The refusal shows in the error line and the screen stays where it is.
        assertEquals("授权未完成", text(carrier, R.id.tv_msg_error));

        // Signing in returns the redirect to the completion page; handing it to the client records
        // the step and opens the next authorisation page as a new activity.
        navigate(carrier, signIn(page, "13800000002", "123456"));
        host.run(500);
        Activity taobao = host.current();
        assertTrue(taobao != carrier && taobao instanceof AuthenticationWebViewActivity);
        assertEquals("淘宝认证", text(taobao, R.id.tv_title));
        // Completing the second authorisation page finishes the last open step, and the purchase
        // check then runs.
        navigate(taobao, signIn(loadedPage(taobao), "zhangsan_tb", "abc123"));
        // every step done: the purchase check opens the VIP page with its result
        VIPActivity vip = host.runUntil(VIPActivity.class, 3000);
        assertEquals(View.VISIBLE, vip.findViewById(R.id.layout_vip_result_success).getVisibility());
        // The step with key 4, the carrier step, is now stored as done.
        assertEquals("2", UserAuthInfoUtils.getAttachAuthInfoStatus("4"));
    }
}
