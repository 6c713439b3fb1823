/*
 * Shows a static page that lists where personal information is shared. Tapping either of its two
 * rows opens one third-party privacy policy in the in-app web page, with a matching title.
 */
package com.hq.hepatitis.ui.my.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.ui.common.ProgressWebActivity;
import com.hq.library.widget.ProgressLayout;

public class PersonalInformationSharingChecklistActivity extends ToolbarActivity{
    /**
     * Launches this screen with no extras, since the page needs no input.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context, PersonalInformationSharingChecklistActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ProgressLayout getLoadingView() {
        // Returning null means this screen supplies no loading view of its own.
        return null;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_information_sharing_checklist;
    }

    @Override
    protected void initViewAndEvents() {
        setUpCenterBackToolBar(mToolbar, "个人信息共享清单");
    }

    /**
     * Both rows share this one handler, and the view id picks which policy page to open.
     */
    @OnClick({R.id.layout_tx, R.id.layout_jg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_tx:
                ProgressWebActivity.startActivity(this, "https://privacy.qq.com/document/preview/fc748b3d96224fdb825ea79e132c1a56", "腾讯隐私政策");
                break;
            case R.id.layout_jg:
                ProgressWebActivity.startActivity(this, "https://www.jiguang.cn/license/privacy", "极光隐私政策");
                break;
        }
    }
}
