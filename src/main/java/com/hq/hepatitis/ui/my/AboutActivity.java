/*
 * Shows an about screen with a toolbar, a fixed version label and an app-info row that opens a web
 * page in ProgressWebActivity. The text views are bound from the layout that getLayoutId names.
 * initViewAndEvents then sets the title, the version text and the click handler, so it relies on
 * that binding having happened first.
 */
package com.hq.hepatitis.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.ui.common.ProgressWebActivity;
import com.hq.library.widget.ProgressLayout;

public class AboutActivity extends ToolbarActivity {
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.tv_app_info)
    TextView tvAppInfo;

    /**
     * Left empty because this screen loads no data.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViewAndEvents() {
        setUpCenterBackToolBar(mToolbar, getString(R.string.about_my));
        // The version text is a literal, not read from the package, so it changes only when this
        // string is edited.
        tvVersion.setText("完整V1.7.19");
        tvAppInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProgressWebActivity.startActivity(AboutActivity.this, "https://static.example/pictures/android_doctor.png", "小贝壳医生端操作说明书");

            }
        });
    }

    @Override

    protected ProgressLayout getLoadingView() {
        // Returning null means this screen supplies no progress layout.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_about;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
