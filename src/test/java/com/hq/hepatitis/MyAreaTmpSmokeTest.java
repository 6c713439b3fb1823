package com.hq.hepatitis;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hq.hepatitis.bean.InformaionBean;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.ui.my.AboutActivity;
import com.hq.hepatitis.ui.my.consult.ConsultSetActivity;
import com.hq.hepatitis.ui.my.consult.SendNotificationActivity;
import com.hq.hepatitis.ui.my.information.BaseInformationActivity;
import com.hq.hepatitis.ui.my.information.ChooseDoctorActivity;
import com.hq.hepatitis.ui.my.information.InformationActivity;
import com.hq.hepatitis.ui.my.setting.SettingActivity;
import com.hq.hepatitis.ui.statistical.detail.DetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class MyAreaTmpSmokeTest {
    static JsonObject get(String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("hepatitis.base_url") + path).openConnection();
        if (token != null) c.setRequestProperty("token", token);
        return new Gson().fromJson(new InputStreamReader(c.getInputStream(), "UTF-8"), JsonObject.class);
    }

    @Before
    public void login() throws Exception {
        Harness.setUp();
        JsonObject r = get("user/login/13800000000/474D13E4A75D2FC9DF563E5C52420C07/2", null);
        System.out.println("login: " + r);
        String token = r.get("data").isJsonObject() ? r.getAsJsonObject("data").get("token").getAsString() : r.get("data").getAsString();
        LocalStorage.getInstance().setToken(token);
        LocalStorage.getInstance().setPhone("13800000000");
        LocalStorage.getInstance().setLogin(true);
        JsonObject p = get("user/getDoctorInfo", token);
        LocalStorage.setUser(new Gson().fromJson(p.get("data"), InformaionBean.class));
        LocalStorage.getInstance().saveUser();
    }

    <T extends android.app.Activity> T start(Class<T> c, Intent i) {
        ActivityController<T> ac = Robolectric.buildActivity(c, i == null ? new Intent(RuntimeEnvironment.getApplication(), c) : i).setup();
        return ac.get();
    }

    @Test
    public void screens() throws Exception {
        AboutActivity about = start(AboutActivity.class, null);
        System.out.println("ABOUT\n" + Harness.screen(about));
        about.findViewById(R.id.tv_app_info).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        System.out.println("WEB " + web);
        System.out.println("WEBSCREEN\n" + Harness.screen(start(com.hq.hepatitis.ui.common.ProgressWebActivity.class, web)));

        SettingActivity s = start(SettingActivity.class, SettingActivity.newInstance(RuntimeEnvironment.getApplication(), "x"));
        System.out.println("SETTING\n" + Harness.screen(s));
        assertTrue(LocalStorage.getInstance().isLogin());
        assertNotNull(LocalStorage.getUser());
        s.findViewById(R.id.llyt_shared_list).performClick();
        Intent shared = shadowOf(s).getNextStartedActivity();
        android.app.Activity sh = start(com.hq.hepatitis.ui.my.setting.PersonalInformationSharingChecklistActivity.class, shared);
        sh.findViewById(R.id.layout_jg).performClick();
        System.out.println("SHARED->" + shadowOf(sh).getNextStartedActivity());

        ChooseDoctorActivity cd = start(ChooseDoctorActivity.class, null);
        try { Harness.waitFor(() -> ((android.widget.ListView) cd.findViewById(R.id.lv)).getAdapter().getCount() > 0, "hospitals"); } catch (AssertionError e) { System.out.println("CDFAIL\n" + Harness.screen(cd) + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); throw e; }
        cd.findViewById(R.id.ll_search_pre).performClick();
        ((EditText) cd.findViewById(R.id.et_search)).setText("协和");
        System.out.println("CHOOSE\n" + Harness.screen(cd));
        cd.findViewById(R.id.tv_input_hospital).performClick();
        System.out.println("INPUT " + ShadowDialog.getLatestDialog());

        ConsultSetActivity cs = start(ConsultSetActivity.class, null);
        Harness.waitFor(() -> Harness.screen(cs).contains("发起临时通知"), "consult");
        System.out.println("CONSULT\n" + Harness.screen(cs));
        System.out.println("SEND\n" + Harness.screen(start(SendNotificationActivity.class, null)));
        System.out.println("INFO\n" + Harness.screen(start(InformationActivity.class, null)));
        Intent bi = new Intent(RuntimeEnvironment.getApplication(), BaseInformationActivity.class).putExtra("fromType", "fromType.Inner");
        BaseInformationActivity b = start(BaseInformationActivity.class, bi);
        Harness.waitFor(() -> true, "");
        System.out.println("BI\n" + Harness.screen(b));
        Intent d = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("title", "孕12-24周患者").putExtra("index", 11).putExtra("num", "1");
        DetailActivity da = start(DetailActivity.class, d);
        Harness.waitFor(() -> true, "");
        System.out.println("DETAIL\n" + Harness.screen(da));

        MainActivity main = start(MainActivity.class, null);
        com.hq.library.widget.CustomTabHost th = (com.hq.library.widget.CustomTabHost) main.findViewById(R.id.main_tab_host);
        th.setCurrentTab(3);
        Harness.waitFor(() -> Harness.screen(main).contains("成功"), "stat");
        System.out.println("STAT\n" + Harness.screen(main));
        th.setCurrentTab(4);
        Harness.waitFor(() -> true, "");
        System.out.println("MORE\n" + Harness.screen(main));
    }
}
