package com.hq.hepatitis;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.hq.hepatitis.bean.InformaionBean;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.management.ManagementFragment;
import com.hq.hepatitis.ui.management.advice.AdviceActivity;
import com.hq.hepatitis.ui.management.focus.FocusActivity;
import com.hq.hepatitis.ui.management.upcoming.UpComingActivity;
import com.hq.hepatitis.ui.management.upcoming.detail.PatientDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class MgmtScratchTest {
    @Before
    public void setUp() throws Exception {
        Harness.setUp();
        String base = System.getProperty("hepatitis.base_url");
        String json;
        try (InputStream in = new URL(base + "user/login/13800000000/474D13E4A75D2FC9DF563E5C52420C07/2").openStream()) {
            json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        String token = new Gson().fromJson(json, com.google.gson.JsonObject.class).get("data").getAsString();
        LocalStorage.getInstance().setToken(token);
        InformaionBean u = new InformaionBean();
        u.setDoctor_Id("D0001");
        LocalStorage.user = u;
    }

    private static void out(String s) {
        try {
            java.nio.file.Files.write(java.nio.file.Paths.get("/tmp/mgmt/out.txt"), (s + "\n").getBytes("UTF-8"),
                    java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    @Test
    public void dashboardAndLists() {
        UpComingActivity host = Robolectric.buildActivity(UpComingActivity.class,
                intent(UpComingActivity.class).putExtra("FOLLOWUP", 6).putExtra("TITLE", "待办工作")).setup().get();
        Harness.waitFor(() -> Harness.screen(host).contains("天未处理"), "upcoming rows");
        out("UPCOMING ALL:\n" + Harness.screen(host));
        ManagementFragment f = new ManagementFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        Harness.waitFor(() -> Harness.text(f.getView()).contains("您当前全国排名"), "dashboard");
        out("DASHBOARD:\n" + Harness.text(f.getView()));
        f.getView().findViewById(R.id.rl_management_12_24).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        out("NEXT: " + next);

        UpComingActivity one = Robolectric.buildActivity(UpComingActivity.class, next).setup().get();
        Harness.waitFor(() -> !one.isFinishing(), "x");
        Harness.waitFor(() -> Harness.screen(one).contains("天未处理") || Harness.screen(one).contains("暂无"), "stage rows");
        out("UPCOMING 1:\n" + Harness.screen(one));
        RecyclerView rv = one.findViewById(R.id.recyclerView_upcoming);
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920);
        one.findViewById(R.id.ly_upcoming_content).performClick();
        Intent detail = shadowOf(one).getNextStartedActivity();
        out("DETAIL: " + detail.getExtras());
        ActivityController<PatientDetailActivity> dc = Robolectric.buildActivity(PatientDetailActivity.class, detail).setup();
        PatientDetailActivity d = dc.get();
        Harness.waitFor(() -> Harness.screen(d).contains("基本信息") || Harness.screen(d).contains("预产期"), "detail");
        out("PATIENT DETAIL:\n" + Harness.screen(d));
        d.findViewById(R.id.llyt_record_give_up_medicine).performClick();
        Harness.waitFor(() -> Harness.screen(d).contains("诊疗建议"), "advice tab");
        d.findViewById(R.id.tv_medical).performClick();
        Harness.waitFor(() -> true, "idle");
        out("ADVICE TAB:\n" + Harness.screen(d));
        android.widget.EditText et = d.findViewById(R.id.et_medical_advicel);
        if (et.getText().length() == 0) et.setText("建议复查HBV-DNA");
        Harness.waitFor(() -> true, "idle");
        d.findViewById(R.id.llyt_record_give_up_medicine).performClick();
        Harness.waitFor(d::isFinishing, "suggestion sent");
        out("DASH AFTER:\n" + Harness.text(f.getView()));
    }

    @Test
    public void focusAndDeal() {
        FocusActivity a = Robolectric.buildActivity(FocusActivity.class, intent(FocusActivity.class).putExtra("scen", 1)).setup().get();
        Harness.waitFor(() -> Harness.screen(a).contains("HBV-DNA"), "focus rows");
        out("FOCUS:\n" + Harness.screen(a));
        RecyclerView rv = a.findViewById(R.id.recyclerView_upcoming);
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920);
        rv.getLayoutManager().findViewByPosition(0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        out("DETAIL: " + detail.getExtras());
        PatientDetailActivity d = Robolectric.buildActivity(PatientDetailActivity.class, detail).setup().get();
        Harness.waitFor(() -> Harness.screen(d).contains("预产期"), "detail");
        d.findViewById(R.id.llyt_record_give_up_medicine).performClick();
        Harness.waitFor(() -> Harness.screen(d).contains("处理原因"), "deal tab");
        out("DEAL TAB:\n" + Harness.screen(d));
        android.widget.LinearLayout c = d.findViewById(R.id.ly_detal_container);
        Harness.waitFor(() -> c.getChildCount() > 0, "reasons");
        c.getChildAt(0).performClick();
        d.findViewById(R.id.llyt_record_give_up_medicine).performClick();
        Harness.waitFor(d::isFinishing, "deal sent");
        Harness.waitFor(() -> true, "idle");
        out("FOCUS AFTER:\n" + Harness.screen(a));
    }

    @Test
    public void advice() {
        AdviceActivity a = Robolectric.buildActivity(AdviceActivity.class, intent(AdviceActivity.class).putExtra("PAITENT_ID", "u12")).setup().get();
        Harness.waitFor(() -> Harness.screen(a).contains("宝宝") || Harness.screen(a).contains("母亲"), "advice");
        Harness.waitFor(() -> true, "idle");
        out("ADVICE:\n" + Harness.screen(a));
        for (String[] p : new String[][]{{"u12", "13900000012", "5"}, {"u07", "13900000007", "3"}, {"u09", "13900000009", "4"}}) {
            PatientDetailActivity d = Robolectric.buildActivity(PatientDetailActivity.class, intent(PatientDetailActivity.class)
                    .putExtra("scen", 2).putExtra("USER_ID", p[0]).putExtra("USER_PHONE", p[1]).putExtra("FOLLOW_UP", Integer.parseInt(p[2]))).setup().get();
            Harness.waitFor(() -> Harness.screen(d).contains("预产期"), "detail " + p[0]);
            out("DETAIL " + p[0] + ":\n" + Harness.screen(d));
        }
    }
}
