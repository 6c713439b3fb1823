/*
 * Hosts a patient-manager fragment under a toolbar whose title comes from the launching intent.
 * startActivity packs the title, index and num as extras. initViewAndEvents reads them back and
 * records the open time. It then builds the fragment from the index and adds it to the fl_content
 * container.
 */
package com.hq.hepatitis.ui.statistical.detail;

import android.content.Context;
import android.content.Intent;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.ui.home.PaitentManagerFragment;
import com.hq.library.widget.ProgressLayout;

public class DetailActivity extends ToolbarActivity {
    private static final String TITLE = "title";
    private static final String INDEX = "index";
    private static final String NUM = "num";
    private PaitentManagerFragment fragment;
    private long during;
    private int index;

    /**
     * The extras use the TITLE, INDEX and NUM keys, so initViewAndEvents must read them with the
     * same keys and types: an int for index and strings for the others.
     */
    public static void startActivity(Context ctx, String title, int index, String num) {
        Intent intent = new Intent(ctx, DetailActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(INDEX, index);
        intent.putExtra(NUM, num);
        ctx.startActivity(intent);
    }

    @Override
    protected void initViewAndEvents() {
        during = System.currentTimeMillis();
        String title = getIntent().getStringExtra(TITLE);
        // An absent extra defaults to 0, so in that case the fragment is built for index 0.
        index = getIntent().getIntExtra(INDEX, 0);
        String num = getIntent().getStringExtra(NUM);
        setTitleBar(title);
        fragment = PaitentManagerFragment.getInstance(index);
        addFragment(R.id.fl_content, fragment);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected ProgressLayout getLoadingView() {
        // No progress layout is supplied for this screen.
        return null;
    }
}
