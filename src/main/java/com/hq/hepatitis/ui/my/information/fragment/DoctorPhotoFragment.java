/*
 * Lets the doctor pick one profile photo and stores it in BaseInformationActivity's shared bean.
 * initViewAndEvents builds a PhotoHelper over this fragment's urls list and shows the photo
 * already in the bean. A tap requests the SD_CAMERA_PERMISSIONS set; if granted, it opens the
 * picker through the helper. onActivityResult passes results to the helper, whose callbacks update
 * the image, slot 0 of the activity's urls array and the bean's doctor photo together.
 */
package com.hq.hepatitis.ui.my.information.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseFragment;
import com.hq.hepatitis.bean.InformaionBean;
import com.hq.hepatitis.ui.my.information.BaseInformationActivity;
import com.hq.hepatitis.utils.PhotoCallBack;
import com.hq.hepatitis.utils.PhotoHelper;
import com.hq.library.utils.PermissionsUtils;
import com.hq.library.widget.ProgressLayout;

import java.io.File;
import java.util.ArrayList;

public class DoctorPhotoFragment extends BaseFragment {
    @Bind(R.id.iv_doctor_pic)
    ImageView ivDoctorPic;
    private PhotoHelper photoHelper;
    /**
     * Handed to PhotoHelper at construction. onCameraBack reads its first entry as the chosen
     * photo, so the helper and that callback share this list.
     */
    private ArrayList<String> urls=new ArrayList<>();
    public DoctorPhotoFragment() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_person_info_fragment2;
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViewAndEvents() {
        // viewClick and onActivityResult both use photoHelper, so they depend on this method
        // having run first.
        photoHelper=new PhotoHelper(this,urls);
        photoHelper.SingleMode(true);
        loadData(((BaseInformationActivity)mContext).information);
    }

    private void loadData(InformaionBean information){
        if (information!=null){
            PhotoHelper.setImageView(ivDoctorPic,information.getDoctor_Photo());
        }
    }

    @OnClick(R.id.iv_doctor_pic)
    public void viewClick(View view) {
        // If permission is refused, the settings prompt gets an empty button listener, so the
        // picker is not opened after that.
        PermissionsUtils.requestPermissions(mContext,
                PermissionsUtils.SD_CAMERA_PERMISSIONS, new PermissionsUtils.PermissionsCallBack() {
            @Override
            public void allowed() {
                photoHelper.openGrally();
            }

            @Override
            public void disallowed() {
                PermissionsUtils.openSettingActivity(mContext, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both callbacks keep three places in step: the image view, urls[0] of the activity (slot
        // 1 belongs to PracticingPhotoFragment) and the bean's doctor photo.
        photoHelper.handleResult(requestCode, resultCode, data, new PhotoCallBack() {
            @Override
            public void onCameraBack(File tempFile) {
                // The camera path displays the local temp file, but it stores urls.get(0) from the
                // field list rather than the file path.
                if (tempFile!=null){
                    photoHelper.setImageView(ivDoctorPic, Uri.fromFile(tempFile),0);
                    ((BaseInformationActivity)mContext).urls[0]=urls.get(0);
                    ((BaseInformationActivity)mContext).information.setDoctor_Photo(urls.get(0));
                }
            }

            @Override
            public void onback(ArrayList<String> urls) {
                if (urls!=null&&urls.size()>0){
                    photoHelper.setImageView(ivDoctorPic, urls.get(0),0);
                    ((BaseInformationActivity)mContext).urls[0]=urls.get(0);
                    ((BaseInformationActivity)mContext).information.setDoctor_Photo(urls.get(0));
                }
            }
        });
    }
}
