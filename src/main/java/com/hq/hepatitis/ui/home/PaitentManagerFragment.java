/*
 * Shows a two-tab pager of HomeFragment lists, labelled before and after delivery, under a tab bar
 * with a line indicator, and adapts to how it was opened. The SCEN argument picks the mode: search
 * hides the toolbar and the tab bar until setContent shows it, DETAIL hides only the toolbar and
 * passes KEY_INDEX to each tab, and any other value builds the titled toolbar with search and sort
 * actions and times the screen for analytics. The shared type field tracks the selected tab and
 * indexes order_by, so the sort menu, popup data and sort() all act on the visible tab.
 */
package com.hq.hepatitis.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseFragment;
import com.hq.hepatitis.base.adapter.TabAdapter;
import com.hq.hepatitis.ui.home.search.SearchActivity;
import com.hq.hepatitis.widget.SortPopWindow;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.utils.ZhugeUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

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

public class PaitentManagerFragment extends BaseFragment {

	@Bind(value=R.id.indicator)
	MagicIndicator indicator;
	@Bind(value=R.id.vp)
	ViewPager vp;

	private String mFrom;
	/**
	 * Read only in DETAIL mode, where it is forwarded to each tab and also tested when choosing
	 * the first page.
	 */
	private int index;
	/**
	 * 标签
	 */
	private String []toolsType;
	private TabAdapter mAdapter;		// ViewPager适配器
	private List<String> mDataList = null;
	@Override
	protected int getLayoutID() {
		return R.layout.fragment_paitent_manager;
	}

	@Override
	protected void initPresenter() {

	}

	private CommonNavigator commonNavigator;
	private CommonNavigatorAdapter adapter;
	/**
	 * Holds each tab's sort choice, one-based: the popup opens at order_by[type]-1 and a click on
	 * position p stores p+1. Choosing the third entry (position 2) on tab 0 stores 3, and the next
	 * popup opens at position 2.
	 */
	private int[] order_by={1,1};//0为分娩前 1为分娩后
	/**
	 * Index of the selected tab, set by onPageSelected; it starts at 0 to match the pager's first
	 * page.
	 */
	private int type=0;
	private SortPopWindow popWindow;

	/**
	 * Set only in the default mode, so onDestroyView ends the duration track only when
	 * initViewAndEvents started it.
	 */
	boolean	isHome=false;//是否是首页进入

	@Override
	protected void initViewAndEvents() {
		// Without arguments mFrom stays null, which falls through to the home branch below.
		if(getArguments()!=null){
			mFrom=getArguments().getString("SCEN");
			index=getArguments().getInt("KEY_INDEX");
		}
		if("search".equals(mFrom)){
			mToolbar.setVisibility(View.GONE);
			indicator.setVisibility(View.GONE);
		}else if("DETAIL".equals(mFrom)){
			mToolbar.setVisibility(View.GONE);
		}else{
			isHome=true;
			ZhugeUtils.getInstance().startTrack("患者管理使用时长");
			initTitleLayout();
		}

		// Runs in every mode after visibility is set; the pager needs its adapter before
		// setCurrentItem can select a page.
		initTabPager();
		if("DETAIL".equals(mFrom)){
			if(index>=13&&index<=22){
				vp.setCurrentItem(2);
			}
		}

	}

	/**
	 * Adds one tab per label, and mDataList mirrors the labels so the navigator adapter can read
	 * the count and titles. It must run before initIdicator, which reads mDataList.
	 */
	private void initTabPager() {
		toolsType = new String[]{"分娩前", "分娩后"};
		mAdapter = new TabAdapter(getChildFragmentManager());
		mDataList = new ArrayList<>();
		for (int i=0;i<toolsType.length;i++) {
			mAdapter.addFragment(getFragment(i),toolsType[i]);
			mDataList.add(toolsType[i]);
		}

		vp.setAdapter(mAdapter);
		// With two pages, a limit of one keeps the page that is not shown attached as well.
		vp.setOffscreenPageLimit(1);
		initIdicator(vp);
	}

	/**
	 * DETAIL mode also forwards index to the tab; the other modes pass only the scene and the tab
	 * position.
	 */
	private HomeFragment getFragment(int i) {
		if("DETAIL".equals(mFrom)){
			return HomeFragment.newIntance(mFrom,index,i);
		}
		return HomeFragment.newIntance(mFrom,i);
	}


	private void initTitleLayout() {
		setTitle("患者管理");
		mToolbar.inflateMenu(R.menu.menu_home);
		mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				int id = item.getItemId();
				if (id == R.id.action_search) {
					ZhugeUtils.getInstance().setTrack("点击搜索患者");
					SearchActivity.startActivity(mContext);
					return true;
				}else if(id==R.id.action_sort){
					ZhugeUtils.getInstance().setTrack("点击患者排序");
					// A new popup is built on each click with the current tab's options and
					// selected position, and keeping it in popWindow lets onDetach dismiss it.
					popWindow =new SortPopWindow(mContext,mToolbar,order_by[type]-1,getPopupData(), new SortPopWindow.OnItemClickLisenter() {
						@Override
						public void onItemClick(int position) {
							order_by[type]=position+1;
							String sortString=getPopupData()[position];
							ZhugeUtils.getInstance().setTrack("点击"+sortString);
							sort();
						}
					});
					return true;
				}
				// Items other than search and sort are not consumed.
				return false;
			}
		});
	}

	private void sort() {
		// Sends the stored one-based choice for the visible tab to that tab's HomeFragment.
		getHomeFragment(type).setOrder_by(order_by[type]);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Moves to tab 1 only when tab 0 has no data and tab 1 has some; otherwise the current page
	 * stays.
	 */
	public void swiftFragment() {
		if(!getHomeFragment(0).isHasData()&&getHomeFragment(1).isHasData()){
			vp.setCurrentItem(1);
		}
	}

	@Override
	public void onDestroyView() {
		if(isHome){
			ZhugeUtils.getInstance().endTrack("患者管理使用时长");
		}
		super.onDestroyView();
	}

	/**
	 * Passes the keyword to both tabs, then shows the tab bar that search mode hid.
	 */
	public void setContent(String keyWord) {
		getHomeFragment(0).setContent(keyWord);
		getHomeFragment(1).setContent(keyWord);
		showTabIndicator();

	}

	private void showTabIndicator() {
		if(indicator.getVisibility()!=View.VISIBLE){
			indicator.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds the tab bar. Adjust mode spreads the titles across the width, and each title is a
	 * badge view wrapping a text label that is grey when idle and dark when selected. The pager's
	 * page events are forwarded to indicator so the line follows swipes.
	 */
	private void initIdicator(final ViewPager vp) {
		commonNavigator = new CommonNavigator(mContext);
		commonNavigator.setScrollPivotX(0.25f);
		commonNavigator.setAdjustMode(true);

		adapter = new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				// Returns 0 until initTabPager fills mDataList.
				return mDataList == null ? 0 : mDataList.size();
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				SimplePagerTitleView titleView = new SimplePagerTitleView(context);
				titleView.setText(mDataList.get(index));
				titleView.setNormalColor(Color.parseColor("#bcc0c8"));
				titleView.setSelectedColor(Color.parseColor("#3c4747"));
				titleView.setTextSize(12);
				final BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

				badgePagerTitleView.setInnerPagerTitleView(titleView);
				badgePagerTitleView.setAutoCancelBadge(false);
				badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, 40));
				badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
				badgePagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// This index is the adapter position captured for this title, and it
						// shadows the field of the same name.
						vp.setCurrentItem(index);
					}
				});
				return badgePagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				indicator.setMode(1);
				indicator.setYOffset(UIUtil.dip2px(context, 4));
				indicator.setColors(Color.parseColor("#55b8fc"));

				return indicator;
			}
		};
		commonNavigator.setAdapter(adapter);
		commonNavigator.setLeftPadding(UIUtil.dip2px(mContext, 42));
		commonNavigator.setRightPadding(UIUtil.dip2px(mContext, 42));
		indicator.setNavigator(commonNavigator);
		// This listener also keeps type in step with the visible tab; without it, sort and
		// getPopupData would stay on tab 0.
		vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}

			@Override
			public void onPageSelected(int position) {
				ZhugeUtils.getInstance().setTrack(position==0?"点击切换分娩前":"点击切换分娩后");
				indicator.onPageSelected(position);
				type=position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				indicator.onPageScrollStateChanged(state);
			}
		});

	}


	/**
	 * Tab 0 uses HOME_DATA_BEFORE_DELIVERY and any other tab uses HOME_DATA. The popup position is an index into
	 * this array.
	 */
	private String[] getPopupData(){
		if(type==0){
			return SortPopWindow.HOME_DATA_BEFORE_DELIVERY;
		}else{
			return SortPopWindow.HOME_DATA;
		}
	}


	/**
	 * Creates the search-mode instance, whose toolbar and tab bar stay hidden until setContent is
	 * called.
	 */
	public static PaitentManagerFragment getInstance(){
		PaitentManagerFragment instance=new PaitentManagerFragment();
		Bundle data=new Bundle();
		data.putString("SCEN","search");
		instance.setArguments(data);
		return instance;
	}

	/**
	 * Creates the DETAIL-mode instance, which carries index in KEY_INDEX.
	 */
	public static PaitentManagerFragment getInstance(int index){
		PaitentManagerFragment instance=new PaitentManagerFragment();
		Bundle data=new Bundle();
		data.putString("SCEN","DETAIL");
		data.putInt("KEY_INDEX",index);
		instance.setArguments(data);
		return instance;
	}



	/**
	 * 关闭排序弹窗，并通过反射清空子FragmentManager
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		if(null!=popWindow&&popWindow.isShowing()){
			popWindow.dismiss();
		}
		// If the field is missing or cannot be written, the error is rethrown as a
		// RuntimeException.
		try {
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns null, so this fragment gives the base class no loading view.
	 */
	@Override
	protected ProgressLayout getLoadingView() {
		return null;
	}

	/**
	 * Casts the adapter item at position i. Both items are the HomeFragment instances added in
	 * initTabPager, so i must be 0 or 1.
	 */
	public HomeFragment getHomeFragment(int i) {
		return (HomeFragment) mAdapter.getItem(i);
	}
}
