/*
 * Shows the focus patients in two tabs, to-do and handled, each a FocusFragment, and opens on the
 * tab picked by an int extra. startActivity stores the type under the "scen" key. getTabAdapter
 * reads it into mType and builds both tabs, and initView then uses mType to choose the starting
 * page. mType is only set in getTabAdapter, so initView picks the right tab only if that call has
 * already run.
 */
package com.hq.hepatitis.ui.management.focus;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseTabActivity;
import com.hq.hepatitis.base.adapter.TabAdapter;

public class FocusActivity extends BaseTabActivity {


    private static final String SCEN = "scen";
    private int mType;

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, FocusActivity.class);
        intent.putExtra(FocusActivity.SCEN, type);
        context.startActivity(intent);
    }

    @Override
    protected TabAdapter getTabAdapter() {
        // With no extra the value is -1, and any value other than FROM_HAD_DO_SCEN lands on the
        // first, to-do tab.
        mType = getIntent().getIntExtra(FocusActivity.SCEN, -1);
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        // The titles are read at indexes 0 and 1, so the array must hold at least two entries.
        String[] titles = getResources().getStringArray(R.array.foces_tab_title);
        adapter.addFragment(FocusFragment.newIntance(FocusFragment.FROM_TODO_SCEN), titles[0]);
        adapter.addFragment(FocusFragment.newIntance(FocusFragment.FROM_HAD_DO_SCEN), titles[1]);

        return adapter;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

        setUpCommonBackToolBar(mToolbar, getString(R.string.foces_patient));

        // The tabs need no load of their own here, so the loading view switches straight to
        // content.
        getLoadingView().showContent();
        // The handled tab is the second one added in getTabAdapter.
        if (mType == FocusFragment.FROM_HAD_DO_SCEN) {
            getViewPager().setCurrentItem(1);
        } else {
            getViewPager().setCurrentItem(0);
        }
        getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
