package com.hq.hepatitis;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.common.login.LoginActivity;
import com.hq.hepatitis.ui.common.register.RegisterAndForgetActivity;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.ui.my.information.BaseInformationActivity;
import com.hq.hepatitis.ui.common.ProgressWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BaseScratchTmpTest {
    @Before
    public void setUp() {
        Harness.setUp();
    }

    static String esc(CharSequence c) { StringBuilder b = new StringBuilder(); if (c == null) return "null"; for (char ch : c.toString().toCharArray()) b.append(ch < 128 ? String.valueOf(ch) : String.format("\\u%04x", (int) ch)); return b.toString(); }

    private static void type(android.app.Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    @Test
    public void login() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        System.out.println("LOGIN SCREEN:\n" + Harness.screen(a));
        type(a, R.id.ed_login_phone, "1380000000");
        type(a, R.id.ed_login_password, Harness.PASSWORD);
        a.findViewById(R.id.btn_login).performClick();
        assertEquals("请正确输入手机号码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.ed_login_phone, "13800000000");
        a.findViewById(R.id.img_login_show).performClick();
        a.findViewById(R.id.btn_login).performClick();
        try { Harness.waitFor(() -> a.findViewById(R.id.llyt_login_code).getVisibility() == View.VISIBLE, "code row"); }
        catch (AssertionError e) { System.out.println("DBG err=" + esc(((TextView) a.findViewById(R.id.tv_error)).getText()) + " toast=" + esc(ShadowToast.getTextOfLatestToast())); throw e; }
        System.out.println("ERR: " + ((TextView) a.findViewById(R.id.tv_error)).getText());
        a.findViewById(R.id.btn_register_code).performClick();
        Harness.waitFor(() -> Harness.smsCode("13800000000") != null, "sms");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("BTN: " + ((TextView) a.findViewById(R.id.btn_register_code)).getText() + " toast " + ShadowToast.getTextOfLatestToast());
        type(a, R.id.ed_register_code, Harness.smsCode("13800000000"));
        a.findViewById(R.id.btn_login).performClick();
        Harness.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null, "main");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity m = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabHost host = m.findViewById(R.id.main_tab_host);
        for (int i = 0; i < 5; i++) {
            host.setCurrentTab(i);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("TAB " + i + ":\n" + Harness.text(m.findViewById(R.id.fl_content)).replace('\n', '|'));
        }
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(m.isFinishing());
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(m.isFinishing());
    }

    @Test
    public void register() {
        RegisterAndForgetActivity a = Robolectric.buildActivity(RegisterAndForgetActivity.class,
                RegisterAndForgetActivity.startActivity(org.robolectric.RuntimeEnvironment.getApplication(), "register")).setup().get();
        System.out.println("REGISTER SCREEN:\n" + Harness.screen(a));
        a.findViewById(R.id.tv_register_prompt_2).performClick();
        assertEquals(ProgressWebActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        type(a, R.id.ed_register_phone, "13811112222");
        assertTrue(a.findViewById(R.id.btn_register_code).isEnabled());
        a.findViewById(R.id.btn_register_code).performClick();
        Harness.waitFor(() -> Harness.smsCode("13811112222") != null, "sms");
        type(a, R.id.ed_register_code, Harness.smsCode("13811112222"));
        type(a, R.id.ed_register_password, "abc");
        type(a, R.id.ed_register_password_repeat, "abc");
        a.findViewById(R.id.btn_register_sure).performClick();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        type(a, R.id.ed_register_password, Harness.PASSWORD);
        type(a, R.id.ed_register_password_repeat, Harness.PASSWORD);
        a.findViewById(R.id.btn_register_sure).performClick();
        try { Harness.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null, "profile"); }
        catch (AssertionError e) { System.out.println("DBG toast=" + esc(ShadowToast.getTextOfLatestToast())); throw e; }
        assertEquals(BaseInformationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(LocalStorage.getInstance().isLogin());
    }

    @Test
    public void forget() {
        RegisterAndForgetActivity a = Robolectric.buildActivity(RegisterAndForgetActivity.class,
                RegisterAndForgetActivity.startActivity(org.robolectric.RuntimeEnvironment.getApplication(), "forget")).setup().get();
        System.out.println("FORGET SCREEN:\n" + Harness.screen(a));
        a.findViewById(R.id.tv_register_prompt_2).performClick();
        System.out.println("DIAL " + shadowOf(a).getNextStartedActivity());
        type(a, R.id.ed_register_phone, "13800000001");
        a.findViewById(R.id.btn_register_code).performClick();
        Harness.waitFor(() -> Harness.smsCode("13800000001") != null, "sms");
        type(a, R.id.ed_register_code, Harness.smsCode("13800000001"));
        type(a, R.id.ed_register_password, "xyz98765#");
        type(a, R.id.ed_register_password_repeat, "xyz98765#");
        a.findViewById(R.id.btn_register_sure).performClick();
        Harness.waitFor(a::isFinishing, "finish");
        assertEquals("13800000001", shadowOf(a).getResultIntent().getStringExtra("phone"));
    }
}
