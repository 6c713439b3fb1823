/*
 * Base for two-tab screens. It supplies the layout_tab layout, and initViewAndEvents takes the
 * subclass's TabAdapter, sets it on the ViewPager and builds a MagicIndicator tab strip for it
 * before calling initView. Tab titles come from the adapter, a click on a title moves the pager,
 * and pager scroll events are forwarded to the indicator so the strip follows swipes. The bound
 * ProgressLayout is the loading view used by the inherited state methods.
 */
package com.hq.hepatitis.base;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.adapter.TabAdapter;
import com.hq.library.widget.ProgressLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

public abstract class BaseTabActivity<P extends BasePresenter> extends ToolbarActivity<P> {
    @Bind(R.id.indicator)
    MagicIndicator mMagicIndicator;
    @Bind(R.id.vp_patient)
    ViewPager mViewPager;

    @Bind(R.id.progress_layout_patient)
    ProgressLayout mProgressLayout;

    protected TabAdapter mAdapter;
    private CommonNavigator mNavigator;
    private CommonNavigatorAdapter mNavigatorAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_tab;
    }

    @Override
    protected void initViewAndEvents() {
        // getTabAdapter runs even when canGetTabAdapter returns false; the adapter is still stored
        // in mAdapter, but the pager and indicator are then left unset here.
        mAdapter = getTabAdapter();
        if (canGetTabAdapter()) {
            mViewPager.setAdapter(mAdapter);
            initIdicator(mViewPager);
        }
        initView();
    }

    public void initIdicator(final ViewPager vp) {
        // Uses mContext, which BaseActivity.onCreate sets before initViewAndEvents runs.
        mNavigator = new CommonNavigator(mContext);
        mNavigator.setScrollPivotX(0.25f);
        // Adjust mode spreads the titles across the strip's width instead of letting them scroll.
        mNavigator.setAdjustMode(true);
        mNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView txtView = new SimplePagerTitleView(context);
                // Requires getPageTitle to return a non-null title for each index, or toString
                // throws.
                txtView.setText(mAdapter.getPageTitle(index).toString());
                txtView.setNormalColor(Color.parseColor("#bcc0c8"));
                txtView.setSelectedColor(Color.parseColor("#3c4747"));
                txtView.setTextSize(12);
                // Each title is wrapped in a badge view so a badge can be anchored at the
                // top-right of the text; with autoCancelBadge false, a badge stays after its tab
                // is selected.
                BadgePagerTitleView badgeView = new BadgePagerTitleView(context);
                badgeView.setInnerPagerTitleView(txtView);
                badgeView.setAutoCancelBadge(false);
                badgeView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, 0));
                badgeView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                badgeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final so each listener keeps its own tab position.
                        vp.setCurrentItem(index);
                    }
                });
                return badgeView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the underline a fixed width of 40dp, offset 3dp, each
                // converted to pixels for the screen density.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setColors(Color.parseColor("#55b8fc"));
                return indicator;
            }

            @Override
            public int getCount() {
                // The strip always shows two titles, for indexes 0 and 1, whatever page count the
                // adapter reports.
                return 2;
            }
        };
        mNavigator.setAdapter(mNavigatorAdapter);
        mMagicIndicator.setNavigator(mNavigator);
        // Without this listener the strip would not move when the user swipes between pages.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset,
                        positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * 初始化View控件
     */
    protected abstract void initView();

    @Override
    protected ProgressLayout getLoadingView() {
        return mProgressLayout;
    }

    /**
     * 是否能够获取Tab适配器
     * 由于该方法是在基类onCreate()调用的，发生在子类onCreate()之前，所以在该方法中不能用到在子类onCreate()中初始化的数据
     */
    protected boolean canGetTabAdapter() {
        // Returning false skips setting the pager adapter and building the indicator in
        // initViewAndEvents; initView still runs.
        return true;
    }

    /**
     * 返回Tab适配器
     */
    protected abstract TabAdapter getTabAdapter();
}
