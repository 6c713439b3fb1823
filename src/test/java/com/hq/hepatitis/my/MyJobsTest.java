/*
 * Robolectric tests for the jobs on the main screen's fifth tab, plus the helpers the profile
 * tests import. In each test here, begin sets up the harness backend, registers free external
 * storage and returns a deep copy of the backend store, and end closes every screen opened through
 * show and writes the copied members back. Screens are reached with show, open and next, which
 * build activities from started intents and record their controllers in SHOWN. click, press and
 * menu act on views and dialogs, then drain the main looper with idle so posted work has run
 * before any assertion reads the screen.
 */
package com.hq.hepatitis.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TabHost;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hq.hepatitis.Harness;
import com.hq.hepatitis.R;
import com.hq.hepatitis.bean.InformaionBean;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.common.ProgressWebActivity;
import com.hq.hepatitis.ui.common.login.LoginActivity;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.ui.my.AboutActivity;
import com.hq.hepatitis.ui.my.information.BaseInformationActivity;
import com.hq.hepatitis.ui.my.information.InformationActivity;
import com.hq.hepatitis.ui.my.setting.PersonalInformationSharingChecklistActivity;
import com.hq.hepatitis.ui.my.setting.SettingActivity;
import com.hq.hepatitis.utils.DownloadService;
import com.hq.library.utils.SPUtil;
import com.hq.library.widget.ImageActivity;
import com.hyphenate.chatuidemo.ui.ChatActivity;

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
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The 个人 tab jobs Y1-Y5, Y11, Y12, from the fifth tab of the main screen after a login; helpers of this area. */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {
    /**
     * Deep copy of the backend store taken before the test, handed to end afterwards so changes
     * made by one test do not leak into the next.
     */
    private JsonObject store;

    @Before
    public void setUp() {
        // The store copy is taken before the login, so what the login writes to the backend is not
        // part of the snapshot.
        store = begin();
        Harness.logIn("13800000000");
    }

    @After
    public void putBack() {
        end(store);
    }

    /** Starts a test: the backend, free storage; answers the store as it is, to be put back. */
    static JsonObject begin() {
        Harness.setUp();
        // Registers the external storage directory with 1 << 20 = 1,048,576 blocks, 1 << 19 =
        // 524,288 of them free and available, so code that checks free space finds room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        // The copy is returned rather than the live object, because the tests go on to change the
        // live store in place.
        return Harness.backend.store().deepCopy();
    }

    /** Ends a test: closes its screens (no timer or subscriber outlives it) and puts the store back. */
    static void end(JsonObject store) {
        // Walks backwards so the screen opened last is destroyed first, taking each controller
        // through pause, stop and destroy.
        for (int i = SHOWN.size() - 1; i >= 0; i--) {
            SHOWN.get(i).pause().stop().destroy();
        }
        SHOWN.clear();
        // Each top-level member of the snapshot is added back, which replaces the member of the
        // same name in the live store.
        for (Map.Entry<String, JsonElement> e : store.entrySet()) {
            Harness.backend.store().add(e.getKey(), e.getValue());
        }
    }

    /**
     * Returns the first doctor in the backend's doctors array whose phone matches exactly, or null
     * when none does.
     */
    static JsonObject doctor(String phone) {
        for (JsonElement d : Harness.backend.store().getAsJsonArray("doctors")) {
            if (d.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return d.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Every activity built through show, in opening order; end reads it backwards and then clears
     * it.
     */
    private static final List<ActivityController<?>> SHOWN = new ArrayList<>();

    static <T extends Activity> T show(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume before it is returned; a null
        // intent lets Robolectric supply a default one.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        SHOWN.add(controller);
        return controller.get();
    }

    /** The main screen on its fifth tab, 个人. */
    static MainActivity my() {
        MainActivity main = show(MainActivity.class, null);
        ((TabHost) main.findViewById(R.id.main_tab_host)).setCurrentTab(4);
        // Switching to tab index 4 posts work to the main looper, so it is drained before the
        // screen is read.
        idle();
        return main;
    }

    static void idle() {
        // Runs every task already queued on the main looper, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The screen the activity started last, shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second next from
        // the same screen reads the start after it; when nothing was started, the call on the null
        // intent fails the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return show(type, intent);
    }

    /** Taps the view and shows the screen it opens. */
    static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        click(from, id);
        return next(from, type);
    }

    /**
     * Handles the latest dialog whether it is a support-library AlertDialog or a framework
     * AlertDialog; any other dialog type fails the cast.
     */
    static void press(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(button)
                : ((android.app.AlertDialog) dialog).getButton(button)).performClick();
        idle();
    }

    /** Taps the toolbar's menu item. */
    static void menu(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Only the first menu item of the toolbar is triggered, whatever its id.
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        idle();
    }

    static int badge(MainActivity main) {
        // Reads back the drawable resource id Robolectric recorded for the badge image, so tests
        // compare it against R.drawable constants.
        return shadowOf(((ImageView) main.findViewById(R.id.img_my_type)).getDrawable()).getCreatedFromResId();
    }

    static byte[] fetch(String url) throws Exception {
        // The stored addresses carry the ${base} placeholder, which is replaced with the
        // hepatitis.base_url system property before the request is made.
        try (InputStream in = new URL(url.replace("${base}", System.getProperty("hepatitis.base_url"))).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void y1OverviewShowsTheDoctorAndFollowsProfileEvents() {
        MainActivity main = my();
        // The assertion message is the whole screen text, so a failure shows what was actually
        // rendered.
        assertTrue(Harness.screen(main), Harness.screen(main).startsWith("个人\n王明\n北京协和医院\n"));
        assertEquals(R.drawable.certification, badge(main));
        InformaionBean submitted = new InformaionBean();
        submitted.setDoctor_Name("王明明");
        submitted.setHospital_Id("北京地坛医院");
        // A check value of 1 is posted here; the assertion below shows it moves the badge from the
        // certification drawable to the renzhengzhong one.
        submitted.setDoctor_Is_Checked(1);
        EventBus.getDefault().post(submitted);
        idle();
        assertTrue(Harness.screen(main).startsWith("个人\n王明明\n北京地坛医院\n"));
        assertEquals(R.drawable.renzhengzhong, badge(main));
    }

    @Test
    public void y2VersionCheckOffersTheNewerBuildOrSaysThisIsTheNewest() {
        MainActivity main = my();
        // The version check runs without a tap when the tab opens, so the test waits until the row
        // shows that a newer version was found.
        Harness.waitFor(() -> Harness.screen(main).contains("版本信息\n发现新版本\n"), "the silent check");
        click(main, R.id.llyt_setting_version);
        Harness.waitFor(() -> Harness.screen(main).contains("发现新版本\n1.化验单支持批量上传"), "the update dialog");
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        // The download service is created by hand and bound through the shadow application, so a
        // bind from the dialog reaches this instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(main, DownloadService.class), service.get().onBind(null));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs main-looper tasks one at a time until a service start is queued; peek leaves the
        // intent in place for the get below.
        while (shadowOf(main).peekNextStartedService() == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        Intent download = shadowOf(main).getNextStartedService();
        assertTrue(download.getStringExtra("download_url").endsWith("/files/app/hepatitis-1.8.0.apk"));
        // Delivers the download intent to the bound service, which must then lead to a started
        // activity with the package-archive type, the installer.
        service.withIntent(download).startCommand(0, 1);
        Harness.waitFor(() -> {
            Intent started = shadowOf(main).getNextStartedActivity();
            return started != null && "application/vnd.android.package-archive".equals(started.getType());
        }, "the installer");

        // After the second entry of the versions array is removed, the same tap must answer with
        // the already-newest dialog.
        Harness.backend.store().getAsJsonArray("versions").remove(1);
        click(main, R.id.llyt_setting_version);
        Harness.waitFor(() -> Harness.screen(main).contains("[dialog]\n已经是新版本了\n"), "the newest-version dialog");
    }

    @Test
    public void y3CustomerServiceIsDialled() {
        MainActivity main = my();
        click(main, R.id.llyt_my_phone);
        // The dial intent is only started, never answered, so the test compares action and number
        // in one string.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:400-000-0000", dial.getAction() + " " + dial.getDataString());
    }

    @Test
    public void y4CustomerServiceChatOpens() {
        ChatActivity chat = open(my(), R.id.llyt_my_feedback, ChatActivity.class);
        assertTrue(Harness.screen(chat), Harness.screen(chat).contains("客服"));
    }

    @Test
    public void y5OwnProfileShowsPhotosAndOffersTheEditToACertifiedDoctor() throws Exception {
        InformationActivity info = open(my(), R.id.llyt_my_login, InformationActivity.class);
        assertTrue(Harness.screen(info), Harness.screen(info).contains("个人资料\n姓名\n王明\n医院\n北京协和医院\n职称\n主任医师\n"));
        // A certified doctor's profile shows no review notice.
        assertFalse(Harness.screen(info).contains("审核"));
        ImageActivity photo = open(info, R.id.img_person_card, ImageActivity.class);
        assertTrue(photo.getIntent().getStringExtra("url").endsWith("/files/doctor/d1-licence.png"));
        menu(info);
        assertTrue(Harness.screen(info), Harness.screen(info).contains("[dialog]\n修改资料\n无法修改“姓名”、“医院”、“科室”信息有误请联系海星客服\n"));
        press(DialogInterface.BUTTON_POSITIVE);
        // The positive button opens the edit form; the intent's fromType extra must carry the
        // value fromType.Inner.
        assertEquals("fromType.Inner", next(info, BaseInformationActivity.class).getIntent().getStringExtra("fromType"));
    }

    /** The web page the row opens: its title is shown; answers the loaded address. */
    private static String page(Activity from, int row, String title) {
        ProgressWebActivity web = open(from, row, ProgressWebActivity.class);
        assertTrue(Harness.screen(web), Harness.screen(web).contains(title));
        // Returns the address last handed to the page's WebView, so callers can fetch it or
        // compare it.
        return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void y11SettingsKeepTheLoginUntilLogOut() throws Exception {
        // Writes 1536 × 1024 = 1,572,864 bytes into Glide's photo cache, which the settings screen
        // shows as 1.5M before clearing and 0.0M after.
        Files.write(new File(Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), "photo.0").toPath(), new byte[1536 * 1024]);
        SettingActivity setting = open(my(), R.id.llyt_my_setting, SettingActivity.class);
        assertTrue(LocalStorage.getInstance().isLogin());
        assertFalse(LocalStorage.getInstance().getToken().isEmpty());
        assertTrue(Harness.screen(setting), Harness.screen(setting).contains("清理缓存\n1.5M\n"));
        click(setting, R.id.llyt_setting_clear);
        press(DialogInterface.BUTTON_POSITIVE);
        Harness.waitFor(() -> {
            // Each poll moves the main looper clock 500 ms forward, so delayed work such as the
            // clearing and its toast gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return "清除缓存成功".equals(ShadowToast.getTextOfLatestToast());
        }, "the cache cleared");
        assertTrue(Harness.screen(setting).contains("清理缓存\n0.0M\n"));

        click(setting, R.id.cb_targeted_push);
        // The checkbox state is read back from shared preferences under the key cbTargetedPush,
        // with false as the default.
        assertEquals(true, SPUtil.get(setting, "cbTargetedPush", false));
        assertTrue(new String(fetch(page(setting, R.id.llyt_setting_policy, "隐私政策")), "UTF-8").contains("我们重视医生用户的个人信息保护"));
        assertTrue(new String(fetch(page(setting, R.id.llyt_setting_user_agreement, "用户协议")), "UTF-8").contains("注册即表示您同意本协议"));
        PersonalInformationSharingChecklistActivity list = open(setting, R.id.llyt_shared_list, PersonalInformationSharingChecklistActivity.class);
        // The sharing checklist rows open fixed external addresses, compared as exact strings.
        assertEquals("https://privacy.qq.com/document/preview/fc748b3d96224fdb825ea79e132c1a56", page(list, R.id.layout_tx, "腾讯隐私政策"));
        assertEquals("https://www.jiguang.cn/license/privacy", page(list, R.id.layout_jg, "极光隐私政策"));
        click(setting, R.id.llyt_setting_forget_password);
        // Only the TYPE extra of the started activity is checked, not its class.
        assertEquals("forget", shadowOf(setting).getNextStartedActivity().getStringExtra("TYPE"));

        // The login stays valid through all the steps above; only logging out, confirmed in the
        // dialog, clears it.
        click(setting, R.id.llyt_setting_login_out);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
        assertFalse(LocalStorage.getInstance().isLogin());
        assertTrue(LocalStorage.getInstance().getToken().isEmpty());
    }

    @Test
    public void y12AboutShowsTheVersionAndOpensTheGuide() {
        AboutActivity about = open(my(), R.id.llyt_setting_about, AboutActivity.class);
        assertTrue(Harness.screen(about), Harness.screen(about).contains("完整V1.7.19"));
        // The guide link is compared as an exact address while its page title is checked on
        // screen.
        assertEquals("https://static.example/pictures/android_doctor.png", page(about, R.id.tv_app_info, "小贝壳医生端操作说明书"));
    }
}
