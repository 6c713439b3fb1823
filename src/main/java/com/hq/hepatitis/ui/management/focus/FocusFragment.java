/*
 * Shows one page-loaded focus list, either to-do or handled, chosen by the "scen" argument.
 * getLayoutID reads that argument into mType, which then decides the layout, which presenter call
 * fetchData makes, how the adapter styles rows and what a click opens. The presenter answers
 * through receiveFocusData and then fetchFinish. EventBus events posted elsewhere change the list
 * in place, using the position and model of the last clicked row. The fragment is registered for
 * those events from onCreate until onDestroy.
 */
package com.hq.hepatitis.ui.management.focus;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BasePageFragment;
import com.hq.hepatitis.eventbus.ChangeStatusEvent;
import com.hq.hepatitis.eventbus.PrombleEvent;
import com.hq.hepatitis.ui.management.upcoming.detail.PatientDetailActivity;
import com.hq.hepatitis.viewmodel.FocusViewModel;
import com.hq.hepatitis.widget.sticky.BaseAdapter;
import com.hq.library.utils.Logger;
import com.hq.library.widget.ProgressLayout;
import com.hq.library.widget.loadmore.RecyclerViewWithFooter;
import com.hyphenate.easeui.utils.ZhugeUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class FocusFragment extends BasePageFragment<FocusPresenter> implements FocusContract.View {

    @Bind(R.id.recyclerView_upcoming)
    RecyclerViewWithFooter mRecyclerView;

    @Bind(R.id.swipe_layout_upcoming)
    SwipeRefreshLayout mSwipeLayout;

    @Bind(R.id.progress_upcoming)
    ProgressLayout mProgressLayout;

    private FocusAdapter mFocusAdapter;

    private static final String TAG = "FocusFragment";

    private static final String SCEN = "scen";

    public static final int FROM_TODO_SCEN = 1;

    public static final int FROM_HAD_DO_SCEN = 2;
    private int mType;
    /**
     * A value of -1 means no row has been clicked yet. Both event handlers ignore events until a
     * click sets it.
     */
    private int mPosition = -1;
    private FocusViewModel mModel;


    /**
     * Fragments should be created here so that the "scen" argument that getLayoutID reads is
     * present.
     */
    public static FocusFragment newIntance(int type) {
        FocusFragment fragment = new FocusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FocusFragment.SCEN, type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeLayout;
    }

    @Override
    protected RecyclerViewWithFooter getRecyclerViewWithFooter() {
        return mRecyclerView;
    }

    @Override
    protected void fetchData() {
        // mCurrentPage comes from the base paging fragment, so refresh and load-more reuse this
        // one call.
        if (mType == FocusFragment.FROM_TODO_SCEN) {
            mPresenter.fetchTodo(mCurrentPage);
        } else {
            mPresenter.fetchHadDeal(mCurrentPage);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first page is requested once the host activity has been created.
        fetchData();
    }

    @Override
    protected void initView() {

        // The adapter receives mType as getLayoutID set it, so the list styling matches the layout
        // chosen there.
        mFocusAdapter = new FocusAdapter(mContext, mType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mFocusAdapter);

        mFocusAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<FocusViewModel>() {
            @Override
            public void onItemClick(FocusViewModel model, int position) {
                // The row is remembered so that a later PrombleEvent or ChangeStatusEvent can
                // remove or update it.
                mPosition = position;
                mModel = model;
                ZhugeUtils.getInstance().setTrack("点击重点关注患者");
                // Handled rows open the detail screen without the model and with the last flag set
                // to true.
                if (mType == FocusFragment.FROM_HAD_DO_SCEN) {
                    Logger.d(TAG, "来自已经处理");
                    PatientDetailActivity.startActivity(mContext, model.userId, model.followUp, model.phone, model.name, PatientDetailActivity.FROM_FOCUS_SCEN, true);
                } else {
                    Logger.d(TAG, "未处理");
                    PatientDetailActivity.startActivity(mContext, model, model.userId, model.followUp, model.phone, model.name, PatientDetailActivity.FROM_FOCUS_SCEN, false);

                }

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void revicerSuggest(PrombleEvent event) {

        // After a successful event, the to-do list drops the last clicked row. For example, with 3
        // rows and position 1 clicked, removeItemData(1) leaves 2. The handled list instead
        // inserts the event's model at the top.
        if (event != null && event.isSuccess) {

            if (mType == FocusFragment.FROM_TODO_SCEN) {
                if (mPosition != -1) {

                    // When the clicked row is the only one left, the empty state is shown instead
                    // of an empty list.
                    if (mFocusAdapter.getDataList().size() == 1) {
                        mFocusAdapter.removeData(mPosition);
                        //移除所有数据展示
                        showNoneData();

                    } else {
                        mFocusAdapter.removeItemData(mPosition);
                    }

                }

            } else {
                if (event.mModel != null) {
                    mFocusAdapter.addItemData(event.mModel, 0);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void revicerChangeStatus(ChangeStatusEvent event) {

        //修改item状态
        if (mPosition != -1 && event != null && event.isSuccess) {

            if (mModel != null) {
                if (mType == FocusFragment.FROM_TODO_SCEN) {
                    mModel.isRead = true;
                    mFocusAdapter.changeItemData(mPosition, mModel);
                }
            }
        }
    }

    @Override
    protected int getLayoutID() {
        // mType is set here, so every later use of mType depends on this method running first.
        mType = getArguments().getInt(FocusFragment.SCEN);

        if (mType == FocusFragment.FROM_HAD_DO_SCEN) {
            return R.layout.fragment_haddeal_focus;
        } else {
            return R.layout.fragment_todo_focus;
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new FocusPresenter(mContext, this);
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return mProgressLayout;
    }

    @Override
    public void fetchFinish() {
        // Called by the presenter after receiveFocusData, so the base class ends the refresh or
        // load-more state.
        loadFinish();
    }

    @Override
    public void receiveFocusData(List<FocusViewModel> list) {
        // Load-more results are appended, and a refresh replaces the rows.
        if (isLoadMore()) {
            mFocusAdapter.addLoadMoreData(list);
        } else {
            mFocusAdapter.addRefreshData(list);
        }

        // hasMore decides from the size of the returned page whether the footer offers another
        // page or shows the end.
        if (hasMore(list.size())) {
            mRecyclerView.setPullToLoad();
        } else {
            mRecyclerView.setEnd();
        }
    }
}
