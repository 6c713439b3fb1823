/*
 * Drives the 患者管理 tab end to end under Robolectric: each test logs in through Harness, opens the
 * main screen's second tab and taps rows, dialogs, popups and buttons as a user would, then checks
 * screen text, started intents and the backend's JSON store. The static helpers are shared with
 * HomeRulesTest and rely on the session and store that begin sets up, so they run only between
 * begin and end. The backend store is the state tests share: tests add and delete lab sheets in
 * it, so begin keeps a deep copy of the patients and end writes that copy back after draining the
 * main looper.
 */
package com.hq.hepatitis.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hq.hepatitis.Harness;
import com.hq.hepatitis.R;
import com.hq.hepatitis.ui.home.PaitentManagerFragment;
import com.hq.hepatitis.ui.home.among.AmongActivity;
import com.hq.hepatitis.ui.home.babycases.BabyCasesActivity;
import com.hq.hepatitis.ui.home.cases.CasesActivity;
import com.hq.hepatitis.ui.home.search.SearchActivity;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.widget.TRecyclerView;
import com.hq.library.widget.ImageActivity;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** The 患者管理 tab jobs P1-P10, run as a doctor runs them from the second tab of the main screen, against the backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Copy of the store's patients taken before each test; end writes it back so every test starts
     * from the same data.
     */
    private JsonArray patients;

    @Before
    public void setUp() {
        patients = begin();
    }

    @After
    public void putBack() {
        end(patients);
    }

    /** A logged-in doctor on a fresh device; returns the patients as they were (these jobs add and delete lab sheets). */
    static JsonArray begin() {
        Harness.setUp();
        // Registers StatFs figures for external storage: 1<<20 = 1,048,576 blocks in all, of which
        // 1<<19 = 524,288 are free and available.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        // The login must come before any screen is built, since patientTab expects the second tab
        // to load patient lists for this doctor.
        Harness.logIn("13800000000");
        // deepCopy matters: Gson's getAsJsonArray returns the live array the tests mutate, so
        // keeping only a reference would put the mutated data back.
        return Harness.backend.store().getAsJsonArray("patients").deepCopy();
    }

    /** Lets the clicks' posted work run, as the device's looper would (ButterKnife re-enables clicks so); puts the patients back. */
    static void end(JsonArray patients) {
        // Order matters: the posted work runs before the patients array is replaced, so any
        // request it makes still meets the test's data.
        shadowOf(Looper.getMainLooper()).idle();
        // JsonObject.add replaces the existing "patients" member with the saved copy.
        Harness.backend.store().add("patients", patients);
    }

    // ------------------------------------------------------------------ what a doctor does on the screens

    /** Runs the looper, its clock going on (frames, posted work), until the condition holds. */
    static void waitFor(BooleanSupplier condition, String what) {
        Harness.waitFor(() -> {
            // Each check first advances the main looper's clock by 50 ms, so delayed callbacks and
            // responses can arrive between checks; how many checks are made is left to
            // Harness.waitFor.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        }, what);
    }

    /** The main screen after the log-in, its second tab tapped and loaded. */
    static MainActivity patientTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains every intent MainActivity started on its way up, so later getNextStartedActivity
        // calls see only what the test's own taps started.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        ((TabHost) main.findViewById(R.id.main_tab_host)).getTabWidget().getChildTabViewAt(1).performClick();
        // Item counts include a footer row, so a count above 1 means at least one patient row has
        // loaded on both the 分娩前 and 分娩后 lists.
        waitFor(() -> tab(main, 0).getAdapter().getItemCount() > 1 && tab(main, 1).getAdapter().getItemCount() > 1, "the patient lists");
        return main;
    }

    /**
     * Returns the first PaitentManagerFragment attached to the screen's support fragment manager,
     * so it serves MainActivity, SearchActivity and any other screen hosting one; with none
     * attached the test fails.
     */
    static PaitentManagerFragment manager(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof PaitentManagerFragment) {
                return (PaitentManagerFragment) f;
            }
        }
        throw new AssertionError("no patient manager");
    }

    /** The list of tab 0 (分娩前) or 1 (分娩后). */
    static RecyclerView tab(FragmentActivity screen, int type) {
        // The home fragment of that type must already have a view; otherwise getView() is null and
        // this throws.
        return manager(screen).getHomeFragment(type).getView().findViewById(R.id.recyclerView_home);
    }

    /** The row of the named patient, scrolled into view. */
    static View row(RecyclerView list, String name) {
        // Scrolls one position at a time and, after a 50 ms idle for layout, scans only the
        // children on screen, since a RecyclerView holds views just for the visible rows.
        for (int k = 0; k < list.getAdapter().getItemCount(); k++) {
            list.scrollToPosition(k);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int i = 0; i < list.getChildCount(); i++) {
                // Matching the name plus a newline keeps a short name from matching a longer name
                // that begins with it.
                if (Harness.text(list.getChildAt(i)).startsWith(name + "\n")) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Taps the patient's row: the summary dialog. */
    static Dialog summary(RecyclerView list, String name) {
        // The idle lets the click's posted work open the dialog before it is read.
        row(list, name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This is the latest dialog of the whole run, so it is the tapped patient's dialog only
        // when the click opened one.
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the tab's title in the strip. */
    static void showTab(FragmentActivity screen, String title) {
        ArrayList<View> found = new ArrayList<>();
        // Collects views in the indicator strip whose text contains the title; the first match's
        // parent is clicked as the tab, and a title that is absent throws
        // IndexOutOfBoundsException.
        screen.findViewById(R.id.indicator).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next intent the from screen recorded; if nothing was started it is null and
        // the next line throws NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Builds and starts the target activity with the very intent the app sent, so its extras
        // (such as the phone) reach it.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** A finger drags the list up until its footer shows. */
    static void scrollToEnd(RecyclerView list) {
        // Five scrolls of 100000 px each, with an idle after each so the end-of-list load and its
        // posted work can run before the next drag.
        for (int i = 0; i < 5; i++) {
            list.scrollBy(0, 100000);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A finger pulls the list down and lets go; the spinner's end (an animation Robolectric does not draw) refreshes. */
    static void pull(SwipeRefreshLayout swipe) {
        // Every event shares this down time; each move's event time is offset by its y, so the
        // gesture runs forward in time.
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        // Moves at y = 20, 80, …, 800 (14 steps of 60) take the finger from 10 to 800 px before it
        // lifts at 900 ms.
        for (int y = 20; y <= 800; y += 60) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 50, 800, 0));
        // The assertion checks that the gesture alone put the layout into refreshing.
        assertTrue("the pull shows the spinner", swipe.isRefreshing());
        try {
            // onAnimationEnd is a protected View method, hence reflection; calling it on every
            // child reaches the spinner view without naming it.
            java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            for (int i = 0; i < swipe.getChildCount(); i++) {
                end.invoke(swipe.getChildAt(i));
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an unchecked error so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** The popup list last shown (sort orders, babies). */
    static ListView popup() {
        // Reads the latest popup window recorded by the application's shadow; a popup whose
        // content is not a ListView throws ClassCastException.
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static void choose(ListView list, int position) {
        // Builds a fresh row view from the adapter, because the popup list may not be laid out,
        // and clicks with the position doubling as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static JsonObject patient(String phone) {
        // Returns the live JsonObject inside the store, not a copy, so a test that edits it
        // changes what the backend serves until end restores the patients.
        for (JsonElement p : Harness.backend.store().getAsJsonArray("patients")) {
            if (p.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return p.getAsJsonObject();
            }
        }
        // The message is the phone that had no patient.
        throw new AssertionError(phone);
    }

    /** In the picker the app started: taps the first n pictures, then 完成; the result goes back to the app. */
    static void pick(Activity from, int n) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        // The picker is built from the intent the app started it with, so it gets the app's
        // request extras.
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, started.intent).setup().get();
        // Relies on the picker's layout: the grid is the third child of the content root's first
        // child.
        GridView pictures = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        for (int k = 0; k < n; k++) {
            // Clicks positions 0 to n-1 with a null view and the position as the id.
            pictures.performItemClick(null, k, k);
        }
        for (View view : picker.findViewById(android.R.id.content).getTouchables()) {
            // startsWith, not equals, so a label with text after 完成 still matches; every matching
            // touchable Button is clicked.
            if (view instanceof Button && ((Button) view).getText().toString().startsWith("完成")) {
                view.performClick();
            }
        }
        // Robolectric does not route results between built activities, so the picker's result code
        // and data are handed to from's onActivityResult here.
        shadowOf(from).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static String cells(View row) {
        // Flattens a row's lines into one space-separated line, e.g. "分娩\n2025-05-18\n" becomes
        // "分娩 2025-05-18".
        return Harness.text(row).replace('\n', ' ').trim();
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void p1PatientListsBeforeAndAfterDeliveryPageAndRefresh() {
        MainActivity main = patientTab();
        // Screen text opens with the toolbar and tab titles, then the first 分娩前 row.
        assertTrue(Harness.screen(main).startsWith("患者管理\n搜索\n排序\n分娩前\n分娩后\n魏然\nBK2025030\n状态: 孕24-32周\nALT: 30\n抗病毒: 无\nHBV-DNA: 1.15E+03 IU/ml\n"));
        RecyclerView before = tab(main, 0);
        assertEquals("20 rows and the footer", 21, before.getAdapter().getItemCount());
        scrollToEnd(before);
        // The first scroll to the end asks for page 2; 23 items are 22 rows plus the footer, so
        // page 2 added two rows.
        waitFor(() -> before.getAdapter().getItemCount() == 23, "page 2");
        // A second scroll brings the last row and the footer on screen so their text can be read.
        scrollToEnd(before);
        assertTrue(Harness.text(before).endsWith("李婉清\nBK2024001\n状态: 孕12-24周\nALT: 28\n抗病毒: 无\nHBV-DNA: 3.5E+07 IU/ml\n没有更多了\n"));

        // Back to the top first, since SwipeRefreshLayout starts a pull only when its child cannot
        // scroll further up.
        before.scrollBy(0, -100000);
        SwipeRefreshLayout swipe = manager(main).getHomeFragment(0).getView().findViewById(R.id.swipe_layout_home);
        pull(swipe);
        // The refresh reloads just page 1: back to 20 rows and the footer.
        waitFor(() -> before.getAdapter().getItemCount() == 21, "page 1 again");
        assertFalse(swipe.isRefreshing());

        showTab(main, "分娩后");
        // Tapping the strip title moves the ViewPager to page 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp)).getCurrentItem());
        RecyclerView after = tab(main, 1);
        assertEquals("8 patients after delivery, no more", 9, after.getAdapter().getItemCount());
        assertTrue(Harness.text(after).startsWith("沈洁\nBK2024014\n状态: 产后7-12月\nALT: 16\n已接种: 第3针\n宝宝HBsAg: 阴性\n"));
    }

    @Test
    public void p2SortsOnlyTheVisibleTab() {
        MainActivity main = patientTab();
        RecyclerView before = tab(main, 0);
        scrollToEnd(before);
        waitFor(() -> before.getAdapter().getItemCount() == 23, "page 2");
        scrollToEnd(before);
        main.findViewById(R.id.action_sort).performClick();
        ListView orders = popup();
        // On 分娩前 the sort popup lists 4 orders with entry 0 checked.
        assertEquals("4 orders before delivery, the first checked", "4 0", orders.getCount() + " " + orders.getCheckedItemPosition());
        assertEquals("按ALT排序", orders.getAdapter().getItem(2));
        // Choosing entry 2 reloads the list; the wait looks for a row from page 2, so the ALT
        // order is loaded down to where the list was scrolled.
        choose(orders, 2);
        waitFor(() -> Harness.text(before).contains("杨慧\nBK2025016\n状态: 孕24-32周\nALT: 16\n"),
                "the ALT order where the list was scrolled to, its page 2 loaded");
        before.scrollBy(0, -100000);
        // Top of the ALT order: ALT 96 first.
        assertTrue(Harness.text(before).startsWith("张晓燕\nBK2024002\n状态: 孕12-24周\nALT: 96\n抗病毒: 无\nHBV-DNA: 8.6E+06 IU/ml\n孙丽\n"));

        showTab(main, "分娩后");
        assertTrue("the other tab keeps its order", Harness.text(tab(main, 1)).startsWith("沈洁\n"));
        main.findViewById(R.id.action_sort).performClick();
        orders = popup();
        assertEquals("5 0 按宝宝HBsAg排序", orders.getCount() + " " + orders.getCheckedItemPosition() + " " + orders.getAdapter().getItem(4));
        choose(orders, 4);
        waitFor(() -> Harness.text(tab(main, 1)).startsWith("蒋梅\n"), "baby HBsAg positive first");
        // Sorting 分娩后 leaves the 分娩前 list in its ALT order too.
        assertTrue(Harness.text(tab(main, 0)).startsWith("张晓燕\n"));
    }

    @Test
    public void p3SearchAsksForAKeywordAndSwitchesToAfterDeliveryWhenOnlyThatTabHasHits() {
        MainActivity main = patientTab();
        main.findViewById(R.id.action_search).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        EditText keyword = search.findViewById(R.id.edit_text);
        // A keyword of only spaces counts as empty.
        keyword.setText("  ");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // One item is only the footer: the blank keyword sent nothing and left the list empty.
        assertEquals("no request: no rows", 1, tab(search, 0).getAdapter().getItemCount());
        assertEquals(View.GONE, search.findViewById(R.id.indicator).getVisibility());

        keyword.setText("冯娟");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Hits exist only on 分娩后, so the search moves its own pager to page 1 with no tap.
        waitFor(() -> ((ViewPager) search.findViewById(R.id.vp)).getCurrentItem() == 1, "the 分娩后 tab");
        assertEquals(View.VISIBLE, search.findViewById(R.id.indicator).getVisibility());
        assertEquals("冯娟\nBK2024009\n状态: 产后1-2月\nALT: 22\n已接种: 第2针\n宝宝HBsAg: 阴性\n没有更多了\n", Harness.text(tab(search, 1)));
        // The empty 分娩前 list shows 暂无数据 instead of rows.
        assertTrue(Harness.text(manager(search).getHomeFragment(0).getView()).contains("暂无数据"));
    }

    @Test
    public void p4SummaryDialogShowsThePatientAndItsButtonsLeadOn() {
        MainActivity main = patientTab();
        Dialog dialog = summary(tab(main, 0), "魏然");
        // Name and phone, three more lines, then the labels of the dialog's six buttons.
        assertEquals("魏然\n13900000030\n王明\n陈静\n刘洋\n上传化验单\n查看化验单\n完整病历\n诊疗建议\n拨打电话\n发消息\n",
                Harness.text(dialog.getWindow().getDecorView()));
        dialog.findViewById(R.id.btn_operation_call).performClick();
        // Calling closes the dialog before the dialer opens.
        assertFalse(dialog.isShowing());
        Intent call = shadowOf(main).getNextStartedActivity();
        // The dial intent carries the patient's phone as a tel: URI.
        assertEquals(Intent.ACTION_DIAL + " tel:13900000030", call.getAction() + " " + call.getData());

        // A fresh dialog is opened before each button is tried.
        dialog = summary(tab(main, 0), "魏然");
        dialog.findViewById(R.id.btn_operation_watch).performClick();
        // The lab sheet button opens AmongActivity keyed by the phone extra.
        assertEquals("13900000030", next(main, AmongActivity.class).getIntent().getStringExtra("phone"));

        dialog = summary(tab(main, 0), "魏然");
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
        // Closing with the cross starts nothing.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void p5UploadFromTheSummaryDialogThenTheLabSheetListOpens() throws Exception {
        Harness.devicePictures(2);
        MainActivity main = patientTab();
        summary(tab(main, 0), "魏然").findViewById(R.id.btn_operation_upload).performClick();
        // Picks both pictures; the upload then goes to the backend.
        pick(main, 2);
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()), "the upload");
        // Each picked picture becomes one assay in the store.
        assertEquals(2, patient("13900000030").getAsJsonArray("assays").size());
        // After the upload the app opens the lab sheet list by itself.
        AmongActivity sheets = next(main, AmongActivity.class);
        waitFor(() -> ((TRecyclerView) sheets.findViewById(R.id.my_recyclerView)).getAdapter().getItemCount() == 2, "the new sheets");
        // The new sheets' times are set at upload, so only their leading "20" is checked.
        assertTrue(Harness.screen(sheets).startsWith("化验单\n20"));
    }

    @Test
    public void p6LabSheetListShowsTheSheetsAndOpensAnImage() {
        MainActivity main = patientTab();
        summary(tab(main, 0), "赵敏").findViewById(R.id.btn_operation_watch).performClick();
        AmongActivity sheets = next(main, AmongActivity.class);
        waitFor(() -> Harness.screen(sheets).contains("2025-05-05"), "the sheets");
        // The screen holds exactly the title and one sheet time: 赵敏 has a single sheet.
        assertEquals("化验单\n2025-05-05 15:40\n", Harness.screen(sheets));
        // findViewById returns the first row's image.
        sheets.findViewById(R.id.img_among_item).performClick();
        Intent image = shadowOf(sheets).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
        // The image URL is the hepatitis.base_url system property followed by the sheet's stored
        // path.
        assertEquals(System.getProperty("hepatitis.base_url") + "files/assay/a103.png", image.getStringExtra("url"));
    }

    @Test
    public void p7DeletesALabSheetOnlyAfterConfirming() {
        MainActivity main = patientTab();
        showTab(main, "分娩后");
        summary(tab(main, 1), "卫兰").findViewById(R.id.btn_operation_watch).performClick();
        AmongActivity sheets = next(main, AmongActivity.class);
        waitFor(() -> Harness.screen(sheets).contains("2025-05-06 10:45"), "the sheet");
        sheets.findViewById(R.id.img_among_item_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Harness.screen(sheets).contains("确定要删除化验单吗?"));
        // The negative button closes the prompt without deleting: the store still holds the one
        // sheet.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, patient("13900000012").getAsJsonArray("assays").size());

        // The confirm step is repeated and the positive button is clicked, which sends the
        // deletion to the backend.
        sheets.findViewById(R.id.img_among_item_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), "the deletion");
        assertEquals(0, patient("13900000012").getAsJsonArray("assays").size());
        // With no sheet left the list shows its empty text.
        assertEquals("化验单\n暂无化验单，点击刷新\n", Harness.screen(sheets));
    }

    @Test
    public void p8UploadFromTheListsButtonAddsTheSheetOnTop() throws Exception {
        Harness.devicePictures(2);
        MainActivity main = patientTab();
        showTab(main, "分娩后");
        summary(tab(main, 1), "卫兰").findViewById(R.id.btn_operation_watch).performClick();
        AmongActivity sheets = next(main, AmongActivity.class);
        TRecyclerView list = sheets.findViewById(R.id.my_recyclerView);
        // 卫兰 starts with one sheet.
        waitFor(() -> list.getAdapter().getItemCount() == 1, "the sheet");
        // The floating button starts the picker from the list screen this time, so pick reads
        // sheets' started intent.
        sheets.findViewById(R.id.fab).performClick();
        pick(sheets, 1);
        waitFor(() -> list.getAdapter().getItemCount() == 2, "the list reloaded");
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Harness.screen(sheets).startsWith("化验单\n20"));
        // The new sheet comes first and the older 2025-05-06 10:45 sheet is now last.
        assertTrue(Harness.screen(sheets).endsWith("\n2025-05-06 10:45\n"));
    }

    @Test
    public void p9FullCaseRecordShowsHeaderTabsTableAndLists() {
        MainActivity main = patientTab();
        showTab(main, "分娩后");
        summary(tab(main, 1), "吴静").findViewById(R.id.btn_case).performClick();
        CasesActivity cases = next(main, CasesActivity.class);
        waitFor(() -> Harness.screen(cases).contains("吴静"), "the record");
        String screen = Harness.screen(cases);
        // Header with the name and birth date, after the title and the 宝宝病历 action.
        assertTrue(screen, screen.startsWith("完整病历\n宝宝病历\n姓名\n吴静\n出生日期\n"));
        // The lab-result tab titles, then a line with ALT, AST and TBIL dated 2025-05-18.
        assertTrue(screen, screen.contains("\n肝功能\nHBV-DNA\n抗病毒\n2025-05-18  ALT: 42  AST: 38  TBIL: 14.0\n"));
        ViewPager pages = cases.findViewById(R.id.vp);
        pages.setCurrentItem(2);
        // The idle lets page 2 lay out before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Harness.text(pages).contains("替诺福韦酯"));
        ListView table = cases.findViewById(R.id.lv_cases);
        // A table row flattens to label, any results and date; this one shows only label and date.
        assertEquals("孕12-24周 2024-11-02", cells(table.getChildAt(0)));
        assertEquals("孕24-32周 4310 IU/ml 0.2 mIU/ml 905 S/CO 38 S/CO 9.9 S/CO 2025-01-06", cells(table.getChildAt(1)));
        assertEquals("分娩 2025-05-18", cells(table.getChildAt(2)));
        assertEquals("产后1-2月", cells(table.getChildAt(3)));
        // The lv_case_bao list is read in full, so the check does not depend on which page shows.
        assertTrue(Harness.text(cases.findViewById(R.id.lv_case_bao)).contains("双环醇"));
    }

    @Test
    public void p10BabyCaseRecordShowsEachBabyChosenFromTheMenu() {
        MainActivity main = patientTab();
        showTab(main, "分娩后");
        summary(tab(main, 1), "冯娟").findViewById(R.id.btn_case).performClick();
        CasesActivity cases = next(main, CasesActivity.class);
        waitFor(() -> Harness.screen(cases).contains("冯娟"), "the record");
        // The baby record is opened from the case record's menu action.
        cases.findViewById(R.id.action_baby_cases).performClick();
        BabyCasesActivity baby = next(cases, BabyCasesActivity.class);
        waitFor(() -> Harness.screen(baby).contains("宝宝1"), "the babies");
        String screen = Harness.screen(baby);
        // The first baby is shown by default, with its birth time.
        assertTrue(screen, screen.startsWith("宝宝病历\n选择宝宝\n宝宝1\n出生时间\n2025-03-25  10:02\n"));
        assertTrue(screen, screen.contains("\n体重\n2650g\n"));
        // Injection rows: name with dose number, dose, date.
        assertTrue(screen, screen.contains("乙肝免疫球蛋白(第1针)\n100IU\n2025-03-25\n乙肝疫苗(第1针)\n10μg\n2025-03-25\n"));
        // First row of the baby's table: the at-birth visit and its date.
        assertEquals("出生时 2025-03-26", cells(((ListView) baby.findViewById(R.id.lv_cases)).getChildAt(0)));

        baby.findViewById(R.id.action_choose_baby).performClick();
        ListView babies = popup();
        assertEquals("宝宝1 宝宝2", babies.getAdapter().getItem(0) + " " + babies.getAdapter().getItem(1));
        // Choosing entry 1 switches the screen to the second baby.
        choose(babies, 1);
        shadowOf(Looper.getMainLooper()).idle();
        screen = Harness.screen(baby);
        // The second baby's birth time and weight replace the first's.
        assertTrue(screen, screen.startsWith("宝宝病历\n选择宝宝\n宝宝2\n出生时间\n2025-03-25  10:04\n"));
        assertTrue(screen, screen.contains("\n体重\n2480g\n"));
    }
}
