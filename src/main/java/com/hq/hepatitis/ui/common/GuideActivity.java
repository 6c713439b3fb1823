/*
 * Screen with one close button: tapping it turns off the guide flag in preferences and finishes
 * the activity.
 */
package com.hq.hepatitis.ui.common;

import android.content.Context;
import android.content.Intent;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseActivity;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.utils.PreferenceManager;

/**
 * First-run guide picture; closing it clears the guide flag so it shows once.
 */
public class GuideActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @Override
    protected void initViewAndEvents() {
        findViewById(R.id.btn_guide_close).setOnClickListener(v -> {
            // Cleared before finish so the next check sees it off; leaving by the Back key skips
            // this, so the guide would show again.
            PreferenceManager.getInstance().setGuideShow(false);
            finish();
        });
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected ProgressLayout getLoadingView() {
        // No loading layout and, above, no presenter: the screen has nothing to load.
        return null;
    }
}
