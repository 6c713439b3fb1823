/*
 * Robolectric tests drive MainActivity after Harness logs a doctor in against an in-process
 * backend, whose JSON store holds the patients and the offered app versions. setUp keeps a handle
 * on the live version entry with code "198" and a deep copy of it. That lets the update tests
 * rewrite fields in place, and putBack restores them after each test. Each test builds a fresh
 * main screen, then acts through tab clicks, EventBus posts, key events or the update dialog. It
 * waits with Harness.waitFor wherever the screen changes only after a server answer or a posted
 * task. The update tests first report a connected Wi-Fi network.
 */
package com.hq.hepatitis.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.hq.backend.Backend;
import com.hq.hepatitis.Harness;
import com.hq.hepatitis.R;
import com.hq.hepatitis.ui.common.GuideActivity;
import com.hq.hepatitis.ui.home.cases.CasesActivity;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.utils.DownloadService;
import com.hq.hepatitis.utils.Md5Util;
import com.hq.library.bean.BkkfMessages;
import com.hq.library.bean.GotoCasePageMessage;
import com.hq.library.bean.RefreshBKKFMSGMessage;
import com.hq.library.bean.RefreshConversationListMessage;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.sun.net.httpserver.HttpExchange;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The main window jobs M1-M6 after a login, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    /**
     * The logged-in doctor's phone; it is also matched against each patient's "doctors" array to
     * work out the count the home tab should show.
     */
    private static final String PHONE = "13800000000";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The live store object, so a change made here is what the backend serves; newestAsSeeded
     * holds its untouched copy.
     */
    private JsonObject newest;
    private JsonObject newestAsSeeded;

    /** Logged in as the welcome screen leaves it (token, phone, the doctor's profile), the guide already seen. */
    @Before
    public void setUp() {
        Harness.setUp();
        // Registers external storage as 1<<20 = 1,048,576 blocks with 1<<19 = 524,288 free and
        // available, so code that queries free space there sees a non-zero figure.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        Harness.logIn(PHONE);
        // With the flag false, building MainActivity starts no GuideActivity; the guide test shows
        // that a true flag makes it start one.
        PreferenceManager.getInstance().setGuideShow(false);
        // If no entry has code "198", newest stays null and the deepCopy below throws
        // NullPointerException, failing every test in setUp.
        for (JsonElement v : Harness.backend.store().getAsJsonArray("versions")) {
            if (v.getAsJsonObject().get("App_Install_Package_Version_Code").getAsString().equals("198")) {
                newest = v.getAsJsonObject();
            }
        }
        newestAsSeeded = newest.deepCopy();
    }

    @After
    public void putBack() {
        // JsonObject.add replaces each seeded key with its seeded value; a key a test adds that
        // was never seeded is left in place.
        newestAsSeeded.entrySet().forEach(e -> newest.add(e.getKey(), e.getValue()));
    }

    private static MainActivity main() {
        // setup() takes the activity through create, start, post-create, resume and visible, which
        // is when it loads its tabs and asks for updates.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static View tab(MainActivity main, int index) {
        // Tab indexes follow the order the tab bar shows: 0 首页, 1 患者管理, 2 咨询, 3 统计, 4 个人.
        return ((TabHost) main.findViewById(R.id.main_tab_host)).getTabWidget().getChildTabViewAt(index);
    }

    private static boolean unread(MainActivity main, int index) {
        // The marker is the tab view's own iv_unread child, so each tab's marker is checked
        // independently.
        return tab(main, index).findViewById(R.id.iv_unread).getVisibility() == View.VISIBLE;
    }

    private void onWifi() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
    }

    private static AlertDialog updateDialog(MainActivity main) {
        // The condition requires both an AlertDialog as the latest dialog and its title text on
        // screen, so an unrelated dialog does not satisfy it.
        Harness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && Harness.screen(main).contains("发现新版本"), "the update dialog");
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void eachTabShowsItsScreenWithTheServersData() {
        // Adds 1 for each seeded patient whose "doctors" array lists PHONE; the home tab shows
        // that number above "管理孕产妇".
        int mine = 0;
        for (JsonElement p : Harness.backend.store().getAsJsonArray("patients")) {
            mine += p.getAsJsonObject().getAsJsonArray("doctors").contains(new JsonPrimitive(PHONE)) ? 1 : 0;
        }
        // Text expected on screen for tab i, in tab order; the chat tab shows "暂无会话" because no
        // conversation exists.
        String[] shows = {mine + "\n管理孕产妇", "分娩前\n分娩后\n魏然\nBK2025030", "暂无会话", "母婴阻断情况", "王明\n北京协和医院"};
        MainActivity main = main();
        assertTrue(Harness.screen(main).contains("首页\n患者管理\n咨询\n统计\n个人"));
        for (int i = 0; i < shows.length; i++) {
            tab(main, i).performClick();
            int k = i;
            Harness.waitFor(() -> Harness.screen(main).contains(shows[k]), "tab " + i + " showing " + shows[i]);
            assertTrue(tab(main, i).isSelected());
            // For i > 0 the previous tab's text must be gone, proving the click replaced the
            // screen rather than adding to it.
            assertFalse(i > 0 && Harness.screen(main).contains(shows[i - 1]));
        }
    }

    @Test
    public void unreadMarkersFollowTheChatEvents() {
        // The controller is kept so the lifecycle can be driven through pause and resume at the
        // end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertFalse(unread(main, 2) || unread(main, 4));
        RefreshConversationListMessage conversations = new RefreshConversationListMessage();
        // An Integer count of 3 lights the chat tab's marker; the same message with a String later
        // hides it.
        conversations.data = 3;
        EventBus.getDefault().post(conversations);
        RefreshBKKFMSGMessage service = new RefreshBKKFMSGMessage();
        // One service-message entry with messageNum 1 is enough to light the marker on tab 4.
        service.data = new ArrayList<>(Collections.singletonList(
                new Gson().fromJson("{\"messageNum\":1,\"userId\":\"kf01\"}", BkkfMessages.class)));
        EventBus.getDefault().post(service);
        assertTrue(unread(main, 2) && unread(main, 4));
        assertFalse(unread(main, 0) || unread(main, 1) || unread(main, 3));

        conversations.data = "3";
        EventBus.getDefault().post(conversations);
        assertFalse("a count that is not a number hides the marker", unread(main, 2));
        conversations.data = 3;
        EventBus.getDefault().post(conversations);
        // An empty list clears tab 4's marker, while the chat tab's marker is not touched by this
        // event.
        service.data = new ArrayList<>();
        EventBus.getDefault().post(service);
        assertFalse(unread(main, 4));
        // Pausing and resuming re-reads the counts, which overrides the count of 3 posted just
        // before.
        controller.pause().resume();
        assertFalse("on return the chat kit's counts (none) are shown again", unread(main, 2));
    }

    @Test
    public void caseEventOpensTheFullCaseRecordOfThatPhone() {
        MainActivity main = main();
        GotoCasePageMessage message = new GotoCasePageMessage();
        // The event carries the context to start from and the phone whose record should open.
        message.context = main;
        message.data = "13900000001";
        EventBus.getDefault().post(message);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CasesActivity.class.getName(), intent.getComponent().getClassName());
        // The intent is replayed into a real CasesActivity, which must load the record of
        // 13900000001 and show its patient's name.
        CasesActivity cases = Robolectric.buildActivity(CasesActivity.class, intent).setup().get();
        Harness.waitFor(() -> Harness.screen(cases).contains("李婉清"), "the case record of 13900000001");
    }

    private static void back(MainActivity main) {
        // A down and an up event make one complete back press.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backTwiceLeavesOnceOnlyShowsTheHint() {
        MainActivity main = main();
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Moving the main looper 2 seconds on lets the exit window expire, so the next press
        // counts as a first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Clearing the toast record makes the following assertion see a toast raised by the next
        // press, not the earlier one.
        ShadowToast.reset();
        back(main);
        assertEquals("after 2 s the first back only hints again", "再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press inside the window finishes the activity.
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void onWifiANewerVersionIsOfferedAndTheServedFileDownloadsWithProgress() throws Exception {
        onWifi();
        MainActivity main = main();
        AlertDialog dialog = updateDialog(main);
        assertTrue(Harness.screen(main).contains(newest.get("App_Update_Content").getAsString()));
        // A normal update dialog cannot be dismissed by back or outside taps, but it shows its
        // negative button.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        // The service is created by hand and its binder registered for bindService, so the app
        // binds to this instance and the callback below sees its progress.
        ServiceController<DownloadService> controller = Robolectric.buildService(DownloadService.class).create();
        DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) controller.get().onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), binder);
        List<String> shown = new ArrayList<>();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each progress call records the percent along with the title and text of the first posted
        // notification at that moment.
        binder.addCallback(percent -> {
            Notification shownNow = shadowOf(notifications).getAllNotifications().get(0);
            shown.add(percent + " " + shownNow.extras.get(Notification.EXTRA_TITLE) + " " + shownNow.extras.get(Notification.EXTRA_TEXT));
        });
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running one posted main-looper task after the click is what leads to the service start
        // checked next.
        shadowOf(Looper.getMainLooper()).runOneTask();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        // The started intent is delivered to the same service instance, with flags 0 and start id
        // 1.
        DownloadService service = controller.withIntent(started).startCommand(0, 1).get();
        // The installer is the activity started once the download completes.
        Harness.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, "the installer");

        // The last entry pairs 100 with the notification title "下载新版本 1.8.0" and text "100%".
        assertEquals("100 下载新版本 1.8.0 100%", shown.get(shown.size() - 1));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is looked up in the service's external cache dir under the last path segment of
        // the install URI.
        File apk = new File(service.getExternalCacheDir(), install.getData().getLastPathSegment());
        // The MD5 of the written file must match the store's recorded MD5, proving the served
        // bytes arrived intact.
        assertEquals(newest.get("App_Install_Package_Md5").getAsString(), Md5Util.getMessageDigest(Files.readAllBytes(apk.toPath())));
    }

    @Test
    public void aMainScreenClosedBeforeTheUpdateAnswerShowsNoDialog() throws Exception {
        onWifi();
        // The latch holds the update answer until the main screen has been destroyed.
        CountDownLatch closed = new CountDownLatch(1);
        // The backend's private handle method is reached by reflection so the held request can
        // still get the normal answer.
        Method answer = Backend.class.getDeclaredMethod("handle", HttpExchange.class);
        answer.setAccessible(true);
        // HttpServer routes a request to the context with the longest matching path, so this
        // handler takes the update request ahead of any shorter context.
        Harness.server().createContext("/config/app/update/andriod/2", ex -> {
            try {
                // This blocks the server thread, not the test thread, until countDown.
                closed.await();
                answer.invoke(Harness.backend, ex);
            } catch (ReflectiveOperationException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        try {
            // The activity runs all the way to destroy before the answer can arrive.
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
            closed.countDown();
            // The answer arrives asynchronously, so the test waits 1.5 s of wall time for it to be
            // delivered and ignored.
            long answered = System.currentTimeMillis() + 1500;
            Harness.waitFor(() -> System.currentTimeMillis() > answered, "the update answer");
        } finally {
            // The override is removed even if the wait fails, so later requests reach the backend
            // normally again.
            Harness.server().removeContext("/config/app/update/andriod/2");
        }
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void forcedUpdateOffersOnlyTheDownloadAndNoDialogWithoutANewerVersion() {
        onWifi();
        // A force flag of 1 hides the negative button while keeping the dialog non-cancelable.
        newest.addProperty("App_Is_Force_Update", 1);
        MainActivity main = main();
        AlertDialog dialog = updateDialog(main);
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // Dismissing leaves this dialog as the latest one, so the check below fails only if a new
        // dialog shows.
        dialog.dismiss();

        // With the offered code set to 197, the second main screen must bring up no update dialog.
        newest.addProperty("App_Install_Package_Version_Code", "197");
        MainActivity current = main();
        long answered = System.currentTimeMillis() + 1500;
        Harness.waitFor(() -> System.currentTimeMillis() > answered, "the update answer");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(Harness.screen(current).contains("发现新版本\n"));
    }

    @Test
    public void guideShowsWhileTheFlagIsSetAndClosingItClearsTheFlag() {
        PreferenceManager.getInstance().setGuideShow(true);
        MainActivity main = main();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), intent.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        assertTrue(Harness.screen(guide).contains("我知道了"));
        // The close button both finishes the guide and clears the flag, so a later main screen
        // starts nothing.
        guide.findViewById(R.id.btn_guide_close).performClick();
        assertTrue(guide.isFinishing());
        assertFalse(PreferenceManager.getInstance().getGuideShow());
        assertNull(shadowOf(main()).getNextStartedActivity());
    }
}
