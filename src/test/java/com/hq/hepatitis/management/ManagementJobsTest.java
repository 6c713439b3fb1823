/*
 * Robolectric tests run the first-tab jobs a doctor performs, from the dashboard through the to-do
 * and focus lists to patient records. They work against the Harness backend and check both the
 * screens and the backend's JSON store. logIn resets the harness and snapshots the patients, which
 * putBack restores, because jobs add patients, flip flags, send suggestions and change lab sheets.
 * Static helpers stand in for the doctor: home waits for the dashboard and drains the activities
 * it started, and open and next turn each started intent into a real activity. rows and row read
 * RecyclerView contents, while pull and scrollToEnd drive refresh and paging. Tests often change
 * the store first, then refresh and compare.
 */
package com.hq.hepatitis.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hq.hepatitis.Harness;
import com.hq.hepatitis.R;
import com.hq.hepatitis.eventbus.SuggestSuccess;
import com.hq.hepatitis.ui.home.AgencyDialog;
import com.hq.hepatitis.ui.home.cases.CasesActivity;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.ui.management.advice.AdviceActivity;
import com.hq.hepatitis.ui.management.focus.FocusActivity;
import com.hq.hepatitis.ui.management.upcoming.UpComingActivity;
import com.hq.hepatitis.ui.management.upcoming.detail.PatientDetailActivity;
import com.hq.hepatitis.widget.CircleProgressBar;
import com.hq.hepatitis.widget.ImageDetailActivity;
import com.hq.library.widget.gridview.FeedPhotoModel;
import com.hyphenate.chatuidemo.ui.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

/** The 首页 tab jobs G1-G12, run as a doctor runs them from the first tab of the main screen, against the backend. */
@RunWith(RobolectricTestRunner.class)
public class ManagementJobsTest {
    static final String DOCTOR = "13800000000";
    /**
     * A deep copy of the patients taken right after log-in; putBack puts it back in place of the
     * live array.
     */
    private JsonArray patients;

    /** The patients as they were: these jobs send suggestions, handle cases, add and delete lab sheets. */
    @Before
    public void setUp() {
        patients = logIn();
    }

    /** A finished log-in (the stored login and the doctor's profile); answers the patients as they were. */
    static JsonArray logIn() {
        // Harness.setUp runs before the log-in, so each test starts from the seeded store.
        Harness.setUp();
        // Gives external storage 1,048,576 blocks with 524,288 free and available, so space checks
        // see room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        Harness.logIn(DOCTOR);
        // deepCopy keeps the snapshot unaffected by later edits to the store's own objects.
        return Harness.backend.store().getAsJsonArray("patients").deepCopy();
    }

    @After
    public void putBack() {
        // The whole array is replaced, so patients added by morePatients disappear as well as
        // edited fields being reverted.
        Harness.backend.store().add("patients", patients);
    }

    // ------------------------------------------------------------------ what a doctor does on the screens

    /** The main screen after the log-in, its first tab loaded (the first-run guide it starts is left aside). */
    static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The ranking text starting with "您当前" marks the first tab's data as loaded.
        Harness.waitFor(() -> text(main, R.id.tv_management_ranking).startsWith("您当前"), "the dashboard");
        // The empty loop pops every activity the main screen started, such as the guide, so the
        // next next() call sees only what a click started.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        return main;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void click(View view) {
        // Idling the main looper after the click runs the work the click posted before the caller
        // inspects the result.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity started last, opened as the system opens it. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // opened only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent gives the new activity the same extras the app sent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T open(Activity from, int entry, Class<T> type) {
        click(from.findViewById(entry));
        return next(from, type);
    }

    static View menu(Activity screen) {
        // Returns the first ActionMenuItemView among the toolbar's touchables, i.e. the first
        // shown menu action.
        for (View view : screen.findViewById(R.id.toolbar).getTouchables()) {
            if (view instanceof ActionMenuItemView) {
                return view;
            }
        }
        throw new AssertionError("no menu item");
    }

    /** The rows of a list, each as its shown texts on one line; waits for the first page. */
    static List<String> rows(RecyclerView list) {
        // Lists end with a footer item, so a count above 1 means at least one real row has loaded;
        // only children already laid out are read.
        Harness.waitFor(() -> list.getAdapter().getItemCount() > 1, "the list");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(Harness.text(list.getChildAt(i)).trim().replace('\n', ' '));
        }
        return rows;
    }

    /** The list's row that shows the name, scrolled into view. */
    static View row(RecyclerView list, String name) {
        // Each position is scrolled into view and laid out in turn, since off-screen rows have no
        // child view to search.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                // The newline after the name keeps it from matching a longer name that starts with
                // it.
                if (Harness.text(list.getChildAt(i)).contains(name + "\n")) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError(name + " not in the list");
    }

    static PatientDetailActivity detail(Activity list, View row) {
        click(row);
        PatientDetailActivity detail = next(list, PatientDetailActivity.class);
        // The record is ready once its action button exists in the view tree.
        Harness.waitFor(() -> detail.findViewById(R.id.tv_give_up_medicine) != null, "the record");
        return detail;
    }

    static RecyclerView focusList(FocusActivity focus, int scen) {
        // Each focus tab is a fragment with a "scen" argument: 1 for the to-do tab and 2 for the
        // handled tab, as the dashboard entries send.
        for (Fragment f : focus.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("scen") == scen) {
                return f.getView().findViewById(R.id.recyclerView_upcoming);
            }
        }
        throw new AssertionError("no tab " + scen);
    }

    /** A finger pulls the list down and lets go; the spinner's end (an animation Robolectric does not draw) refreshes. */
    static void pull(SwipeRefreshLayout swipe) {
        // The finger goes down at y 10, moves in 60 px steps from 20 to 800 (14 moves), and lifts
        // at 800 at t+900 ms.
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 20; y <= 800; y += 60) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 50, 800, 0));
        assertTrue("the pull shows the spinner", swipe.isRefreshing());
        try {
            // The private mListener field is read by reflection; if the library lacks that field,
            // the lookup fails and is rethrown as IllegalStateException.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A finger drags the list up until its footer shows, which loads the next page. */
    static void scrollToEnd(RecyclerView list) {
        // A 100,000 px scroll is far past any page, so the footer comes into view; idling then
        // runs the load-more it triggers.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static JsonObject patient(String id) {
        for (JsonElement p : Harness.backend.store().getAsJsonArray("patients")) {
            // Patients are matched on "user_Id"; an unknown id fails the test with an
            // AssertionError.
            if (p.getAsJsonObject().get("user_Id").getAsString().equals(id)) {
                return p.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    /** n more patients of this doctor made like the template one (a list of more than one page). */
    static void morePatients(String template, int n) {
        // Copy k gets user_Id "x"+k, phone "1370000"+(1000+k) (k=0 gives 13700001000, k=20 gives
        // 13700001020), name 患者k, suspend 0 and read "1".
        for (int k = 0; k < n; k++) {
            JsonObject p = patient(template).deepCopy();
            p.addProperty("user_Id", "x" + k);
            p.addProperty("phone", "1370000" + (1000 + k));
            p.addProperty("name", "患者" + k);
            p.addProperty("suspend", 0);
            p.addProperty("read", "1");
            Harness.backend.store().getAsJsonArray("patients").add(p);
        }
    }

    static int background(View view) {
        // Casts the background to ColorDrawable, so a row whose background is not a plain colour
        // throws ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    static int color(int id) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void g1DashboardShowsTheCountsRingRankingAndScoreAndRefreshesOnPull() {
        MainActivity main = home();
        // The expected figures come from the seeded patients of DOCTOR.
        assertEquals("30", text(main, R.id.tv_management_management));
        assertEquals("2", text(main, R.id.tv_management_baby));
        assertEquals("4／8", text(main, R.id.tv_management_antiviral));
        int[] stages = {R.id.tv_management_12_24, R.id.tv_management_24_32, R.id.tv_management_childbirth,
                R.id.tv_management_postpartum_4_8, R.id.tv_management_postpartum_7_12};
        StringBuilder counts = new StringBuilder();
        for (int id : stages) {
            counts.append(text(main, id)).append(' ');
        }
        // Each count is followed by a space, hence the trailing space after the fifth.
        assertEquals("2 2 1 2 2 ", counts.toString());
        assertEquals("3人", text(main, R.id.tv_management_processed));
        assertEquals("2人", text(main, R.id.tv_management_had_deal));
        assertEquals("您当前全国排名1位", text(main, R.id.tv_management_ranking));
        assertEquals("根据综合评分进行排序，当前评分92.5分", text(main, R.id.tv_management_score));
        CircleProgressBar ring = main.findViewById(R.id.circle_proggress_management);
        // The ring's total equals the sum of the five stage counts: 2+2+1+2+2 = 9.
        assertEquals(9, ring.getTotal(), 0);

        // Marking u15 as a to-do in the store adds her to the 12-24 stage after the refresh,
        // giving 3 there and a ring total of 10.
        patient("u15").addProperty("todo", true);
        pull(main.findViewById(R.id.swipe_layout_management));
        Harness.waitFor(() -> text(main, R.id.tv_management_12_24).equals("3"), "the refreshed counts");
        assertEquals(10, ring.getTotal(), 0);
    }

    @Test
    public void g2DashboardOpensTheFocusListsAndTheToDoListOfEachStageOrAll() {
        MainActivity main = home();
        int[] entries = {R.id.rl_todo_management_focus, R.id.rl_had_management_focus, R.id.rl_management_12_24,
                R.id.rl_management_24_32, R.id.rl_management_childbirth, R.id.rl_management_postpartum_4_8,
                R.id.rl_management_postpartum_7_12, R.id.rl_management_all};
        List<String> opened = new ArrayList<>();
        for (int entry : entries) {
            click(main.findViewById(entry));
            // Each entry's intent is reduced to its class name without the package, its "scen"
            // extra (or "FOLLOWUP" when absent, else 0) and its "TITLE".
            Intent intent = shadowOf(main).getNextStartedActivity();
            opened.add(intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + " "
                    + intent.getIntExtra("scen", intent.getIntExtra("FOLLOWUP", 0)) + " " + intent.getStringExtra("TITLE"));
        }
        // The focus entries carry scen 1 and 2 and no title; the stage entries carry FOLLOWUP 1 to
        // 6 and the title shown on the list.
        assertEquals(Arrays.asList("FocusActivity 1 null", "FocusActivity 2 null", "UpComingActivity 1 孕12-24周访视",
                "UpComingActivity 2 孕24-32周访视", "UpComingActivity 3 分娩访视", "UpComingActivity 4 产后1-2月访视",
                "UpComingActivity 5 产后7-12月访视", "UpComingActivity 6 待办工作"), opened);
        click(main.findViewById(R.id.rl_ranking));
        // The ranking row starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void g3ToDoListOfAStageAndOfAllWithStickyStageHeadersPagesAndRefreshes() {
        // 21 copies of u04 make the all-stages list longer than one page.
        morePatients("u04", 21);
        MainActivity main = home();
        UpComingActivity stage = open(main, R.id.rl_management_12_24, UpComingActivity.class);
        RecyclerView list = stage.findViewById(R.id.recyclerView_upcoming);
        // The 12-24 stage shows its two patients, then the footer, because the copies do not
        // appear in this stage's list.
        assertEquals(Arrays.asList("王芳 孕14+1周 8天未处理", "李婉清 孕18+2周 3天未处理", "没有更多了"), rows(list));
        // Eight days untreated gets the white badge text; three days gets the upcoming_text
        // colour.
        assertEquals("six days or more get the white badge", color(R.color.white),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_upcoming_date)).getCurrentTextColor());
        assertEquals(color(R.color.upcoming_text), ((TextView) list.getChildAt(1).findViewById(R.id.tv_upcoming_date)).getCurrentTextColor());
        patient("u15").addProperty("todo", true);
        pull(stage.findViewById(R.id.swipe_layout_upcoming));
        // 4 items means three rows plus the footer once u15 joins.
        Harness.waitFor(() -> list.getAdapter().getItemCount() == 4, "the refreshed list");
        assertEquals("韩雪梅 孕13周 0天未处理", rows(list).get(2));

        UpComingActivity all = open(main, R.id.rl_management_all, UpComingActivity.class);
        RecyclerView allList = all.findViewById(R.id.recyclerView_upcoming);
        assertEquals("孕12-24周访视 王芳 孕14+1周 8天未处理", rows(allList).get(0));
        assertEquals("李婉清 孕18+2周 3天未处理", rows(allList).get(1));
        // 21 items are 20 rows of page 0 and the footer.
        assertEquals("page 0 and the footer", 21, allList.getAdapter().getItemCount());
        // The sticky header is the second child of the list's FrameLayout parent, drawn over the
        // list.
        View header = ((FrameLayout) allList.getParent()).getChildAt(1);
        assertEquals("孕12-24周访视", Harness.text(header).trim());
        scrollToEnd(allList);
        // Page 1 adds 11 items, for 32 in all.
        Harness.waitFor(() -> allList.getAdapter().getItemCount() == 32, "page 1");
        assertEquals("the header follows the section at the top", "孕24-32周访视", Harness.text(header).trim());
        scrollToEnd(allList);
        // After the second scroll, the last laid-out child is the footer saying there is no more.
        assertEquals("没有更多了", Harness.text(allList.getChildAt(allList.getChildCount() - 1)).trim());
    }

    @Test
    public void g4HelpIconShowsTheToDoHelpAndEitherButtonClosesIt() {
        UpComingActivity list = open(home(), R.id.rl_management_all, UpComingActivity.class);
        // The help dialog is reopened for each button, so both the commit and the delete button
        // are shown to close it.
        for (int button : new int[]{R.id.tv_commit, R.id.iv_delete}) {
            click(menu(list));
            Dialog help = ShadowDialog.getLatestDialog();
            assertTrue(help instanceof AgencyDialog && help.isShowing());
            assertTrue(Harness.screen(list).contains("待办工作说明"));
            click(help.findViewById(button));
            assertFalse(help.isShowing());
        }
    }

    @Test
    public void g5FocusPatientsInTwoTabsWithUnreadDotsAndPaging() {
        // 21 copies of u05 make the focus to-do tab longer than one page.
        morePatients("u05", 21);
        MainActivity main = home();
        FocusActivity focus = open(main, R.id.rl_todo_management_focus, FocusActivity.class);
        assertEquals(0, focus.getViewPager().getCurrentItem());
        RecyclerView todo = focusList(focus, 1);
        assertEquals(Arrays.asList("张晓燕 孕22+5周 HBV-DNA： 8.6E+06 IU/ml ALT： 96", "郑雪 产后5天 HBV-DNA： 6.3E+06 IU/ml ALT： 88",
                "孙丽 孕28+1周 HBV-DNA： 4.2E+05 IU/ml ALT： 58"), rows(todo).subList(0, 3));
        for (int i = 0; i < 3; i++) {
            // Rows 0 and 1 show the red unread dot; row 2 does not.
            assertEquals("unread dot of row " + i, i < 2, todo.getChildAt(i).findViewById(R.id.img_red).getVisibility() == View.VISIBLE);
        }
        assertEquals(color(R.color.patient_remind_bag), ((TextView) todo.getChildAt(0).findViewById(R.id.tv_focus_alt)).getCurrentTextColor());
        // 21 items are 20 rows and the footer.
        assertEquals(21, todo.getAdapter().getItemCount());
        View tapped = todo.getChildAt(0);
        // The view is taken before notifyDataSetChanged, so clicking it hits a row whose position
        // is not yet re-bound.
        todo.getAdapter().notifyDataSetChanged();
        tapped.performClick();
        assertNull("a row tapped before the refreshed list is laid out opens nothing", shadowOf(focus).getNextStartedActivity());
        scrollToEnd(todo);
        // Page 1 brings the count from 21 to 25.
        Harness.waitFor(() -> todo.getAdapter().getItemCount() == 25, "page 1");

        RecyclerView handled = focusList(focus, 2);
        assertEquals(Arrays.asList("陈琳 产后7周 HBV-DNA： 3.0E+04 IU/ml ALT： 38", "周婷 孕31+2周 HBV-DNA： 1.2E+03 IU/ml ALT： 33", "没有更多了"),
                rows(handled));
        // The two handled rows get different background colours, which is how the list tells the
        // two handled states apart.
        assertEquals(color(R.color.patient_not_Medical), background(handled.getChildAt(0)));
        assertEquals(color(R.color.patient_had_Medical), background(handled.getChildAt(1)));
        assertEquals("the handled entry opens the second tab", 1,
                open(main, R.id.rl_had_management_focus, FocusActivity.class).getViewPager().getCurrentItem());
    }

    @Test
    public void g6PatientDetailFromEitherListShowsTheRecordAndTheFocusPathMarksItRead() {
        MainActivity main = home();
        UpComingActivity stage = open(main, R.id.rl_management_postpartum_4_8, UpComingActivity.class);
        RecyclerView list = stage.findViewById(R.id.recyclerView_upcoming);
        rows(list);
        // The row's content area, not the whole row, is what opens the record from a stage list.
        PatientDetailActivity detail = detail(stage, list.getChildAt(0).findViewById(R.id.ly_upcoming_content));
        String record = Harness.screen(detail);
        // Each fragment must appear in the record text, covering header, delivery, feeding, lab
        // results, treatment, both babies and the lab-sheet grid.
        for (String shown : new String[]{"待办患者详情\n病历\n诊疗建议\n冯娟\n产后6周\n末次月经: 2024-06-20\n预产期: 2025-03-27\n",
                "分娩情况\n分娩时间：2025-03-25\n分娩方式：剖宫产\n分娩胎数：2\n喂养情况\n喂养方式: 母乳喂养\n产妇化验结果 (产后4~8周访视)\nHBV-DNA\n<20 IU/ml\n乙肝五项\nHBsAg阳性 HBeAg阴性\nALT\n22\n",
                "乙肝治疗情况：尚无服用抗病毒或保肝药物记录\n宝宝1信息（出生时）\n", "宝宝2信息（出生时）\n体重: 2480\n", "Apgar评分：6\n",
                "乙肝疫苗第3针\n未到接种时间\n", "化验单\n+\n"}) {
            assertTrue(shown + " in\n" + record, record.contains(shown));
        }
        assertFalse("the pregnancy section belongs to stages 1-3", record.contains("妊娠相关检查"));
        // Two lab-sheet photos plus the add cell make 3.
        assertEquals("two lab-sheet photos and the add cell", 3, ((GridView) detail.findViewById(R.id.gv_photo)).getAdapter().getCount());
        assertEquals("下一步", text(detail, R.id.tv_give_up_medicine));
        // The bottom action labelled 下一步 moves the record's pager to its second page.
        click(detail.findViewById(R.id.llyt_record_give_up_medicine));
        assertEquals(1, detail.getViewPager().getCurrentItem());

        FocusActivity focus = open(main, R.id.rl_todo_management_focus, FocusActivity.class);
        RecyclerView todo = focusList(focus, 1);
        rows(todo);
        detail = detail(focus, todo.getChildAt(0));
        record = Harness.screen(detail);
        assertTrue(record, record.startsWith("完整病历\n重点关注患者\n病历\n处理\n张晓燕\n"));
        assertTrue(record, record.contains("HBV-DNA\n8.6E+06 IU/ml\n日期：2025-05-10\n"));
        assertTrue(record, record.contains("阴道出血：2025-02-14\n性质：少量褐色分泌物\n措施：卧床休息，口服黄体酮\n"));
        // Opening the record from the focus list marks it read, which clears the dot and sets the
        // store's read field to "1".
        Harness.waitFor(() -> todo.getChildAt(0).findViewById(R.id.img_red).getVisibility() == View.GONE, "the dot to go");
        assertEquals("1", patient("u02").get("read").getAsString());
    }

    @Test
    public void g7AddLabSheetsPicksUpToNineCompressesUploadsAndAddsCells() throws Exception {
        // Ten pictures are made available on the device so the picker has more than its limit.
        Harness.devicePictures(10);
        UpComingActivity stage = open(home(), R.id.rl_management_postpartum_4_8, UpComingActivity.class);
        RecyclerView list = stage.findViewById(R.id.recyclerView_upcoming);
        rows(list);
        PatientDetailActivity detail = detail(stage, list.getChildAt(0).findViewById(R.id.ly_upcoming_content));
        GridView grid = detail.findViewById(R.id.gv_photo);
        // Position 2 follows the two photos, so it is the add cell, which starts the picker for a
        // result.
        click(grid.getAdapter().getView(2, null, grid));

        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        me.nereo.multi_image_selector.MultiImageSelectorActivity picker = Robolectric.buildActivity(
                me.nereo.multi_image_selector.MultiImageSelectorActivity.class, pick.intent).setup().get();
        // The picker's picture grid is found by position: the third child of the content view's
        // first child.
        GridView pictures = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        // Ten picks against a limit of nine make the last one refused with the limit toast.
        for (int k = 0; k < 10; k++) {
            pictures.performItemClick(null, k, k);
        }
        assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
        Button done = null;
        for (View view : picker.findViewById(android.R.id.content).getTouchables()) {
            // Keeps the last Button whose text starts with 完成, which shows the picked count.
            done = view instanceof Button && ((Button) view).getText().toString().startsWith("完成") ? (Button) view : done;
        }
        assertEquals("完成(9/9)", done.getText().toString());
        click(done);
        // The picker's result is handed back to the detail screen as the system would deliver it.
        shadowOf(detail).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Harness.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()), "the upload");
        // 12 cells are 2 old photos, 9 new ones and the add cell; the store then holds 11 lab
        // sheets.
        assertEquals(12, grid.getAdapter().getCount());
        JsonArray sheets = patient("u09").getAsJsonArray("assays");
        assertEquals(11, sheets.size());
        String url = ((FeedPhotoModel) grid.getAdapter().getItem(10)).url;
        // Uploaded pictures are served under the backend's base URL, taken from the
        // hepatitis.base_url property, plus files/upload/.
        assertTrue(url, url.startsWith(System.getProperty("hepatitis.base_url") + "files/upload/"));
        // Reading the URL back proves the uploaded picture is served, not just recorded.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue("the compressed picture is served back", in.readAllBytes().length > 0);
        }
    }

    @Test
    public void g8LabSheetPhotoFullScreenIsDeletedAndItsCellGoes() {
        UpComingActivity stage = open(home(), R.id.rl_management_postpartum_4_8, UpComingActivity.class);
        RecyclerView list = stage.findViewById(R.id.recyclerView_upcoming);
        rows(list);
        PatientDetailActivity detail = detail(stage, list.getChildAt(0).findViewById(R.id.ly_upcoming_content));
        GridView grid = detail.findViewById(R.id.gv_photo);
        // Position 1 is the second lab-sheet photo; tapping it opens the full-screen view.
        click(grid.getAdapter().getView(1, null, grid));
        ImageDetailActivity photo = next(detail, ImageDetailActivity.class);
        assertEquals("化验单\n删除\n", Harness.screen(photo));
        click(menu(photo));
        // The confirmation dialog is rendered after the screen text under a [dialog] line.
        assertTrue(Harness.screen(photo).endsWith("[dialog]\n确定要删除化验单吗?\n取消\n确定\n"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.waitFor(photo::isFinishing, "the delete");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // One photo and the add cell remain; the remaining photo is a105, and the store keeps one
        // sheet.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("a105", ((FeedPhotoModel) grid.getAdapter().getItem(0)).id);
        assertEquals(1, patient("u09").getAsJsonArray("assays").size());
    }

    @Test
    public void g9SuggestionIsSentTheRowLeavesTheToDoListAndTheDashboardCountDrops() {
        MainActivity main = home();
        UpComingActivity stage = open(main, R.id.rl_management_12_24, UpComingActivity.class);
        RecyclerView list = stage.findViewById(R.id.recyclerView_upcoming);
        rows(list);
        // Row 1 of the 12-24 stage is 李婉清, patient u01.
        PatientDetailActivity detail = detail(stage, list.getChildAt(1).findViewById(R.id.ly_upcoming_content));
        click(detail.findViewById(R.id.llyt_record_give_up_medicine));
        Harness.waitFor(() -> Harness.screen(detail).contains("诊疗建议\nHBV-DNA"), "the proposed suggestion");
        String advice = Harness.screen(detail);
        assertTrue(advice, advice.contains("异常结果\n母亲：\nHBV-DNA 异常\n乙肝五项 HBsAg阳性 HBeAg阳性\n诊疗建议\nHBV-DNA 3.5E+07 IU/ml，病毒载量高"));
        assertEquals("发出建议", text(detail, R.id.tv_give_up_medicine));
        // A second press before the doctor confirms the advice sends nothing, so the screen stays
        // open.
        click(detail.findViewById(R.id.llyt_record_give_up_medicine));
        assertFalse("ignored until the doctor confirms", detail.isFinishing());

        ((EditText) detail.findViewById(R.id.et_medical_advicel)).setText("孕24周起口服替诺福韦，4周后复查HBV-DNA。");
        // tv_medical confirms the advice text, after which the bottom action sends it.
        click(detail.findViewById(R.id.tv_medical));
        click(detail.findViewById(R.id.llyt_record_give_up_medicine));
        Harness.waitFor(detail::isFinishing, "the suggestion sent");
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // 李婉清 leaves the stage list, and the dashboard's 12-24 count falls from 2 to 1.
        assertEquals(Arrays.asList("王芳 孕14+1周 8天未处理", "没有更多了"), rows(list));
        assertEquals("1", text(main, R.id.tv_management_12_24));
        // The store records the doctor's text, the HBV-DNA value shown, and the patient's to-do
        // flag cleared.
        JsonObject sent = patient("u01").getAsJsonArray("suggestions").get(0).getAsJsonObject();
        assertEquals("孕24周起口服替诺福韦，4周后复查HBV-DNA。", sent.get("consulting_Suggestion").getAsString());
        assertEquals("3.5E+07 IU/ml", sent.get("liver_HBV_DNA_Result").getAsString());
        assertFalse(patient("u01").get("todo").getAsBoolean());

        patient("u15").addProperty("todo", true);
        pull(stage.findViewById(R.id.swipe_layout_upcoming));
        // After the refresh, the list holds 王芳, 韩雪梅 and the footer.
        Harness.waitFor(() -> list.getAdapter().getItemCount() == 3, "the refreshed list");
        // A SuggestSuccess event with no row opened since must remove nothing from the list.
        EventBus.getDefault().post(new SuggestSuccess(1, true));
        assertEquals("a later suggestion, no row opened since, takes no row", 3, rows(list).size());
    }

    @Test
    public void g10FocusPatientIsHandledWithAReasonAndMovesToTheHandledTab() {
        MainActivity main = home();
        FocusActivity focus = open(main, R.id.rl_todo_management_focus, FocusActivity.class);
        RecyclerView todo = focusList(focus, 1);
        RecyclerView handled = focusList(focus, 2);
        rows(todo);
        rows(handled);
        // Row 1 of the to-do tab is 郑雪, patient u08.
        PatientDetailActivity detail = detail(focus, todo.getChildAt(1));
        click(detail.findViewById(R.id.llyt_record_give_up_medicine));
        ViewGroup reasons = detail.findViewById(R.id.ly_detal_container);
        assertEquals("已开始抗病毒治疗\n患者拒绝抗病毒治疗\n复查后指标已好转\n已转诊至其他医院\n", Harness.text(reasons));
        assertEquals("确认处理", text(detail, R.id.tv_give_up_medicine));
        click(detail.findViewById(R.id.llyt_record_give_up_medicine));
        // Pressing before a reason is chosen leaves the screen open.
        assertFalse("ignored until a reason is chosen", detail.isFinishing());

        // The first reason is stored as "1", with the typed remark beside it.
        click(reasons.getChildAt(0));
        ((EditText) detail.findViewById(R.id.et_deal)).setText("已口服替诺福韦");
        click(detail.findViewById(R.id.llyt_record_give_up_medicine));
        Harness.waitFor(detail::isFinishing, "the case handled");
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        List<String> left = rows(todo);
        // 郑雪 is gone from the to-do tab, leaving 张晓燕 then 孙丽 among three laid-out children.
        assertTrue(left.toString(), left.size() == 3 && left.get(0).startsWith("张晓燕 ") && left.get(1).startsWith("孙丽 "));
        assertTrue(rows(handled).get(0).startsWith("郑雪 "));
        assertEquals(color(R.color.patient_had_Medical), background(handled.getChildAt(0)));
        // The dashboard's to-do count falls from 3 to 2 and its handled count rises from 2 to 3.
        assertEquals("2人", text(main, R.id.tv_management_processed));
        assertEquals("3人", text(main, R.id.tv_management_had_deal));
        JsonObject u08 = patient("u08");
        // Focus "2" marks her handled; reason "1" is the first choice; the remark is the typed
        // text.
        assertEquals("2 1 已口服替诺福韦", u08.get("focus").getAsString() + " " + u08.get("reason").getAsString() + " " + u08.get("remark").getAsString());
    }

    @Test
    public void g11CallOrMessageThePatientAndOpenTheFullCaseRecord() {
        UpComingActivity stage = open(home(), R.id.rl_management_postpartum_4_8, UpComingActivity.class);
        RecyclerView list = stage.findViewById(R.id.recyclerView_upcoming);
        rows(list);
        PatientDetailActivity detail = detail(stage, list.getChildAt(0).findViewById(R.id.ly_upcoming_content));
        click(detail.findViewById(R.id.llyt_record_call_phone));
        Intent call = shadowOf(detail).getNextStartedActivity();
        // Calling opens the dialer with the patient's number rather than placing the call.
        assertEquals(Intent.ACTION_DIAL + " tel:13900000009", call.getAction() + " " + call.getData());
        click(detail.findViewById(R.id.llyt_record_send_message));
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opens with the patient's phone as userId and her name as nick.
        assertEquals("13900000009 冯娟", chat.getStringExtra("userId") + " " + chat.getStringExtra("nick"));
        assertEquals("完整病历", Harness.text(menu(detail)).trim());
        click(menu(detail));
        Intent cases = shadowOf(detail).getNextStartedActivity();
        assertEquals(CasesActivity.class.getName() + " 13900000009", cases.getComponent().getClassName() + " " + cases.getStringExtra("phone"));
    }

    @Test
    public void g12SuggestionHistoryOfAPatientFromHerSummary() {
        MainActivity main = home();
        // Tab 1 is the patient management list.
        click(((TabHost) main.findViewById(R.id.main_tab_host)).getTabWidget().getChildTabViewAt(1));
        RecyclerView list = main.findViewById(R.id.recyclerView_home);
        Harness.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1, "the patients");
        click(row(list, "周婷"));
        // Tapping a patient row opens a summary dialog whose advice-record button starts the
        // suggestion history.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_advice_record));
        AdviceActivity history = next(main, AdviceActivity.class);
        Harness.waitFor(() -> Harness.screen(history).contains("孕24-32周访视"), "the history");
        String shown = Harness.screen(history);
        // The history must end with the seeded 24-32 week suggestion for 周婷, with its time,
        // abnormal results and advice.
        assertTrue(shown, shown.contains("诊疗建议记录\n") && shown.endsWith("\n孕24-32周访视\n2025-03-28 14:12\n母亲\nHBV-DNA 异常\n"
                + "乙肝五项 HBsAg阳性 HBeAg阳性\nHBV-DNA高，建议孕24-28周开始口服替诺福韦抗病毒治疗，每4-8周复查肝功能。\n"));
    }
}
