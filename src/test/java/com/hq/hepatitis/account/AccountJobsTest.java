package com.hq.hepatitis.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.hq.hepatitis.Harness;
import com.hq.hepatitis.R;
import com.hq.hepatitis.ui.common.login.LoginActivity;
import com.hq.hepatitis.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The account jobs C1-C6 as a doctor runs them on the login, register and reset screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() {
        Harness.setUp();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void dump(String s) {
        try {
            java.nio.file.Files.write(java.nio.file.Paths.get("/tmp/acct-screen.txt"), (s + "----\n").getBytes("UTF-8"),
                    java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Intent next(Activity a) {
        Harness.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null, "the next screen");
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void c1LogInFromANewDeviceWithTheSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.ed_login_phone, "13800000000");
        type(login, R.id.ed_login_password, Harness.PASSWORD);
        click(login, R.id.btn_login);
        Harness.waitFor(() -> login.findViewById(R.id.tv_error).getVisibility() == View.VISIBLE, "the error");
        dump(Harness.screen(login));
        click(login, R.id.btn_register_code);
        Harness.waitFor(() -> "验证码下发成功".equals(ShadowToast.getTextOfLatestToast()), "the code toast");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dump(Harness.screen(login));
        type(login, R.id.ed_register_code, Harness.smsCode("13800000000"));
        click(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    }
}
