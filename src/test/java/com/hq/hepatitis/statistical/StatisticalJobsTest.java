package com.hq.hepatitis.statistical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.hq.hepatitis.Harness;
import com.hq.hepatitis.R;
import com.hq.hepatitis.bean.CountBean;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.ui.statistical.StatisticalFragment;
import com.hq.hepatitis.ui.statistical.detail.DetailActivity;
import com.hq.hepatitis.viewmodel.StatisticalViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** T1-T2: the 统计 tab (fourth tab of the main screen after a login) and its drill-down lists; CountBean.transform. */
@RunWith(RobolectricTestRunner.class)
public class StatisticalJobsTest {
    private JsonArray patients;
    private final List<ActivityController<?>> shown = new ArrayList<>();

    @Before
    public void setUp() {
        Harness.setUp();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        patients = Harness.backend.store().getAsJsonArray("patients").deepCopy();
        Harness.logIn("13800000000");
    }

    @After
    public void putBack() {
        shown.forEach(screen -> screen.pause().stop().destroy());
        Harness.backend.store().add("patients", patients);
    }

    private <T extends Activity> T show(Class<T> type, Intent intent) {
        shown.add(0, Robolectric.buildActivity(type, intent).setup());
        return type.cast(shown.get(0).get());
    }

    private MainActivity statistics() {
        MainActivity main = show(MainActivity.class, null);
        ((TabHost) main.findViewById(R.id.main_tab_host)).setCurrentTab(3);
        Harness.waitFor(() -> Harness.screen(main).contains("e抗原阳性"), "the counts");
        return main;
    }

    /** A finger drags the page down and lets go; the spinner's animation then ends, as a drawn frame ends it. */
    private static void pull(SwipeRefreshLayout view) throws Exception {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 10, 0));
        for (int y = 60; y <= 1200; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 200, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 200, 1200, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < view.getChildCount(); i++) {
            end.invoke(view.getChildAt(i));
        }
    }

    @Test
    public void overviewCountsTheDoctorsPatientsAndAPullReloadsThem() throws Exception {
        MainActivity main = statistics();
        assertTrue(Harness.screen(main), Harness.screen(main).contains("统计\n孕12-24周\n11\n孕24-32周\n11\n分娩\n2\n产后1-2月\n3\n"
                + "产后7-12月\n3\n母婴阻断情况\n成功2人\n失败1人\n孕24-32周HBV-DNA\n总数11\nHBV-DNA≥2.00E+06 1人\n"
                + "e抗原\n共30人\ne抗原阳性12人\n抗病毒情况\n需抗病毒8人\n抗病毒人数4人\n"));
        for (JsonElement p : Harness.backend.store().getAsJsonArray("patients")) {
            if (!p.getAsJsonObject().get("hbeag").getAsString().equals("阳性")) {
                p.getAsJsonObject().addProperty("hbeag", "阳性");
                break;
            }
        }
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_layout);
        pull(swipe);
        Harness.waitFor(() -> Harness.screen(main).contains("e抗原阳性13人"), "the reloaded counts");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(swipe.isRefreshing());

        // A pull's answer stops the spinner 800 ms later; the doctor goes to another tab before that.
        swipe.setRefreshing(true);
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof StatisticalFragment) {
                ((StatisticalFragment) tab).hideSwLayout();
            }
        }
        ((TabHost) main.findViewById(R.id.main_tab_host)).setCurrentTab(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(swipe.isRefreshing());
    }

    private static Set<String> codes(String screen) {
        Set<String> codes = new TreeSet<>();
        Matcher m = Pattern.compile("BK\\d+").matcher(screen);
        while (m.find()) {
            codes.add(m.group());
        }
        return codes;
    }

    /** A tall screen, so that each list shows all its rows at once. */
    @Test
    @Config(qualifiers = "h3000dp")
    public void aCountOpensTheListOfThosePatients() {
        MainActivity main = statistics();
        main.findViewById(R.id.tv_e_num).performClick();
        DetailActivity detail = show(DetailActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(Harness.screen(detail).startsWith("e抗原阳性患者\n分娩前\n分娩后\n"));
        Set<String> positive = new TreeSet<>();
        for (JsonElement p : Harness.backend.store().getAsJsonArray("patients")) {
            if (p.getAsJsonObject().get("hbeag").getAsString().equals("阳性")) {
                positive.add(p.getAsJsonObject().get("code").getAsString());
            }
        }
        Harness.waitFor(() -> codes(Harness.screen(detail)).size() == 12, "the 12 patients before and after delivery");
        assertEquals(positive, codes(Harness.screen(detail)));
    }

    @Test
    public void transformGivesEachShareOfItsTotalZeroForAnEmptyTotalAndSkipsMissingParts() {
        StatisticalViewModel m = new Gson().fromJson("{visitObject:{between_12_And_24_Number:3,total_Number:12},"
                + "blockObject:{success_Block_Number:3,fail_Block_Number:1},dnaObject:{},hbeagObject:{hbeag_Total_Number:0},"
                + "antiviralObject:{need_Antiviral_Number:8,has_Antiviral_Number:6}}", CountBean.class).transform();
        assertEquals(0.25f, m.pb1224, 0);
        assertEquals("3", m.count1224No);
        assertEquals(0f, m.pb2432, 0);
        assertEquals(0.75f, m.pbBlock, 0);
        assertEquals("成功3人 失败1人", m.sucessNum + " " + m.failedNum);
        assertEquals(0f, m.pb2432Hbvdna, 0);
        assertEquals("总数0 HBV-DNA≥2.00E+06 0人", m.totalNum + " " + m.hbvdna);
        assertEquals(0f, m.pbE, 0);
        assertEquals("共0人 e抗原阳性0人", m.totalENum + " " + m.eNum);
        assertEquals(0.75f, m.pbAntiviral, 0);
        assertEquals("需抗病毒8人 抗病毒人数6人", m.antiviralNeed + " " + m.antiviral);
        StatisticalViewModel none = new CountBean().transform();
        assertNull(none.count1224No);
        assertNull(none.sucessNum);
        assertEquals(0f, none.pbAntiviral, 0);
    }
}
