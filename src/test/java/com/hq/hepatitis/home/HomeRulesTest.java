/*
 * Checks the rules beneath the 患者管理 screens against edited backend data: what each list mode asks
 * for, paging that stops on an empty or failed page, retry from the empty view, and the colours
 * and marks of the five-item table. Every test brackets itself with HomeJobsTest's begin and end
 * and reuses its screen helpers. Tests edit the live patient objects in the store directly and
 * rely on end to put the saved copy back. Its own helpers count list items without the footer and
 * read a table row as text, writing each cell with a drawable background as that drawable's name.
 */
package com.hq.hepatitis.home;

import static com.hq.hepatitis.home.HomeJobsTest.manager;
import static com.hq.hepatitis.home.HomeJobsTest.patient;
import static com.hq.hepatitis.home.HomeJobsTest.patientTab;
import static com.hq.hepatitis.home.HomeJobsTest.pull;
import static com.hq.hepatitis.home.HomeJobsTest.scrollToEnd;
import static com.hq.hepatitis.home.HomeJobsTest.showTab;
import static com.hq.hepatitis.home.HomeJobsTest.summary;
import static com.hq.hepatitis.home.HomeJobsTest.tab;
import static com.hq.hepatitis.home.HomeJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hq.hepatitis.Harness;
import com.hq.hepatitis.R;
import com.hq.hepatitis.ui.home.among.AmongActivity;
import com.hq.hepatitis.ui.home.babycases.BabyCasesActivity;
import com.hq.hepatitis.ui.home.cases.CasesActivity;
import com.hq.hepatitis.ui.home.search.SearchActivity;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.ui.statistical.detail.DetailActivity;
import com.hq.hepatitis.widget.TRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The rules the 患者管理 jobs rest on: what each list mode asks for, paging and empty pages, the five-item table's marks. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {
    /**
     * Snapshot from begin, put back after each test.
     */
    private JsonArray patients;

    @Before
    public void setUp() {
        patients = HomeJobsTest.begin();
    }

    @After
    public void putBack() {
        HomeJobsTest.end(patients);
    }

    static SearchActivity search(String keyword) {
        // Built without an intent extra; the keyword is submitted as if the search key were
        // pressed, and results arrive later, so callers wait on them.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText field = search.findViewById(R.id.edit_text);
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    static int items(Activity screen, int type) {
        // Minus one for the footer row, e.g. 21 items give 20 patients; the cast is needed because
        // tab takes a FragmentActivity.
        return tab((android.support.v4.app.FragmentActivity) screen, type).getAdapter().getItemCount() - 1;
    }

    static int background(View cell) {
        // The resource id the background drawable was created from, or 0 when there is no
        // background; 0 makes row print the cell's text instead.
        return cell.getBackground() == null ? 0 : shadowOf(cell.getBackground()).getCreatedFromResId();
    }

    /** The cells of a table row: row label, five results, date; a mark shows as its drawable's name. */
    static String row(ListView table, int position) {
        // Builds each row anew from the adapter instead of reading on-screen children, so any
        // position can be read however the list is laid out.
        ViewGroup row = (ViewGroup) table.getAdapter().getView(position, null, table);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            int mark = background(row.getChildAt(i));
            // Cells with a background print as @name; any other cell must be a TextView or the
            // cast fails.
            out.append(i == 0 ? "" : " | ").append(mark != 0 ? "@" + RuntimeEnvironment.getApplication().getResources()
                    .getResourceEntryName(mark) : ((TextView) row.getChildAt(i)).getText());
        }
        return out.toString();
    }

    /** A tall screen, so that each list shows all its rows at once. */
    @Test
    @Config(qualifiers = "h3000dp")
    public void searchSendsTheKeywordToBothTabsAndTheDrillDownItsCategory() {
        // The same keyword goes to both tabs: BK202400 matches 6 patients before and 3 after
        // delivery.
        SearchActivity both = search("BK202400");
        waitFor(() -> items(both, 0) == 6 && items(both, 1) == 3, "hits on both tabs");
        // A phone number matches too: one hit on 分娩前 and the 分娩后 list empty.
        SearchActivity phone = search("13900000030");
        waitFor(() -> items(phone, 0) == 1 && Harness.text(manager(phone).getHomeFragment(1).getView()).contains("暂无数据"), "the hit by phone");
        assertTrue(Harness.text(tab(phone, 0)).startsWith("魏然\n"));

        // A drill-down as the statistics screen sends it: the category index 21 with num passed as
        // a string.
        Intent drill = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("title", "阻断成功").putExtra("index", 21).putExtra("num", "1");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, drill).setup().get();
        waitFor(() -> items(detail, 1) == 2, "the patients whose babies are blocked");
        assertEquals("categories 13..22 open on 分娩后", 1, ((ViewPager) detail.findViewById(R.id.vp)).getCurrentItem());
        // (?s) lets . cross newlines, so this requires 沈洁's row before 卫兰's.
        assertTrue(Harness.text(tab(detail, 1)).matches("(?s)沈洁\n.*卫兰\n.*"));
        // Category 21 lists no one on 分娩前.
        assertEquals(0, items(detail, 0));
    }

    @Test
    public void anEmptyFirstPageOffersARetryAndAFailedLaterPageKeepsTheRows() {
        SearchActivity none = search("周晓");
        // No patient is named 周晓 yet, so page 1 is empty.
        waitFor(() -> Harness.text(manager(none).getHomeFragment(0).getView()).contains("暂无数据"), "no hits");
        JsonObject found = patient("13900000015").deepCopy();
        found.addProperty("phone", "13900000098");
        found.addProperty("name", "周晓");
        // A copy of another patient with a new phone and the name 周晓 now matches; the next line
        // clicks the second child of the fragment's root to ask again.
        Harness.backend.store().getAsJsonArray("patients").add(found);
        ((ViewGroup) manager(none).getHomeFragment(0).getView()).getChildAt(1).performClick();
        waitFor(() -> Harness.text(tab(none, 0)).startsWith("周晓\n"), "the retry's hit");

        MainActivity main = patientTab();
        RecyclerView before = tab(main, 0);
        // A name that is an object, not a string; the test expects the page-2 request to fail with
        // the 服务器错误 toast.
        patient("13900000001").add("name", new JsonObject());
        scrollToEnd(before);
        waitFor(() -> "服务器错误".equals(ShadowToast.getTextOfLatestToast()), "the failed page");
        assertEquals("the first page stays", 21, before.getAdapter().getItemCount());
        // The failed page does not move the page counter, so the next load asks for the same page
        // again.
        assertEquals(0, manager(main).getHomeFragment(0).mCurrentPage);
        patient("13900000001").addProperty("name", "李婉清");
        // A small upward scroll first, so the next scroll to the end is a new movement.
        before.scrollBy(0, -200);
        scrollToEnd(before);
        // Page 2 now also holds the added 周晓, hence 20 + 3 rows and the footer.
        waitFor(() -> before.getAdapter().getItemCount() == 24, "the second page asked again: 20 + 3 (周晓 too) and the footer");
        scrollToEnd(before);
        assertTrue(Harness.text(before).contains("李婉清\n"));
    }

    @Test
    public void labSheetsPageUntilAnEmptyPageRefreshAndComeBackFromTheEmptyView() {
        JsonArray sheets = new JsonArray();
        for (int k = 0; k < 21; k++) {
            // Ids t0 to t20 with upload dates 2025-04-30 down to 2025-04-10 (30 - k for k =
            // 0..20), so 21 sheets: one full page of 20 and one more.
            sheets.add(new JsonParser().parse("{\"assay_Id\":\"t" + k + "\",\"assay_Url\":\"${base}files/assay/a101.png\","
                    + "\"assay_Upload_Time\":\"2025-04-" + (30 - k) + " 08:00\"}"));
        }
        patient("13900000030").add("assays", sheets);
        AmongActivity among = Robolectric.buildActivity(AmongActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AmongActivity.class).putExtra("phone", "13900000030")).setup().get();
        TRecyclerView list = among.findViewById(R.id.my_recyclerView);
        // The RecyclerView is the swipe layout's child at index 1.
        RecyclerView rows = (RecyclerView) list.getSwiperefresh().getChildAt(1);
        waitFor(() -> list.getAdapter().getItemCount() == 20, "page 1");
        rows.scrollBy(0, 100000);
        // Page 2 brings the one remaining sheet.
        waitFor(() -> list.getAdapter().getItemCount() == 21, "page 2");
        rows.scrollBy(0, 100000);
        int[] loops = {0};
        // Nothing changes to wait for, so the check turns true on its 16th call, after 16 idles of
        // 50 ms = 800 ms, giving page 3 time to come back empty.
        waitFor(() -> ++loops[0] > 15, "the empty page 3");
        assertEquals("an empty later page keeps the rows", 21, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());

        rows.scrollBy(0, -100000);
        pull(list.getSwiperefresh());
        // The refresh drops back to page 1's 20 rows and the spinner stops.
        waitFor(() -> list.getAdapter().getItemCount() == 20 && !list.getSwiperefresh().isRefreshing(), "the spinner stops");

        // An empty first page hides the list behind the empty view.
        patient("13900000030").add("assays", new JsonArray());
        pull(list.getSwiperefresh());
        waitFor(() -> among.findViewById(R.id.llyt_empty).getVisibility() == View.VISIBLE, "the empty view");
        assertEquals("化验单\n暂无化验单，点击刷新\n", Harness.screen(among));
        patient("13900000030").add("assays", sheets);
        // Tapping the empty view reloads; with the sheets back the list returns at page 1, newest
        // first.
        among.findViewById(R.id.llyt_empty).performClick();
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 20, "the rows again");
        assertTrue(Harness.screen(among).startsWith("化验单\n2025-04-30 08:00\n"));
        assertEquals(false, list.getSwiperefresh().isRefreshing());
    }

    @Test
    public void fiveItemTableMarksNegativeAndPositiveByRowColourAndFallsBackToValuesOrBlocks() {
        // Two qualitative visits with Visit_Type 1 and 4, and the first quantitative entry moved
        // to Visit_Type 3; rows 0 and 3 take the qualitative results, row 2 the quantitative
        // values.
        JsonObject medical = patient("13900000007").getAsJsonObject("medical");
        medical.add("qualitative", new JsonParser().parse("[{\"Visit_Type\":1,\"check_Qualitative_Date\":\"2024-11-02\","
                + "\"qualitative_HBsAg_Result\":\"阳性\",\"qualitative_HBsAb_Result\":\"阴性\",\"qualitative_HBeAg_Result\":\"弱阳性\","
                + "\"qualitative_HBeAb_Result\":\"阴性\",\"qualitative_HBcAb_Result\":\"阳性\"},{\"Visit_Type\":4,\"check_Qualitative_Date\":"
                + "\"2025-06-20\",\"qualitative_HBsAg_Result\":\"阳性\",\"qualitative_HBsAb_Result\":\"阴性\",\"qualitative_HBeAg_Result\":\"阴性\","
                + "\"qualitative_HBeAb_Result\":\"阳性\",\"qualitative_HBcAb_Result\":\"阳性\"}]"));
        medical.getAsJsonArray("quantitative").get(0).getAsJsonObject().addProperty("Visit_Type", 3);
        CasesActivity cases = Robolectric.buildActivity(CasesActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CasesActivity.class).putExtra("phone", "13900000007")).setup().get();
        waitFor(() -> Harness.screen(cases).contains("吴静"), "the record");
        ListView table = cases.findViewById(R.id.lv_cases);
        // Row 0: 阳性 gives case_red_add, 阴性 gives case_red_reduction, and 弱阳性 has no mark so it
        // stays text.
        assertEquals("孕12-24周 | @case_red_add | @case_red_reduction | 弱阳性 | @case_red_reduction | @case_red_add | 2024-11-02", row(table, 0));
        // A row without data shows plain blocks and an empty date.
        assertEquals("孕24-32周 | @blue | @blue | @blue | @blue | @blue | ", row(table, 1));
        assertEquals("分娩 | 4310 IU/ml | 0.2 mIU/ml | 905 S/CO | 38 S/CO | 9.9 S/CO | 2025-01-06", row(table, 2));
        // Row 3 uses the blue marks where row 0 used red.
        assertEquals("产后1-2月 | @case_blue_add | @case_blue_reduction | @case_blue_reduction | @case_blue_add | @case_blue_add | 2025-06-20", row(table, 3));
        assertEquals("产后7-12月 | @red | @red | @red | @red | @red | ", row(table, 4));

        // A patient with one baby, whose record has both kinds of result on one visit.
        BabyCasesActivity baby = Robolectric.buildActivity(BabyCasesActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BabyCasesActivity.class).putExtra("phone", "13900000012")).setup().get();
        waitFor(() -> Harness.screen(baby).contains("3500g"), "the baby");
        table = baby.findViewById(R.id.lv_cases);
        // The at-birth row marks results as row 0 of the mother's table does.
        assertEquals("出生时 | @case_red_reduction | @case_red_add | @case_red_reduction | @case_red_reduction | @case_red_add | 2024-09-06", row(table, 0));
        assertEquals("1月龄 | @blue | @blue | @blue | @blue | @blue | ", row(table, 1));
        assertEquals("qualitative wins over quantitative", "7~12月龄 | @case_red_reduction | @case_red_add | @case_red_reduction"
                + " | @case_red_reduction | @case_red_reduction | 2025-05-06", row(table, 2));
        assertEquals("one baby: no picker", null, baby.findViewById(R.id.action_choose_baby));
    }

    @Test
    public void aPositiveBabyHBsAgIsRedAndOnlyTheMainDoctorMayMessage() {
        MainActivity main = patientTab();
        showTab(main, "分娩后");
        RecyclerView after = tab(main, 1);
        // r3 holds the baby HBsAg line of 蒋梅's row.
        TextView hbsag = HomeJobsTest.row(after, "蒋梅").findViewById(R.id.r3);
        Spanned text = (Spanned) hbsag.getText();
        ForegroundColorSpan[] red = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals("宝宝HBsAg: 阳性", text.toString());
        // Only the 阳性 part carries the span, coloured 0xfffc3a07.
        assertEquals("阳性 0xfffc3a07", text.subSequence(text.getSpanStart(red[0]), text.getSpanEnd(red[0])) + " 0x"
                + Integer.toHexString(red[0].getForegroundColor()));
        // The message button is hidden for 蒋梅 and shown for 卫兰.
        assertEquals(View.INVISIBLE, summary(after, "蒋梅").findViewById(R.id.btn_operation_dialogue).getVisibility());
        assertEquals(View.VISIBLE, summary(after, "卫兰").findViewById(R.id.btn_operation_dialogue).getVisibility());
    }
}
