/*
 * Walks the doctor account flows through the real login and register/reset screens, against the
 * JSON store held by Harness.backend. The flows are: a new-device login that asks for an SMS code,
 * the code button's countdown, registering, resetting a password, the password visibility toggles,
 * and the agreement and help links. The static helpers here launch screens, type, click and idle
 * the looper, wait for toasts and started intents, and fetch a fresh code; AccountRulesTest
 * imports them statically. Each test snapshots the store's doctors array first and restores it
 * afterwards.
 */
package com.hq.hepatitis.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.support.v7.widget.Toolbar;
import android.view.ViewRootImpl;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.hq.hepatitis.Harness;
import com.hq.hepatitis.R;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.common.ProgressWebActivity;
import com.hq.hepatitis.ui.common.login.LoginActivity;
import com.hq.hepatitis.ui.common.register.RegisterAndForgetActivity;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.ui.my.information.BaseInformationActivity;
import com.hq.hepatitis.utils.AndroidUtil;
import com.hq.hepatitis.utils.Md5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The account jobs C1-C6 as a doctor runs them on the login, register and reset screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Snapshot of the doctors array, taken before each test and written back after it.
     */
    private JsonArray doctors;

    /** The doctors as they were: these tests add devices, accounts and passwords, and put them back. */
    @Before
    public void setUp() {
        Harness.setUp();
        // deepCopy keeps the snapshot apart from the in-place edits the tests make to the live
        // array.
        doctors = Harness.backend.store().getAsJsonArray("doctors").deepCopy();
    }

    @After
    public void putBack() {
        // JsonObject.add replaces the existing "doctors" member, so every device, account and
        // password change made by the test is dropped.
        Harness.backend.store().add("doctors", doctors);
    }

    /**
     * Linear scan by phone that returns the first match, or null when no doctor has that phone;
     * the rules tests use the null to prove an account was not created.
     */
    static JsonObject doctor(String phone) {
        for (JsonElement d : Harness.backend.store().getAsJsonArray("doctors")) {
            if (d.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return d.getAsJsonObject();
            }
        }
        return null;
    }

    /** The account has not been used on this device yet. */
    static void newDevice(String phone) {
        // Device ids are stored as strings, so the id goes through String.valueOf before remove,
        // which matches by equality. The phone must belong to a stored doctor, or doctor returns
        // null and this throws.
        doctor(phone).getAsJsonArray("devices").remove(new JsonPrimitive(String.valueOf(AndroidUtil.getDeviceId())));
    }

    static LoginActivity login() {
        return shown(Robolectric.buildActivity(LoginActivity.class).setup().get());
    }

    static RegisterAndForgetActivity open(Intent intent) {
        return shown(Robolectric.buildActivity(RegisterAndForgetActivity.class, intent).setup().get());
    }

    /** The system tells the window it is on screen, as a device does (Robolectric leaves it hidden: no timer runs). */
    static <A extends Activity> A shown(A activity) {
        ((ViewRootImpl) activity.getWindow().getDecorView().getParent()).dispatchAppVisibility(true);
        // Runs whatever the visibility change posted before the screen is handed to the test.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The register screen as the login screen's menu opens it, or the reset screen from "忘记密码？". */
    static RegisterAndForgetActivity fromLogin(LoginActivity login, boolean register) {
        // Register is opened through the toolbar menu action and reset through the forgot-password
        // link. Either way, the intent the login screen started is popped and used to build the
        // next screen, so its extras are the ones the app sets.
        if (register) {
            ((Toolbar) login.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_register, 0);
        } else {
            click(login, R.id.tv_login_forget);
        }
        return open(shadowOf(login).getNextStartedActivity());
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling after each click runs work posted to the main looper; replies from the backend
        // can still come later, which is why the tests wait for them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitToast(String text) {
        // Only the latest toast is compared, so a wait is satisfied as soon as that text is the
        // most recent toast.
        Harness.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), "the toast " + text);
    }

    static Intent next(Activity a) {
        Harness.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null, "the next screen");
        return shadowOf(a).getNextStartedActivity();
    }

    /** Asks for a code with the screen's button and reads it as the doctor reads the SMS. */
    static String smsCode(Activity a, String phone) {
        // The code seen before the press is kept, so the assertNotEquals proves that the press
        // issued a new code and did not just reuse an old one.
        String before = Harness.smsCode(phone);
        click(a, R.id.btn_register_code);
        waitToast("验证码下发成功");
        String code = Harness.smsCode(phone);
        assertNotEquals(before, code);
        return code;
    }

    @Test
    public void c1LogInOnANewDeviceAsksForTheSmsCodeThenLeadsToMain() {
        // Taking this device off the account makes the first login press show the code row instead
        // of moving on.
        newDevice("13800000000");
        LoginActivity login = login();
        type(login, R.id.ed_login_phone, "13800000000");
        type(login, R.id.ed_login_password, Harness.PASSWORD);
        click(login, R.id.btn_login);
        Harness.waitFor(() -> login.findViewById(R.id.llyt_login_code).isShown(), "the code row");
        assertEquals("您正在新设备上登录，请输入短信验证码", text(login, R.id.tv_error));

        type(login, R.id.ed_register_code, smsCode(login, "13800000000"));
        // The second press sends the code with the same phone and password, and completes the
        // login.
        click(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(LocalStorage.getInstance().isLogin());
        assertEquals("13800000000", LocalStorage.getInstance().getPhone());
        // The name kept in local storage must equal the one in the backend's profile for this
        // phone.
        assertEquals(doctor("13800000000").getAsJsonObject("profile").get("doctor_Name").getAsString(),
                LocalStorage.getUser().getDoctor_Name());
    }

    @Test
    public void c2TheCodeButtonCountsDown120SecondsAfterTheCodeIsSent() {
        // Builds the register intent with RegisterAndForgetActivity.startActivity instead of the
        // menu. The code button starts disabled and is enabled once an eleven-digit phone is
        // typed.
        RegisterAndForgetActivity register = open(RegisterAndForgetActivity.startActivity(login(), "register"));
        assertFalse(register.findViewById(R.id.btn_register_code).isEnabled());
        type(register, R.id.ed_register_phone, "13912340002");
        assertTrue(register.findViewById(R.id.btn_register_code).isEnabled());
        String code = smsCode(register, "13912340002");
        assertTrue(code.matches("\\d{6}"));

        // Two seconds into the 120-second countdown, the label reads 119S or 118S depending on
        // where the ticks fall, hence the pattern 11[89]S.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(text(register, R.id.btn_register_code).matches("11[89]S"));
        assertFalse(register.findViewById(R.id.btn_register_code).isEnabled());
        // 120 more seconds makes 122 in all, past the countdown, so the label and the enabled
        // state are back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals("获取验证码", text(register, R.id.btn_register_code));
        assertTrue(register.findViewById(R.id.btn_register_code).isEnabled());
    }

    @Test
    public void c3RegisterANewPhoneThenTheProfileScreens() {
        RegisterAndForgetActivity register = fromLogin(login(), true);
        assertTrue(Harness.screen(register).contains("注册\n"));
        type(register, R.id.ed_register_phone, "13912340003");
        type(register, R.id.ed_register_code, smsCode(register, "13912340003"));
        type(register, R.id.ed_register_password, "new1234!");
        type(register, R.id.ed_register_password_repeat, "new1234!");
        click(register, R.id.btn_register_sure);
        Intent profile = next(register);
        assertEquals(BaseInformationActivity.class.getName(), profile.getComponent().getClassName());
        // A new registration passes an empty fromType to the profile screens.
        assertEquals("", profile.getStringExtra("fromType"));
        assertTrue(register.isFinishing());
        assertTrue(LocalStorage.getInstance().isLogin());
        // The user_id the backend assigned is stored locally, and the backend keeps the MD5 digest
        // of the password rather than its text.
        assertEquals(doctor("13912340003").get("user_id").getAsString(), LocalStorage.getInstance().getId());
        assertEquals(Md5Util.getMessageDigest("new1234!".getBytes()),
                doctor("13912340003").get("password").getAsString());
    }

    @Test
    public void c4ResetAForgottenPasswordAndTheLoginScreenGetsThePhoneBack() {
        LoginActivity login = login();
        RegisterAndForgetActivity reset = fromLogin(login, false);
        assertTrue(Harness.screen(reset).contains("密码重置"));
        type(reset, R.id.ed_register_phone, "13800000001");
        type(reset, R.id.ed_register_code, smsCode(reset, "13800000001"));
        type(reset, R.id.ed_register_password, "other123?");
        type(reset, R.id.ed_register_password_repeat, "other123?");
        click(reset, R.id.btn_register_sure);
        // The reset screen closes itself with RESULT_OK after the success toast.
        Harness.waitFor(reset::isFinishing, "the reset screen to close");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        assertEquals(Md5Util.getMessageDigest("other123?".getBytes()),
                doctor("13800000001").get("password").getAsString());

        // The phone field is cleared first, so the number that reappears can only come from the
        // result intent passed back the way onActivityResult would receive it.
        type(login, R.id.ed_login_phone, "");
        shadowOf(login).receiveResult(reset.getIntent(), Activity.RESULT_OK, shadowOf(reset).getResultIntent());
        assertEquals("13800000001", text(login, R.id.ed_login_phone));
    }

    @Test
    public void c5ShowAndHideThePasswords() {
        LoginActivity login = login();
        EditText password = (EditText) login.findViewById(R.id.ed_login_password);
        click(login, R.id.img_login_show);
        // The first click shows the password in plain text and switches the icon to password_show;
        // the second click masks it again.
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(R.mipmap.password_show, shadowOf(((ImageView) login.findViewById(R.id.img_login_show))
                .getDrawable()).getCreatedFromResId());
        click(login, R.id.img_login_show);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        RegisterAndForgetActivity register = fromLogin(login, true);
        // One toggle on the register screen changes both the password field and its repeat field.
        click(register, R.id.img_register_show);
        for (int id : new int[]{R.id.ed_register_password, R.id.ed_register_password_repeat}) {
            assertTrue(((EditText) register.findViewById(id)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
        }
        click(register, R.id.img_register_show);
        assertTrue(((EditText) register.findViewById(R.id.ed_register_password_repeat)).getTransformationMethod()
                instanceof PasswordTransformationMethod);
    }

    @Test
    public void c6TheServiceAgreementOnRegisterAndTheServiceLineOnReset() throws Exception {
        LoginActivity login = login();
        RegisterAndForgetActivity register = fromLogin(login, true);
        assertTrue(Harness.screen(register).contains("注册即代表同意贝壳医生\n服务协议\n"));
        click(register, R.id.tv_register_prompt_2);
        // The web screen is built from the intent the register screen started, because Robolectric
        // does not launch started activities by itself.
        ProgressWebActivity web = Robolectric.buildActivity(ProgressWebActivity.class, next(register)).setup().get();
        assertTrue(Harness.screen(web).contains("用户协议"));
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // Opens the URL the web view last loaded and checks the document text, so this test needs
        // that URL to be reachable from the test JVM.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("注册即表示您同意本协议"));
        }

        RegisterAndForgetActivity reset = fromLogin(login, false);
        // On the reset screen, the same prompt view shows a service line instead of the agreement,
        // and tapping it starts a dial intent for that number.
        assertTrue(Harness.screen(reset).contains("如有疑问请拨打\n400-000-0000\n服务电话\n"));
        click(reset, R.id.tv_register_prompt_2);
        Intent dial = next(reset);
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }
}
