/*
 * Robolectric tests for the clinic-time screen and the temporary-notice screen, run against the
 * harness server and store while signed in as a doctor. The helpers open the clinic screen and
 * wait for its text, tap cells on the drawn time grid, and pick dates through the picker dialog.
 * The tests check the clinicTime codes saved for the doctor, where a cell's code is the day digit
 * followed by 0 for morning or 1 for afternoon. They also check the notice fields written to the
 * doctor entry, that a notice the server fails to save is never pushed, withdrawal, and the moves
 * between viewing, editing and failed states.
 */
package com.hq.hepatitis.my;

import static com.hq.hepatitis.my.MyJobsTest.click;
import static com.hq.hepatitis.my.MyJobsTest.doctor;
import static com.hq.hepatitis.my.MyJobsTest.idle;
import static com.hq.hepatitis.Harness.logIn;
import static com.hq.hepatitis.my.MyJobsTest.menu;
import static com.hq.hepatitis.my.MyJobsTest.my;
import static com.hq.hepatitis.my.MyJobsTest.next;
import static com.hq.hepatitis.my.MyJobsTest.open;
import static com.hq.hepatitis.my.MyJobsTest.press;
import static com.hq.hepatitis.my.MyJobsTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.hq.hepatitis.Harness;
import com.hq.hepatitis.R;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.my.consult.ConsultSetActivity;
import com.hq.hepatitis.ui.my.consult.SendNotificationActivity;
import com.hq.hepatitis.utils.DateUtils;
import com.hq.hepatitis.widget.TimeView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

/** Y8 clinic times, Y9 a temporary notice, Y10 its withdrawal; the clinic-time states and the notice's date checks. */
@RunWith(RobolectricTestRunner.class)
public class ConsultJobsTest {
    /**
     * Store snapshot from MyJobsTest.begin, passed to MyJobsTest.end after each test.
     */
    private JsonObject store;

    @Before
    public void setUp() {
        store = MyJobsTest.begin();
        logIn("13800000000");
    }

    @After
    public void putBack() {
        MyJobsTest.end(store);
    }

    private static String day(int offset) {
        // Date string offset days from today in DateUtils' format, the form both screens and
        // backend fields are compared in.
        return DateUtils.getDate(DateUtils.getToDay(), offset);
    }

    /** The clinic-time screen opened from the 个人 tab, once its times have loaded. */
    private static ConsultSetActivity clinic(String loaded) {
        ConsultSetActivity consult = open(my(), R.id.llyt_my_doctor_date, ConsultSetActivity.class);
        Harness.waitFor(() -> Harness.screen(consult).contains(loaded), loaded);
        return consult;
    }

    /** A finger taps the cell of the day (1 = Monday) and half day (0 = morning) on the drawn grid. */
    private static void tick(Activity consult, int day, int afternoon) {
        TimeView grid = consult.findViewById(R.id.tv);
        // Drawing into an off-screen bitmap runs the grid's drawing pass before the touch arrives.
        grid.draw(new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888)));
        // Cells are 0.89 of the width divided by 7; x starts after a 9% margin and centres in the
        // day's column, y starts at 29% of the height and centres in the half-day's row. With
        // width 700, cell is 89, and day 5 gives x = 63 + 4.5 × 89 = 463.5.
        float cell = grid.getWidth() * 0.89f / 7;
        float x = grid.getWidth() * 0.09f + cell * (day - 0.5f);
        float y = grid.getHeight() * 0.29f + cell * (afternoon + 0.5f);
        // DOWN and UP at the same point, 80 ms apart, form one tap.
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Picks the day offset days from today in the date picker the row opens. */
    private static void date(Activity activity, int row, int offset) {
        // Clicks the row, takes the latest dialog as the picker, sets today plus offset (Calendar
        // rolls month and year over), confirms, then idles so the screen reacts before the caller
        // reads it.
        click(activity, row);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void y8ClinicTimesAreChangedAndSaved() {
        ConsultSetActivity consult = clinic("发起临时通知");
        // Loaded codes are Monday morning plus Tuesday to Thursday afternoons; menu enters
        // editing, where the hint appears.
        assertEquals(Arrays.asList("10", "21", "31", "41"), ((TimeView) consult.findViewById(R.id.tv)).getValues());
        menu(consult);
        assertTrue(Harness.screen(consult), Harness.screen(consult).contains("在上方点选您的门诊时间"));
        // Friday morning adds "50", which the saved list places right after "10" rather than at
        // the end.
        tick(consult, 5, 0);
        click(consult, R.id.btn_save);
        Harness.waitFor(() -> Harness.screen(consult).contains("发起临时通知"), "the saved times");
        assertEquals("[\"10\",\"50\",\"21\",\"31\",\"41\"]", doctor("13800000000").get("clinicTime").toString());
    }

    @Test
    public void y9NoticeIsSentAndShownOnTheClinicScreen() {
        ConsultSetActivity consult = clinic("发起临时通知");
        // In viewing mode this button starts the notice screen; the peeked intent is kept so its
        // result can be delivered back later.
        click(consult, R.id.btn_save);
        Intent open = shadowOf(consult).peekNextStartedActivity();
        SendNotificationActivity send = next(consult, SendNotificationActivity.class);
        // The start date defaults to tomorrow.
        assertEquals(day(1), text(send, R.id.tv_start_date));
        date(send, R.id.rl_end, 3);
        ((EditText) send.findViewById(R.id.et_msg)).setText("门诊暂停");
        // The hint joins the dates with "到" and an ASCII comma, while the clinic panel below uses
        // a full-width comma.
        assertEquals("患者收到的通知内容为:" + DateUtils.getChineseDate(day(1)) + "到" + DateUtils.getChineseDate(day(3)) + ",门诊暂停",
                text(send, R.id.tv_hint));
        click(send, R.id.btn_send);
        Harness.waitFor(send::isFinishing, "the sent notice");
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        JsonObject notice = doctor("13800000000").getAsJsonObject("notice");
        assertEquals(day(1) + " " + day(3) + " 门诊暂停", notice.get("start_time").getAsString() + " "
                + notice.get("end_time").getAsString() + " " + notice.get("context").getAsString());
        // Delivering the notice screen's result code and intent as the result of the captured
        // start makes the clinic screen show the notice panel.
        shadowOf(consult).receiveResult(open, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        Harness.waitFor(() -> Harness.screen(consult).contains("撤销通知"), "the notice panel");
        assertEquals(DateUtils.getChineseDate(day(1)) + "到" + DateUtils.getChineseDate(day(3)) + "，门诊暂停", text(consult, R.id.tv_content));
    }

    @Test
    public void aNoticeTheServerFailsToSaveIsNotPushed() {
        HttpServer server = Harness.server();
        AtomicInteger pushes = new AtomicInteger();
        // The save endpoint answers 500 and the push endpoint counts each call; both contexts are
        // removed in finally whatever the outcome.
        server.createContext("/user/sentDoctorShortNotice", ex -> {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        server.createContext("/user/doctorShortNoticePush", ex -> {
            pushes.incrementAndGet();
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        try {
            SendNotificationActivity send = show(SendNotificationActivity.class, SendNotificationActivity.newInstance(RuntimeEnvironment.getApplication()));
            date(send, R.id.rl_end, 1);
            ((EditText) send.findViewById(R.id.et_msg)).setText("停诊");
            click(send, R.id.btn_send);
            Harness.waitFor(() -> Harness.screen(send).contains("发送失败,请检查网络连接后重试"), "the failure dialog");
            // After the failure dialog, a further 500 ms passes so that a late push would be
            // counted before asserting zero.
            long settled = System.currentTimeMillis() + 500;
            Harness.waitFor(() -> System.currentTimeMillis() > settled, "any push request");
        } finally {
            server.removeContext("/user/sentDoctorShortNotice");
            server.removeContext("/user/doctorShortNoticePush");
        }
        assertEquals(0, pushes.get());
    }

    @Test
    public void y10NoticeIsWithdrawn() {
        // Start and end fall on the same day, so the panel shows a single date with no range.
        JsonObject notice = new JsonObject();
        notice.addProperty("start_time", day(1));
        notice.addProperty("end_time", day(1));
        notice.addProperty("context", "停诊一天");
        doctor("13800000000").add("notice", notice);
        ConsultSetActivity consult = clinic("撤销通知");
        assertEquals(DateUtils.getChineseDate(day(1)) + "，停诊一天", text(consult, R.id.tv_content));
        click(consult, R.id.btn_cancel);
        assertTrue(Harness.screen(consult).contains("确定要撤销此通知吗？"));
        // The positive button confirms the withdrawal; the screen returns to viewing and the
        // doctor entry loses its notice.
        press(DialogInterface.BUTTON_POSITIVE);
        Harness.waitFor(() -> Harness.screen(consult).contains("发起临时通知"), "the screen without the notice");
        assertNull(doctor("13800000000").get("notice"));
    }

    @Test
    public void clinicStatesFromNoTimesThroughEditingBackToViewing() {
        logIn("13800000001");
        // An empty token makes the first load fail; logging in again restores it before the retry,
        // which is the last child of the progress layout.
        LocalStorage.getInstance().setToken("");
        ConsultSetActivity consult = show(ConsultSetActivity.class, ConsultSetActivity.newInstance(RuntimeEnvironment.getApplication()));
        Harness.waitFor(() -> Harness.screen(consult).contains("加载失败，点击重试"), "the failed load");
        logIn("13800000001");
        ViewGroup progress = consult.findViewById(R.id.progress);
        progress.getChildAt(progress.getChildCount() - 1).performClick();
        Harness.waitFor(() -> Harness.screen(consult).contains("在上方点选您的门诊时间"), "the empty grid");
        // With no times, save is disabled and the toolbar has no menu until a cell is ticked;
        // Monday afternoon then saves as "11".
        assertFalse(consult.findViewById(R.id.btn_save).isEnabled());
        assertEquals(0, ((Toolbar) consult.findViewById(R.id.toolbar)).getMenu().size());
        tick(consult, 1, 1);
        assertTrue(consult.findViewById(R.id.btn_save).isEnabled());
        click(consult, R.id.btn_save);
        Harness.waitFor(() -> Harness.screen(consult).contains("发起临时通知"), "the first times saved");
        assertEquals("[\"11\"]", doctor("13800000001").get("clinicTime").toString());

        menu(consult);
        tick(consult, 2, 0);
        // Back with an unsaved change asks first; the negative button discards, restoring "11" and
        // viewing mode without leaving, and only a second back finishes.
        consult.onBackPressed();
        idle();
        assertTrue(Harness.screen(consult).contains("有未保存修改，是否保存后退出？"));
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("11"), ((TimeView) consult.findViewById(R.id.tv)).getValues());
        assertTrue(Harness.screen(consult).contains("发起临时通知"));
        assertFalse(consult.isFinishing());
        consult.onBackPressed();
        assertTrue(consult.isFinishing());
    }

    @Test
    public void noticeDatesEndNotBeforeStartAndAFailedSendCanBeRetried() {
        SendNotificationActivity send = show(SendNotificationActivity.class, SendNotificationActivity.newInstance(RuntimeEnvironment.getApplication()));
        // Send starts disabled, and the hint shows the default prompt.
        assertFalse(send.findViewById(R.id.btn_send).isEnabled());
        assertEquals("您可以在此输入一段文字内容推送给您的患者，例如：通知患者门诊时间临时调整。", text(send, R.id.tv_hint));
        // An end of today falls before the default start of tomorrow, so a toast appears and the
        // end stays empty; an end equal to the start is accepted and the hint shows one date.
        date(send, R.id.rl_end, 0);
        assertEquals("结束日期不能早于开始日期", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(send, R.id.tv_end_date));
        date(send, R.id.rl_end, 1);
        ((EditText) send.findViewById(R.id.et_msg)).setText("停诊");
        assertEquals("患者收到的通知内容为:" + DateUtils.getChineseDate(day(1)) + ",停诊", text(send, R.id.tv_hint));
        assertTrue(send.findViewById(R.id.btn_send).isEnabled());
        // Moving the start past the chosen end clears the end and disables send again.
        date(send, R.id.rl_start, 2);
        assertEquals("", text(send, R.id.tv_end_date));
        assertFalse(send.findViewById(R.id.btn_send).isEnabled());
        date(send, R.id.rl_end, 3);

        // The empty token makes the send fail; after logging in, the dialog's negative button
        // resends, as shown by the screen finishing and the saved start of day plus 2.
        LocalStorage.getInstance().setToken("");
        click(send, R.id.btn_send);
        Harness.waitFor(() -> Harness.screen(send).contains("发送失败,请检查网络连接后重试"), "the failure dialog");
        logIn("13800000000");
        press(DialogInterface.BUTTON_NEGATIVE);
        Harness.waitFor(send::isFinishing, "the retried notice");
        assertEquals(day(2), doctor("13800000000").getAsJsonObject("notice").get("start_time").getAsString());
    }
}
