/*
 * Wraps photo capture for an Activity or a support Fragment. getPhoto shows a choice dialog that
 * either launches the system camera into a temporary file or opens the multi-image selector. The
 * selector exists only after SingleMode or MultiMode has run, so one of them must be called before
 * openGrally or the chained selector setters. The host forwards onActivityResult to handleResult,
 * which replaces the shared urls list with the captured or selected paths and reports them through
 * PhotoCallBack. The setImageView overloads load images with Glide, some of them rotated.
 */
package com.hq.hepatitis.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hq.hepatitis.R;
import com.hq.hepatitis.widget.PhotoDialog;
import com.hq.library.utils.RotateTransformationNeed;
import com.hq.library.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.utils.FileUtils;

public class PhotoHelper {

    /**
     * Request codes that handleResult matches against to tell a camera result from a selector
     * result.
     */
    public static final int REQUEST_CAMERA = 100;
    public static final int REQUEST_IMAGE = 101;
    Activity mActivity;
    Fragment mFragment;
    private MultiImageSelector selector;

    /**
     * Returns the file from the latest camera launch, or null if creating it failed.
     */
    public File getmTmpFile() {
        return mTmpFile;
    }

    private File mTmpFile;
    /**
     * List supplied by the caller; MultiMode passes it as the initial selection and handleResult
     * clears and refills it, so the caller sees the new paths in the same list.
     */
    private ArrayList<String> urls;

    public PhotoHelper(Activity mActivity, ArrayList<String> urls) {
        this.mActivity = mActivity;
        this.urls = urls;

    }

    /**
     * mActivity is read from the fragment here, so the fragment must already be attached, or
     * getActivity returns null and every later use of mActivity fails.
     */
    public PhotoHelper(Fragment mFragment, ArrayList<String> urls) {
        this.mFragment = mFragment;
        this.mActivity = mFragment.getActivity();
        this.urls = urls;

    }


    public void getPhoto() {
        DialogUtils.getSelectPhotoDialog(mActivity, new PhotoDialog.OnSelect() {
            @Override
            public void onSelect(int i) {
                // Choice 1 opens the camera; any other value opens the gallery selector.
                if (i == 1) {
                    openCamera();
                } else {
                    openGrally();
                }
            }
        });

    }

    public PhotoHelper showCamera(boolean b) {
        selector.showCamera(true);
        return this;
    }

    /**
     * Switches the selector to multi mode before setting the maximum number of images.
     */
    public PhotoHelper count(int count) {
        selector.multi();
        selector.count(count);
        return this;
    }

    public PhotoHelper origin(ArrayList<String> mSelectPath) {
        selector.origin(mSelectPath);
        return this;
    }

    public PhotoHelper isSingle() {
        selector.single();
        return this;
    }

    public void openGrally() {
        // Starting from the fragment when one is given sends the result to the fragment's
        // onActivityResult rather than the activity's.
        if (mFragment != null)
            selector.start(mFragment, REQUEST_IMAGE);
        else
            selector.start(mActivity, REQUEST_IMAGE);


    }

    /**
     * Creates a new selector, discarding any settings made on an earlier one.
     */
    public void SingleMode(boolean b) {
        selector = MultiImageSelector.create(mActivity);

        selector.showCamera(b);
        selector.single(); // single mode
    }

    /**
     * Allows up to 4 images plus a camera tile, with the current urls already marked as selected.
     */
    public void MultiMode() {
        selector = MultiImageSelector.create(mActivity);
        selector.showCamera(true);
        selector.count(4);
        selector.multi();
        selector.origin(urls);
    }


    private void openCamera() {
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Checking resolveActivity first avoids starting an intent that no installed app handles,
        // which would throw.
        if (pictureIntent.resolveActivity(mActivity.getPackageManager()) != null) {
            try {
                // On IOException mTmpFile is cleared, so the check below shows the toast instead
                // of handing the camera the previous capture's file.
                mTmpFile = FileUtils.createTmpFile(mActivity);

            } catch (IOException e) {
                e.printStackTrace();
                mTmpFile = null;
            }
            if (mTmpFile != null && mTmpFile.exists()) {
                // With EXTRA_OUTPUT the camera writes the full image into mTmpFile, so
                // handleResult reads the file and not the returned intent.
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
                if (mFragment != null) {
                    mFragment.startActivityForResult(pictureIntent, REQUEST_CAMERA);
                } else {
                    mActivity.startActivityForResult(pictureIntent, REQUEST_CAMERA);
                }

            } else {
                Toast.makeText(mActivity, "图片不存在", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mActivity, "打开摄像头失败", Toast.LENGTH_SHORT).show();
        }
    }

    public void setImageView90(ImageView imageView, String path) {
        setImageView(imageView, path, 90);
    }

    public void setImageView90(ImageView imageView, Uri uri) {
        setImageView(imageView, uri, 90);
    }

    public void setImageView(ImageView imageView, String path, float roat) {

        if (imageView == null) return;
        // thumbnail(0.2f) first shows a copy at 20% of full size, and the image is then rotated by
        // roat degrees through RotateTransformationNeed; setImageView90 passes 90.
        Glide.with(mActivity).load(new File(path)).crossFade().thumbnail(0.2f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.default_error)
                .transform(new RotateTransformationNeed(mActivity, roat)).into(imageView);
    }


    public void setImageView(ImageView imageView, Uri path, float roat) {
        if (imageView == null) return;
        Glide.with(mActivity).load(path).thumbnail(0.2f).crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new RotateTransformationNeed(mActivity, roat))
                .error(R.drawable.default_error)
                .into(imageView);
    }

    public static void setImageView(Context context, String path, ImageView imageView, float roat) {
        if (imageView == null) return;
        Glide.with(context).load(path).thumbnail(0.2f).crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new RotateTransformationNeed(context, roat))
                .error(R.drawable.default_error)
                .into(imageView);
    }

    public void handleResult(int requestCode, int resultCode, Intent data, PhotoCallBack callBack) {
        // A capture only counts when it succeeds and the temp file is still known; otherwise a
        // failure toast is shown.
        if (requestCode == PhotoHelper.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            if (getmTmpFile() != null) {
                urls.clear();
                urls.add(getmTmpFile().getAbsolutePath());
                // The media scanner broadcast makes the new photo visible to gallery apps.
                mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(getmTmpFile())));
                callBack.onCameraBack(getmTmpFile());
            } else {
                ToastUtils.showShort(mActivity, "拍照失败");
            }
        } else if (requestCode == PhotoHelper.REQUEST_IMAGE && resultCode == -1) {
            urls.clear();
            // The selector returns its paths under the "select_result" extra; data must be
            // non-null here.
            urls.addAll(data.getStringArrayListExtra("select_result"));
            callBack.onback(urls);
        }
    }

    /**
     * path can be any model Glide accepts, such as a URL string, File or Uri; the Glide context
     * comes from the view itself, so no helper instance is needed.
     */
    public static void setImageView(ImageView imageView, Object path) {
        if (imageView == null) return;
        Glide.with(imageView.getContext()).load(path).thumbnail(0.2f).crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.default_error)
                .into(imageView);
    }

}
