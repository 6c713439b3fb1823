/*
 * Shows one image loaded by Glide from the URL extra, with a fallback drawable if loading fails. A
 * right-menu item opens a confirm dialog and then asks the server to delete the record named by
 * the id extra. On success it posts a PhotoDeteleSuccess event carrying the position extra, so a
 * subscriber can drop that cell, and closes. On failure it shows the error message and stays open.
 * startActivity packs the three extras that the rest of the screen reads back from getIntent().
 */
package com.hq.hepatitis.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hq.hepatitis.R;
import com.hq.hepatitis.api.HepatitisFactory;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.eventbus.PhotoDeteleSuccess;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;
import com.hq.library.widget.ProgressLayout;

import de.greenrobot.event.EventBus;

/**
 * One lab sheet full screen; 删除 deletes it on the server and tells the grid which cell to drop.
 */
public class ImageDetailActivity extends ToolbarActivity {
    private static final String URL = "url";
    private static final String ID = "id";
    private static final String POSITION = "position";

    public static void startActivity(Context context, String imgUrl, String id, int position) {
        context.startActivity(new Intent(context, ImageDetailActivity.class)
                .putExtra(URL, imgUrl).putExtra(ID, id).putExtra(POSITION, position));
    }

    @Override
    protected void initViewAndEvents() {
        setUpCenterBackToolBar(mToolbar, "化验单");
        Glide.with(this).load(getIntent().getStringExtra(URL)).error(R.drawable.default_error)
                .into((ImageView) findViewById(R.id.iv_image_detail));
        showRightMenu("删除", 0, item -> {
            DialogUtils.getConfirmDialog(mContext, "确定要删除化验单吗?", (dialog, which) -> delete());
            return true;
        });
    }

    private void delete() {
        // The progress dialog opened here is hidden in both the success and the error callback, so
        // each outcome must close it.
        showProgressDialog();
        HepatitisFactory.getHepatitisApi().deleteAssay(getIntent().getStringExtra(ID))
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.<String>handleResult())
                .subscribe(s -> {
                    hideProgressDialog();
                    // If the position extra is missing, -1 is sent, and a subscriber gets it
                    // unchanged.
                    EventBus.getDefault().post(new PhotoDeteleSuccess(true, getIntent().getIntExtra(POSITION, -1)));
                    showToast("删除成功");
                    finish();
                }, e -> {
                    hideProgressDialog();
                    showToast(e.getMessage());
                });
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_detail;
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }
}
