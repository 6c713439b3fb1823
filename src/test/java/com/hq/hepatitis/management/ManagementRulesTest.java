/*
 * Robolectric tests that open the record screen, the stage list and the advice history against the
 * harness backend, and check three things: which record sections each stage shows, how raw beans
 * map to view models, and how the bottom bar's advice and reason controls behave. setUp logs in
 * and keeps the patient array that login returns. putBack stores that array again under "patients"
 * after each test. The record helper starts the record screen with the extras the lists pass and
 * waits until it has loaded or failed, so each test begins from a settled screen.
 */
package com.hq.hepatitis.management;

import static com.hq.hepatitis.management.ManagementJobsTest.click;
import static com.hq.hepatitis.management.ManagementJobsTest.detail;
import static com.hq.hepatitis.management.ManagementJobsTest.home;
import static com.hq.hepatitis.management.ManagementJobsTest.open;
import static com.hq.hepatitis.management.ManagementJobsTest.patient;
import static com.hq.hepatitis.management.ManagementJobsTest.rows;
import static com.hq.hepatitis.management.ManagementJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hq.hepatitis.Harness;
import com.hq.hepatitis.R;
import com.hq.hepatitis.bean.FocusBean;
import com.hq.hepatitis.bean.RecordsBean;
import com.hq.hepatitis.bean.UpComingBean;
import com.hq.hepatitis.eventbus.DealEvent;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.ui.management.advice.AdviceActivity;
import com.hq.hepatitis.ui.management.upcoming.UpComingActivity;
import com.hq.hepatitis.ui.management.upcoming.detail.PatientDetailActivity;
import com.hq.hepatitis.viewmodel.BabyViewModel;
import com.hq.hepatitis.viewmodel.FocusViewModel;
import com.hq.hepatitis.viewmodel.MedicalAdviceViewModel;
import com.hq.hepatitis.viewmodel.PatientDetailViewModel;
import com.hq.hepatitis.viewmodel.UpComingViewModel;
import com.hq.hepatitis.widget.CircleProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/** The rules the 首页 jobs rest on: the record's sections by stage, the mapping of records, the bottom bar's choices. */
@RunWith(RobolectricTestRunner.class)
public class ManagementRulesTest {
    /**
     * The patient array returned at login, stored back under "patients" after each test.
     */
    private JsonArray patients;

    @Before
    public void setUp() {
        patients = ManagementJobsTest.logIn();
    }

    @After
    public void putBack() {
        Harness.backend.store().add("patients", patients);
    }

    /** The record screen as the lists open it. */
    static PatientDetailActivity record(String phone, int stage, int scen, boolean hadDeal) {
        // The user id extra is "u" followed by the phone from index 9 onward, so "13900000008"
        // becomes "u08", which is how the phones here line up with the ids patient() looks up; the
        // name extra is left empty.
        PatientDetailActivity detail = Robolectric.buildActivity(PatientDetailActivity.class, new Intent()
                .putExtra("USER_PHONE", phone).putExtra("USER_ID", "u" + phone.substring(9)).putExtra("USER_NAME", "")
                .putExtra("FOLLOW_UP", stage).putExtra("scen", scen).putExtra("HAD_DEAL", hadDeal)).setup().get();
        // Either the give-up-medicine text or the failure text ends the wait, so the helper serves
        // both loaded and failed records; without the wait, assertions would run before the
        // asynchronous load settles.
        Harness.waitFor(() -> detail.findViewById(R.id.tv_give_up_medicine) != null
                || Harness.screen(detail).contains("加载失败"), "the record");
        return detail;
    }

    /**
     * Turns a view's state into one character: "-" when the id is not in the layout, "1" when
     * visible, "0" when invisible or gone.
     */
    private static String shown(Activity screen, int id) {
        View view = screen.findViewById(id);
        return view == null ? "-" : view.getVisibility() == View.VISIBLE ? "1" : "0";
    }

    /** The reasons the record screen is told of. */
    public static class Deals {
        final List<DealEvent> posted = new ArrayList<>();

        @Subscribe
        public void onDeal(DealEvent event) {
            posted.add(event);
        }
    }

    /**
     * Returns the resource id the image's current drawable was built from, read through
     * Robolectric's shadow, so checkbox states compare as R.drawable ids.
     */
    private static int drawable(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void recordSectionsFollowTheStage() {
        // Patient u08's record gets a feeding entry, u10's drug uses and u12's babies, so every
        // stage-dependent section has data to show.
        JsonObject p = patient("u08");
        p.getAsJsonObject("record").add("breastFeedInfo", new Gson().toJsonTree(java.util.Collections.singletonMap("content", "混合喂养")));
        p.getAsJsonObject("record").add("drugUses", patient("u10").getAsJsonObject("record").get("drugUses"));
        p.add("babies", patient("u12").get("babies"));
        List<String> stages = new ArrayList<>();
        // The order of these ids fixes the order of characters in each stage string: character k
        // belongs to the k-th id.
        int[] sections = {R.id.rl_patient_pregnancy, R.id.rl_patient_follow_up, R.id.rl_patient_breastfeeding, R.id.llyt_patient,
                R.id.rl_baby_1, R.id.llyt_result_hepatitis, R.id.llyt_results_hepatitis_b_five, R.id.tv_baby_apgar};
        // Each of stages 1 to 5 opens a fresh record screen with scen 2 and no earlier handling.
        for (int stage = 1; stage <= 5; stage++) {
            PatientDetailActivity detail = record("13900000008", stage, 2, false);
            StringBuilder s = new StringBuilder();
            for (int id : sections) {
                s.append(shown(detail, id));
            }
            // Each heading or date is appended after a '|'; an id missing under its root adds an
            // empty field.
            for (int id : new int[]{R.id.tv_laboratory, R.id.tv_pregnacy, R.id.tv_tv_pregnacy_bleeding, R.id.tv_baby_name, R.id.tv_baby_inoculation_2_date,
                    R.id.tv_baby_inoculation_3_date}) {
                // The two pregnancy texts are searched only under the pregnancy block and the
                // others under the pager, so a same-id view elsewhere on the screen cannot answer
                // for them.
                View root = detail.findViewById(id == R.id.tv_pregnacy || id == R.id.tv_tv_pregnacy_bleeding ? R.id.rl_patient_pregnancy : R.id.vp_patient);
                s.append('|').append(root.findViewById(id) == null ? "" : ((TextView) root.findViewById(id)).getText());
            }
            stages.add(s.toString());
            String screen = Harness.screen(detail);
            // The drug-use block appears at every stage, while the feeding line appears only at
            // stage 4.
            assertTrue(screen, screen.contains("替诺福韦酯: 2025-03-10\n每日总剂量: 300mg\n给药途径: 口服\n"));
            assertEquals(stage == 4, screen.contains("喂养方式: 混合喂养"));
        }
        // Reading stage 3, "11011001" means pregnancy and follow-up shown, breastfeeding and the
        // patient block hidden, baby card shown, both result blocks hidden, Apgar shown; in stages
        // 1 and 2 the "-" at positions 5 and 8 means the baby card and Apgar ids are absent from
        // the layout.
        assertEquals(Arrays.asList(
                "1000-11-|产妇化验结果 (孕12-24周访视)|妊娠相关检查 (孕12-24周访视)|阴道出血：  本次检查无阴道出血|||",
                "1000-11-|产妇化验结果 (孕24-32周访视)|妊娠相关检查 (孕24-32周访视)|阴道出血：  本次检查无阴道出血|||",
                "11011001|产妇化验结果 (分娩访视)|妊娠相关检查 (分娩访视)|阴道出血：  本次检查无阴道出血|宝宝信息（出生时）|未到接种时间|未到接种时间",
                "01110011|产妇化验结果 (产后4~8周访视)|||宝宝信息（出生时）|2024-10-05|未到接种时间",
                "01010000|产妇化验结果 (产后7~12月访视)|||宝宝信息（7~12月）|2024-10-05|2025-03-05"), stages);
    }

    @Test
    public void recordsMapToTheViewModelsTheListsAndTheAdviceRead() {
        Gson gson = new Gson();
        // is_read "0" maps to isRead false and an absent is_read to true; one medication status
        // gives hasMedical true and the other false, as the expected string spells out.
        FocusViewModel unread = gson.fromJson("{'is_read':'0','medication_status':'已服药'}", FocusBean.class).transform();
        FocusViewModel read = gson.fromJson("{'medication_status':'服药中'}", FocusBean.class).transform();
        assertEquals("false true true false", unread.isRead + " " + unread.hasMedical + " " + read.isRead + " " + read.hasMedical);
        StringBuilder rows = new StringBuilder();
        // The row with visit type 4 and 6 days gets a named title and is marked; the row with type
        // 7 and 5 days gets the fallback title and is not marked.
        for (String row : new String[]{"{'patient_visit_type':'4','patient_suspending_day':'6'}", "{'patient_visit_type':'7','patient_suspending_day':'5'}"}) {
            UpComingViewModel model = gson.fromJson(row, UpComingBean.class).transform();
            rows.append(model.title).append(' ').append(model.isMark()).append(' ');
        }
        assertEquals("产后1-2月访视 true 未知随访 false ", rows.toString());

        // Two babies: the first has a low dna value and a missed dose with a reason; the second
        // has dna and five-test results flagged by their _Sign fields.
        PatientDetailViewModel record = gson.fromJson("{'assayResult':{'dna':'<20','liver_Five':'HBsAg阳性'},'babyInfos':["
                + "{'assayResult':{'dna':'<20'},'babyInoculateds':[{'inoculated_HBV_Time':'未接种','not_Inoculated_HBV_Reason':'发热'}]},"
                + "{'assayResult':{'dna':'1.2E+03','dna_Sign':true,'liver_Five':'HBsAg阳性','liver_Five_Sign':true}}]}", RecordsBean.class).transform();
        // The missed dose maps to isHadHepatitis false and isMarkHepatitis true, and the reason is
        // carried through.
        BabyViewModel.BabyDrugViewModel missed = record.babyInformation.get(0).babyDrugList.get(0);
        assertEquals("false true 发热", missed.isHadHepatitis + " " + missed.isMarkHepatitis + " " + missed.hepatitisReason);
        // translate is given the mother's results and both babies; only the second baby yields a
        // row, and its type is 2, its place in the baby list counted from 1.
        List<MedicalAdviceViewModel> abnormal = MedicalAdviceViewModel.translate(record.laboratoryResult, record.babyInformation);
        assertEquals("only the second baby is abnormal, and keeps its number", 1, abnormal.size());
        assertEquals("2 1.2E+03 HBsAg阳性", abnormal.get(0).type + " " + abnormal.get(0).hbvDbna + " " + abnormal.get(0).hepatitisBFiver);
    }

    @Test
    public void sendingForTheOnlyRowOfAStageEmptiesItsListAndCountsDownThatStage() {
        MainActivity main = home();
        // The childbirth stage list holds one row plus the end footer.
        UpComingActivity stage = open(main, R.id.rl_management_childbirth, UpComingActivity.class);
        RecyclerView list = stage.findViewById(R.id.recyclerView_upcoming);
        assertEquals(Arrays.asList("吴静 产后3天 1天未处理", "没有更多了"), rows(list));
        // The first bottom-bar click fills the advice field asynchronously; ticking ck_medical and
        // clicking again sends the advice, and the screen finishes.
        PatientDetailActivity detail = detail(stage, list.getChildAt(0).findViewById(R.id.ly_upcoming_content));
        click(detail.findViewById(R.id.llyt_record_give_up_medicine));
        Harness.waitFor(() -> detail.<EditText>findViewById(R.id.et_medical_advicel).length() > 0, "the proposed advice");
        click(detail.findViewById(R.id.ck_medical));
        click(detail.findViewById(R.id.llyt_record_give_up_medicine));
        Harness.waitFor(detail::isFinishing, "the suggestion sent");
        // With its only row handled, the list shows its empty text, the home counter drops to 0
        // and the progress total reads 8.
        assertTrue(Harness.screen(stage).contains("暂无数据"));
        assertEquals("0", text(main, R.id.tv_management_childbirth));
        assertEquals(8, ((CircleProgressBar) main.findViewById(R.id.circle_proggress_management)).getTotal(), 0);
    }

    @Test
    public void adviceIsSentOnlyWhenConfirmedAndNotBlank() {
        PatientDetailActivity detail = record("13900000003", 1, 2, false);
        click(detail.findViewById(R.id.llyt_record_give_up_medicine));
        EditText advice = detail.findViewById(R.id.et_medical_advicel);
        Harness.waitFor(() -> advice.length() > 0, "the proposed advice");
        // Two attempts follow: blank text with the box clicked once, then real text with the box
        // clicked a second time; the test expects neither to send.
        advice.setText(" ");
        click(detail.findViewById(R.id.ck_medical));
        click(detail.findViewById(R.id.llyt_record_give_up_medicine));
        advice.setText("按时复查");
        click(detail.findViewById(R.id.ck_medical));
        click(detail.findViewById(R.id.llyt_record_give_up_medicine));
        // Idling the main looper runs any posted work before checking that the screen stays open,
        // u03 is still to-do and the text keeps its colour.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse("blank or unconfirmed advice is not sent", detail.isFinishing());
        assertTrue(patient("u03").get("todo").getAsBoolean());
        assertEquals(ManagementJobsTest.color(R.color.upcoming_text),
                ((android.widget.TextView) detail.findViewById(R.id.tv_give_up_medicine)).getCurrentTextColor());
    }

    @Test
    public void oneReasonAtATimeIsChosenAndAHandledCaseIsLocked() {
        // With scen 1 the bottom bar opens a list of reasons instead of the advice field.
        PatientDetailActivity detail = record("13900000002", 1, 1, false);
        click(detail.findViewById(R.id.llyt_record_give_up_medicine));
        ViewGroup reasons = detail.findViewById(R.id.ly_detal_container);
        Harness.waitFor(() -> reasons.getChildCount() == 4, "the reasons");
        // Tapping row 0 then row 1 leaves only row 1 checked, and tapping row 1 again unchecks it,
        // so at most one reason is on at a time.
        click(reasons.getChildAt(0));
        click(reasons.getChildAt(1));
        List<Integer> boxes = new ArrayList<>();
        for (int i = 0; i < reasons.getChildCount(); i++) {
            boxes.add(drawable(reasons.getChildAt(i).findViewById(R.id.img_problem)));
        }
        assertEquals(Arrays.asList(R.drawable.checkbox, R.drawable.checkbox_on, R.drawable.checkbox, R.drawable.checkbox), boxes);
        click(reasons.getChildAt(1));
        assertEquals(R.drawable.checkbox, drawable(reasons.getChildAt(1).findViewById(R.id.img_problem)));
        // Registering only around setText limits the capture to events the remark causes: one
        // event, with hasSelect false, because the last tap unchecked row 1.
        Deals deals = new Deals();
        EventBus.getDefault().register(deals);
        ((EditText) detail.findViewById(R.id.et_deal)).setText("复查");
        EventBus.getDefault().unregister(deals);
        assertEquals("a typed remark tells the screen once, of the row tapped last", "1 false",
                deals.posted.size() + " " + deals.posted.get(0).hasSelect);
        click(detail.findViewById(R.id.llyt_record_give_up_medicine));
        assertFalse("no reason chosen: nothing is sent", detail.isFinishing());

        // With HAD_DEAL true, the saved remark loads into a disabled field, the first reason shows
        // checked, the bar reads as handled, and tapping another reason only shows a toast.
        PatientDetailActivity handled = record("13900000006", 2, 1, true);
        click(handled.findViewById(R.id.llyt_record_give_up_medicine));
        ViewGroup locked = handled.findViewById(R.id.ly_detal_container);
        Harness.waitFor(() -> handled.<EditText>findViewById(R.id.et_deal).length() > 0, "the saved remark");
        EditText remark = handled.findViewById(R.id.et_deal);
        assertEquals("已开始服用替诺福韦 false", remark.getText() + " " + remark.isEnabled());
        assertEquals(R.drawable.checkbox_on, drawable(locked.getChildAt(0).findViewById(R.id.img_problem)));
        assertEquals("已处理", text(handled, R.id.tv_give_up_medicine));
        click(locked.getChildAt(1));
        assertEquals("该用户已经处理了不能再处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordThatFailsToLoadOffersRetryWithoutTheBottomBar() {
        // No patient has phone 13900000099, so the load fails and the bottom bar stays gone.
        PatientDetailActivity detail = record("13900000099", 1, 2, false);
        assertTrue(Harness.screen(detail).contains("加载失败，点击重试"));
        assertEquals(View.GONE, detail.findViewById(R.id.bottom).getVisibility());
        // A deep copy of u01 under the missing phone lets the retry succeed without touching u01
        // itself.
        JsonObject p = patient("u01").deepCopy();
        p.addProperty("phone", "13900000099");
        Harness.backend.store().getAsJsonArray("patients").add(p);
        ViewGroup progress = detail.findViewById(R.id.progress_layout_patient);
        // The retry target is the last child of the progress layout.
        click(progress.getChildAt(progress.getChildCount() - 1));
        Harness.waitFor(() -> Harness.screen(detail).contains("李婉清"), "the retried record");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom).getVisibility());
    }

    @Test
    public void suggestionHistoryDropsEmptyRecordsAndShowsNoneWhenThereIsNone() {
        // An empty suggestion is appended to u06; an adapter count of 1 shows the empty record is
        // dropped.
        patient("u06").getAsJsonArray("suggestions").add(new JsonObject());
        AdviceActivity history = Robolectric.buildActivity(AdviceActivity.class, new Intent().putExtra("PAITENT_ID", "u06")).setup().get();
        Harness.waitFor(() -> Harness.screen(history).contains("孕24-32周访视"), "the history");
        assertEquals(1, ((android.widget.ListView) history.findViewById(R.id.lv_content)).getAdapter().getCount());
        // u01 is expected to have no suggestions, so its history waits for the empty view.
        AdviceActivity none = Robolectric.buildActivity(AdviceActivity.class, new Intent().putExtra("PAITENT_ID", "u01")).setup().get();
        Harness.waitFor(() -> Harness.screen(none).contains("暂无数据"), "the empty view");
    }
}
