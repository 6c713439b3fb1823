/*
 * Robolectric tests for editing the doctor profile and choosing a hospital, built on the helpers
 * of MyJobsTest. Each test logs in its own account after begin; a certified account goes through
 * the three-page edit form, and a new account fills each field in order until the validation
 * toasts stop. Photos are made as real PNG files in the MediaStore, picked through the image
 * picker activity and returned to the form as an activity result, and the final assertions read
 * the uploaded profile back from the backend store. end restores the store afterwards and is also
 * called mid-test to close screens when a draft must be reloaded.
 */
package com.hq.hepatitis.my;

import static com.hq.hepatitis.my.MyJobsTest.click;
import static com.hq.hepatitis.my.MyJobsTest.doctor;
import static com.hq.hepatitis.my.MyJobsTest.fetch;
import static com.hq.hepatitis.my.MyJobsTest.idle;
import static com.hq.hepatitis.Harness.logIn;
import static com.hq.hepatitis.my.MyJobsTest.menu;
import static com.hq.hepatitis.my.MyJobsTest.my;
import static com.hq.hepatitis.my.MyJobsTest.next;
import static com.hq.hepatitis.my.MyJobsTest.open;
import static com.hq.hepatitis.my.MyJobsTest.press;
import static com.hq.hepatitis.my.MyJobsTest.show;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.hq.hepatitis.Harness;
import com.hq.hepatitis.R;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.ui.my.information.BaseInformationActivity;
import com.hq.hepatitis.ui.my.information.ChooseDoctorActivity;
import com.hq.hepatitis.ui.my.information.InformationActivity;
import com.hq.library.utils.PermissionsUtils;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** Y6 the profile in three steps, Y7 the hospital picker; the checks of the profile pages. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * Snapshot of the backend store from begin, restored in putBack.
     */
    private JsonObject store;

    @Before
    public void setUp() {
        store = MyJobsTest.begin();
        // Camera and storage permissions are granted before any form opens, so the photo taps run
        // with those permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionsUtils.SD_CAMERA_PERMISSIONS);
    }

    @After
    public void putBack() {
        MyJobsTest.end(store);
    }

    /** A picture in the device's MediaStore, as the camera leaves it. */
    private static File picture(String name, int colour) throws Exception {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Inserting a row returns its content URI; the file path is then read from the DATA column
        // rather than built by hand.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        File file;
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // The cursor is moved to its first row before the column is read, because a new cursor
            // starts before the first row.
            cursor.moveToFirst();
            file = new File(cursor.getString(0));
        }
        // The parent directories may not exist yet, so they are created before the file is opened
        // for writing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The picture is an 8 × 8 bitmap filled with one colour, so two pictures made with
            // different colours have different bytes.
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colour);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static GridView grid(View view) {
        // The loop condition stops at once for any view that is not a ViewGroup, so a leaf is
        // tested only by the return below.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridView found = grid(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        // Children are searched before the view itself, depth first, and the first GridView met
        // wins; null means none was found.
        return view instanceof GridView ? (GridView) view : null;
    }

    /** Taps the page's photo and picks the picture in the image picker. */
    private static void pick(Activity form, int photo, File picture) {
        click(form, photo);
        Intent request = shadowOf(form).getNextStartedActivity();
        // The picker is built from the form's own request intent, so it gets the same options the
        // form asked for.
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, request).setup().get();
        GridView grid = grid(picker.getWindow().getDecorView());
        for (int i = 0; i < grid.getCount(); i++) {
            // Grid items are file paths, so the picture is found by comparing with its path; each
            // matching position is clicked.
            if (grid.getItemAtPosition(i).equals(picture.getPath())) {
                grid.performItemClick(null, i, 0);
            }
        }
        // The picker's result intent is handed back to the form as RESULT_OK, standing in for the
        // picker finishing.
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
    }

    /** Chooses the item of the list dialog once it is shown. */
    private static void choose(String item) {
        // Waits until the latest dialog exists and its text contains the item, since the list may
        // fill in after the tap.
        Harness.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Harness.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(item), item);
        // The list dialog is a framework AlertDialog, unlike the support-library one press can
        // also handle.
        ListView list = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).equals(item)) {
                list.performItemClick(null, i, 0);
            }
        }
        idle();
    }

    private static void step(Activity form, String toast) {
        click(form, R.id.btn_next);
        // Each tap of the next button is expected to leave exactly this toast text as the latest
        // toast.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void y6CertifiedDoctorEditsTitleMajorAndPhotosAndResubmits() throws Exception {
        logIn("13800000000");
        InformationActivity info = open(my(), R.id.llyt_my_login, InformationActivity.class);
        menu(info);
        press(DialogInterface.BUTTON_POSITIVE);
        // The form is opened from the profile screen through its menu and confirm button, so it
        // carries the inner fromType.
        BaseInformationActivity form = next(info, BaseInformationActivity.class);
        assertTrue(Harness.screen(form), Harness.screen(form).contains("基本信息\n姓名\n王明\n医院\n北京协和医院\n职称\n主任医师\n科室\n感染科\n"));
        click(form, R.id.llyt_person_professional);
        choose("副主任医师");
        ((EditText) form.findViewById(R.id.et_person_specialism)).setText("乙肝母婴阻断");
        // The first next tap moves from the details page to the personal photo page.
        click(form, R.id.btn_next);
        File face = picture("face.png", 0xFF2BB3A5);
        pick(form, R.id.iv_doctor_pic, face);
        click(form, R.id.btn_next);
        assertTrue(Harness.screen(form).contains("执业证书\n"));
        File licence = picture("licence.png", 0xFFE0A030);
        pick(form, R.id.iv_doctor_pic2, licence);
        click(form, R.id.btn_next);
        // Submitting finishes the form; the wait polls until it is finishing.
        Harness.waitFor(form::isFinishing, "the submitted profile");

        JsonObject profile = doctor("13800000000").getAsJsonObject("profile");
        // Title, specialism and the check value are compared as one string so a failure shows all
        // three; the value 1 follows the resubmission.
        assertEquals("副主任医师 乙肝母婴阻断 1", profile.get("title_Id").getAsString() + " "
                + profile.get("doctor_Major").getAsString() + " " + profile.get("doctor_Is_Checked").getAsInt());
        // The uploaded photo addresses are fetched and compared byte for byte with the files that
        // were picked.
        assertArrayEquals(Files.readAllBytes(face.toPath()), fetch(profile.get("doctor_Photo").getAsString()));
        assertArrayEquals(Files.readAllBytes(licence.toPath()), fetch(profile.get("doctor_Practicing_Photo").getAsString()));
        assertTrue(Harness.screen(info), Harness.screen(info).contains("职称\n副主任医师\n科室\n感染科\n擅长\n乙肝母婴阻断\n"));
    }

    @Test
    public void y7HospitalPickerSearchesAndReturnsTheHospital() {
        logIn("13800000001");
        BaseInformationActivity form = show(BaseInformationActivity.class, new Intent().putExtra("fromType", ""));
        click(form, R.id.llyt_person_hospital);
        // peekNextStartedActivity keeps the request intent in the queue so next can still consume
        // it, while the test keeps a copy to answer later.
        Intent request = shadowOf(form).peekNextStartedActivity();
        ChooseDoctorActivity choose = next(form, ChooseDoctorActivity.class);
        Harness.waitFor(() -> Harness.screen(choose).contains("北京协和医院"), "the hospitals");
        // These two assertions tie the literal ids used below to named resources, so a change in
        // resource numbering fails here first.
        assertEquals(2131296627, R.id.ll_search_pre);
        assertEquals(2131297065, R.id.tv_cancel);
        assertNotNull(choose.findViewById(2131297130));
        click(choose, 2131296627);
        EditText search = choose.findViewById(R.id.et_search);
        search.setText("xyz");
        // A search with no match shows the not-found message.
        assertTrue(Harness.screen(choose), Harness.screen(choose).contains("没有找到您的医院"));
        search.setText("附属妇产");
        idle();
        // A partial search keeps only hospitals whose names contain the text, in the order shown.
        assertTrue(Harness.screen(choose), Harness.screen(choose).endsWith("复旦大学附属妇产科医院\n首都医科大学附属北京佑安医院\n中山大学附属第三医院\n"));
        ListView list = choose.findViewById(R.id.lv);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The picker's own result code and intent are passed back to the form, which then shows
        // the chosen hospital.
        shadowOf(form).receiveResult(request, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        idle();
        assertTrue(Harness.screen(form), Harness.screen(form).contains("医院\n复旦大学附属妇产科医院\n"));
    }

    @Test
    public void y7AHospitalTypedByHandReturnsWithNoId() {
        logIn("13800000001");
        ChooseDoctorActivity choose = show(ChooseDoctorActivity.class, new Intent());
        click(choose, 2131297130);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("县妇幼保健院");
        input.findViewById(R.id.btn_input_sure).performClick();
        assertEquals("县妇幼保健院", shadowOf(choose).getResultIntent().getStringExtra(ChooseDoctorActivity.HOSPITAL_NAME));
        // A hospital typed by hand comes back with the name set and the id extra as an empty
        // string.
        assertEquals("", shadowOf(choose).getResultIntent().getStringExtra(ChooseDoctorActivity.HOSPITAL_ID));
        assertTrue(choose.isFinishing());
    }

    @Test
    public void newDoctorsPagesAskForEachFieldThenTheProfileIsAddedAndWaitsForCertification() throws Exception {
        logIn("13800000001");
        BaseInformationActivity form = show(BaseInformationActivity.class, new Intent().putExtra("fromType", ""));
        ViewPager pages = form.findViewById(R.id.vp);
        // The pager is moved straight to its last page before the first check.
        pages.setCurrentItem(2);
        step(form, "医院不能为空");
        // A swipe to the last page must not let the form submit while the hospital is still
        // missing.
        assertFalse("a swipe to the last page skips no check", form.isFinishing());
        pages.setCurrentItem(0);
        step(form, "医院不能为空");
        click(form, R.id.llyt_person_hospital);
        // Only the hospital name extra is given in the result, with no id.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("hospital_name", "北京地坛医院"));
        idle();
        // The checks run in a fixed order: hospital, name, title, department, personal photo, then
        // licence photo; each toast names the first empty field.
        step(form, "姓名不能为空");
        EditText name = form.findViewById(R.id.et_person_name);
        name.setText("欧阳小明明明");
        // The name field keeps only the first five of the six characters typed.
        assertEquals("欧阳小明明", name.getText().toString());
        step(form, "职称不能为空");
        click(form, R.id.llyt_person_professional);
        choose("主治医师");
        step(form, "科室不能为空");
        click(form, R.id.llyt_person_departments);
        choose("妇产科");
        // This tap moves on to the photo page; the next tap, with no photo yet, gives the personal
        // photo toast.
        click(form, R.id.btn_next);
        step(form, "个人照片不能为空");
        pick(form, R.id.iv_doctor_pic, picture("face.png", 0xFF2BB3A5));
        click(form, R.id.btn_next);
        step(form, "胸牌或执业证书照片不能为空");
        pick(form, R.id.iv_doctor_pic2, picture("licence.png", 0xFFE0A030));
        click(form, R.id.btn_next);
        Harness.waitFor(form::isFinishing, "the added profile");
        // A new doctor's form starts the main screen when it finishes.
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        JsonObject profile = doctor("13800000001").getAsJsonObject("profile");
        assertEquals("欧阳小明明 北京地坛医院 主治医师 妇产科 1", profile.get("doctor_Name").getAsString() + " "
                + profile.get("hospital_Id").getAsString() + " " + profile.get("title_Id").getAsString() + " "
                + profile.get("department_Id").getAsString() + " " + profile.get("doctor_Is_Checked").getAsInt());
        // Uploaded files are stored with the ${base} placeholder, which fetch replaces when the
        // address is read.
        assertTrue(profile.get("doctor_Practicing_Photo").getAsString().startsWith("${base}files/upload/"));

        // Logging in again loads the new profile, whose check value of 1 shows the in-review badge
        // and notice.
        logIn("13800000001");
        MainActivity main = my();
        assertEquals(R.drawable.renzhengzhong, MyJobsTest.badge(main));
        InformationActivity info = open(main, R.id.llyt_my_login, InformationActivity.class);
        assertTrue(Harness.screen(info), Harness.screen(info).contains("审核中，您的资料会在两个工作日内完成审核"));
        click(info, R.id.llyt_doctor_state);
        // Tapping the review state opens the form with the inner fromType.
        assertEquals("fromType.Inner", shadowOf(info).getNextStartedActivity().getStringExtra("fromType"));
    }

    @Test
    public void certifiedDoctorsFormLocksNameHospitalDepartmentKeepsTheDraftAndAsksBeforeLeavingChanges() {
        logIn("13800000000");
        Intent inner = new Intent().putExtra("fromType", BaseInformationActivity.FROM_TYPE_INNER);
        BaseInformationActivity form = show(BaseInformationActivity.class, inner);
        assertFalse(form.findViewById(R.id.et_person_name).isEnabled());
        click(form, R.id.llyt_person_hospital);
        assertEquals("该信息不可修改", ShadowToast.getTextOfLatestToast());
        // The toast log is reset so the next assertion must come from the department tap and not
        // the hospital one.
        ShadowToast.reset();
        click(form, R.id.llyt_person_departments);
        assertEquals("该信息不可修改", ShadowToast.getTextOfLatestToast());
        // Neither locked row may start an activity.
        assertNull(shadowOf(form).getNextStartedActivity());
        form.onBackPressed();
        // With nothing changed, back finishes the form without asking.
        assertTrue(form.isFinishing());
        // Closes the first form so the next one is a fresh screen.
        MyJobsTest.end(store);

        form = show(BaseInformationActivity.class, inner);
        ((EditText) form.findViewById(R.id.et_person_specialism)).setText("产科乙肝管理");
        // The edited specialism is saved as a local draft without any submit; the wait polls until
        // LocalStorage holds it.
        Harness.waitFor(() -> LocalStorage.getInstance().getLocalInformaionBean() != null
                && "产科乙肝管理".equals(LocalStorage.getInstance().getLocalInformaionBean().getDoctor_Major()), "the saved draft");
        // Closing the form keeps the draft; a new form opened after this must show it.
        MyJobsTest.end(store);
        BaseInformationActivity again = show(BaseInformationActivity.class, inner);
        assertTrue(Harness.screen(again).contains("擅长\n产科乙肝管理\n"));
        again.onBackPressed();
        idle();
        // Back on a form with a draft asks for confirmation before leaving.
        assertTrue(Harness.screen(again).contains("您修改过数据还没有在第三步中提交保存，确认退出吗？"));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(again.isFinishing());
        // Confirming the exit finishes the form and removes the local draft.
        assertNull(LocalStorage.getInstance().getLocalInformaionBean());
    }
}
