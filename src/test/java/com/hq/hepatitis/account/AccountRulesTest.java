/*
 * Checks the rules under the account flows, using AccountJobsTest's helpers and its
 * snapshot-and-restore of the doctors array. Local input checks are expected to stop before any
 * request, which shows as a toast with no error row and no started screen. The backend's answers
 * cover a wrong password, a new device and a wrong code, a refused code send, and refused
 * registrations. Opening the login screen is expected to end a stored login while keeping the
 * phone.
 */
package com.hq.hepatitis.account;

import static com.hq.hepatitis.account.AccountJobsTest.click;
import static com.hq.hepatitis.account.AccountJobsTest.doctor;
import static com.hq.hepatitis.account.AccountJobsTest.fromLogin;
import static com.hq.hepatitis.account.AccountJobsTest.login;
import static com.hq.hepatitis.account.AccountJobsTest.newDevice;
import static com.hq.hepatitis.account.AccountJobsTest.next;
import static com.hq.hepatitis.account.AccountJobsTest.smsCode;
import static com.hq.hepatitis.account.AccountJobsTest.text;
import static com.hq.hepatitis.account.AccountJobsTest.type;
import static com.hq.hepatitis.account.AccountJobsTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.hq.hepatitis.Harness;
import com.hq.hepatitis.R;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.common.login.LoginActivity;
import com.hq.hepatitis.ui.common.register.RegisterAndForgetActivity;
import com.hq.hepatitis.ui.my.information.BaseInformationActivity;
import com.hq.hepatitis.utils.AndroidUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the account jobs rest on: the input checks, the 20208/20205 branch, refused passwords and codes. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    private JsonArray doctors;

    @Before
    public void setUp() {
        Harness.setUp();
        doctors = Harness.backend.store().getAsJsonArray("doctors").deepCopy();
    }

    @After
    public void putBack() {
        Harness.backend.store().add("doctors", doctors);
    }

    /**
     * Reads the latest toast at once, which fits checks made inside the click handler; replies
     * from the backend use waitToast instead.
     */
    private static void toast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Compares only this view's own visibility, unlike isShown, which also needs every parent to
     * be visible.
     */
    private static boolean shown(LoginActivity login, int id) {
        return login.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void loginChecksThePhoneAndThePasswordBeforeAsking() {
        LoginActivity login = login();
        // Ten digits fail the phone check before anything is sent.
        type(login, R.id.ed_login_phone, "1380000000");
        type(login, R.id.ed_login_password, Harness.PASSWORD);
        click(login, R.id.btn_login);
        toast("请正确输入手机号码");
        type(login, R.id.ed_login_phone, "13800000000");
        type(login, R.id.ed_login_password, "");
        // Appends one key at a time as typing would, so the field's filtering sees each character;
        // the space is dropped, leaving "abc12", which then fails the password format.
        for (char key : "ab c12".toCharArray()) {
            ((EditText) login.findViewById(R.id.ed_login_password)).getText().append(key);
        }
        assertEquals("a typed space is kept out", "abc12", text(login, R.id.ed_login_password));
        click(login, R.id.btn_login);
        toast("密码不符合格式");
        // The checks fail locally, so no error row appears and no screen starts.
        assertFalse(shown(login, R.id.tv_error));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerChecksPhoneCodePasswordRuleAndRepeatInThatOrder() {
        RegisterAndForgetActivity register = fromLogin(login(), true);
        View code = register.findViewById(R.id.btn_register_code);
        // With ten digits the code button stays disabled; each following step corrects the
        // previous field so the next check in order is reached.
        type(register, R.id.ed_register_phone, "1391234000");
        assertFalse(code.isEnabled());
        click(register, R.id.btn_register_sure);
        toast("请正确输入手机号码");
        type(register, R.id.ed_register_phone, "13912340000");
        assertTrue(code.isEnabled());
        // Five digits trip the code-length check before the password is looked at.
        type(register, R.id.ed_register_code, "12345");
        click(register, R.id.btn_register_sure);
        toast("验证码位数出错");
        type(register, R.id.ed_register_code, "123456");
        // "abcd1234" is refused with the rule text from R.string.password_hit, while "abc1234!"
        // passes, so only the repeat mismatch is left to trip.
        type(register, R.id.ed_register_password, "abcd1234");
        click(register, R.id.btn_register_sure);
        toast(register.getString(R.string.password_hit));
        type(register, R.id.ed_register_password, "abc1234!");
        type(register, R.id.ed_register_password_repeat, "abc1234?");
        click(register, R.id.btn_register_sure);
        toast("密码不一致");
        assertNull(shadowOf(register).getNextStartedActivity());
        // No request reached the backend, so no account exists for this phone.
        assertNull(doctor("13912340000"));
    }

    @Test
    public void aWrongPasswordShowsItsMessageAndNoCodeRow() {
        LoginActivity login = login();
        type(login, R.id.ed_login_phone, "13800000001");
        type(login, R.id.ed_login_password, "wrong123!");
        click(login, R.id.btn_login);
        // A wrong password shows its message in tv_error and leaves the code row hidden.
        Harness.waitFor(() -> shown(login, R.id.tv_error), "the error");
        assertEquals("账号或密码错误", text(login, R.id.tv_error));
        assertFalse(shown(login, R.id.llyt_login_code));
        assertFalse(LocalStorage.getInstance().isLogin());
        assertFalse("the wait dialog is gone", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aNewDeviceAnswers20208AndAWrongCode20205KeepsTheCodeRowAndTheDoctorOut() {
        newDevice("13800000001");
        LoginActivity login = login();
        type(login, R.id.ed_login_phone, "13800000001");
        type(login, R.id.ed_login_password, Harness.PASSWORD);
        click(login, R.id.btn_login);
        Harness.waitFor(() -> shown(login, R.id.llyt_login_code), "the code row");
        type(login, R.id.ed_register_code, "000000");
        click(login, R.id.btn_login);
        Harness.waitFor(() -> text(login, R.id.tv_error).equals("验证码错误或已过期"), "the code error");
        assertTrue(shown(login, R.id.llyt_login_code));
        assertFalse(LocalStorage.getInstance().isLogin());
        assertNull(shadowOf(login).getNextStartedActivity());

        // The login screen's code button checks the phone format itself, with a different message
        // from the one the register screen uses, and then checks the network; after either refusal
        // the button stays enabled.
        type(login, R.id.ed_login_phone, "1380000000");
        click(login, R.id.btn_register_code);
        toast("请输入正确的手机格式");
        type(login, R.id.ed_login_phone, "13800000001");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        click(login, R.id.btn_register_code);
        toast("无网络连接");
        assertTrue(login.findViewById(R.id.btn_register_code).isEnabled());
    }

    @Test
    public void aKnownDeviceLogsStraightInAndADoctorWithNoProfileGoesToTheProfileScreens() {
        // Adding the device id as a string lets this doctor log in straight away; this account has
        // no profile, so login leads to the profile screens.
        doctor("13800000001").getAsJsonArray("devices").add(String.valueOf(AndroidUtil.getDeviceId()));
        LoginActivity login = login();
        type(login, R.id.ed_login_phone, "13800000001");
        type(login, R.id.ed_login_password, Harness.PASSWORD);
        click(login, R.id.btn_login);
        assertEquals(BaseInformationActivity.class.getName(), next(login).getComponent().getClassName());
        assertFalse(shown(login, R.id.llyt_login_code));
        assertTrue(LocalStorage.getInstance().isLogin());
    }

    @Test
    public void aRefusedSendGivesTheCodeButtonBack() {
        RegisterAndForgetActivity reset = fromLogin(login(), false);
        // An eleven-digit number passes the local checks, but the backend refuses to send to it;
        // after that refusal the button shows its idle label and is enabled again.
        type(reset, R.id.ed_register_phone, "23800000000");
        click(reset, R.id.btn_register_code);
        waitToast("请输入正确的手机号码");
        assertEquals("获取验证码", text(reset, R.id.btn_register_code));
        assertTrue(reset.findViewById(R.id.btn_register_code).isEnabled());
    }

    @Test
    public void registerRefusesARegisteredPhoneAndAWrongCode() {
        RegisterAndForgetActivity register = fromLogin(login(), true);
        // The code is still sent for a phone that is already registered; the refusal comes on
        // submit, with the already-registered toast.
        type(register, R.id.ed_register_phone, "13800000000");
        type(register, R.id.ed_register_code, smsCode(register, "13800000000"));
        type(register, R.id.ed_register_password, "abc1234!");
        type(register, R.id.ed_register_password_repeat, "abc1234!");
        click(register, R.id.btn_register_sure);
        waitToast("该手机号已注册，请直接登录");
        // The repeat field still holds "abc1234!" from the first attempt, so only the phone, the
        // code and the password are typed again.
        type(register, R.id.ed_register_phone, "13912340099");
        type(register, R.id.ed_register_code, "000000");
        type(register, R.id.ed_register_password, "abc1234!");
        click(register, R.id.btn_register_sure);
        waitToast("验证码错误或已过期");
        assertNull(shadowOf(register).getNextStartedActivity());
        assertNull(doctor("13912340099"));
        assertFalse(LocalStorage.getInstance().isLogin());
        assertFalse("the wait dialog is gone", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theLoginScreenEndsAStoredLoginAndKeepsThePhone() {
        // Opening the login screen clears a stored login and its token, but keeps the phone in the
        // phone field.
        Harness.logIn("13800000000");
        LoginActivity login = login();
        assertFalse(LocalStorage.getInstance().isLogin());
        assertEquals("", LocalStorage.getInstance().getToken());
        assertEquals("13800000000", text(login, R.id.ed_login_phone));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
