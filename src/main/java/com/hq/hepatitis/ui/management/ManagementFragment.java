/*
 * Shows the management dashboard: headline counts, five follow-up buckets with a ring chart,
 * handled and to-do totals, and a national ranking line. On view setup it installs zero
 * placeholders and asks ManagementPresenter for data, whose result reaches receiveManagementData,
 * which stores the view model and redraws every field. The stored model is then the shared state
 * that two EventBus handlers edit in place, each adjusting one or two counts and re-rendering
 * without a new fetch. Taps on the panels record a tracking event and open the focus or
 * upcoming-visit lists.
 */
package com.hq.hepatitis.ui.management;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseFragment;
import com.hq.hepatitis.eventbus.PrombleEvent;
import com.hq.hepatitis.eventbus.SuggestSuccess;
import com.hq.hepatitis.ui.management.focus.FocusActivity;
import com.hq.hepatitis.ui.management.focus.FocusFragment;
import com.hq.hepatitis.ui.management.upcoming.UpComingActivity;
import com.hq.hepatitis.viewmodel.ManagementViewModel;
import com.hq.hepatitis.widget.CircleProgressBar;
import com.hq.library.Constants;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.utils.ZhugeUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class ManagementFragment extends BaseFragment<ManagementPresenter> implements ManagementContract.View {

    @Bind(R.id.tv_management_management)
    TextView mTvManagement;
    @Bind(R.id.tv_management_baby)
    TextView mTvBlocked;
    @Bind(R.id.tv_management_antiviral)
    TextView mTvAntiviral;
    @Bind(R.id.tv_management_12_24)
    TextView mTv12to24;
    @Bind(R.id.tv_management_24_32)
    TextView mTv24_32;
    @Bind(R.id.tv_management_childbirth)
    TextView mTvChildbirth;
    @Bind(R.id.tv_management_postpartum_4_8)
    TextView mTvPostpartum48;
    @Bind(R.id.tv_management_postpartum_7_12)
    TextView mTvPostpartum7to12;
    @Bind(R.id.tv_management_processed)
    TextView mTvProcessed;
    @Bind(R.id.tv_management_had_deal)
    TextView mTvHadDeal;
    @Bind(R.id.tv_management_ranking)
    TextView mTvRanking;
    @Bind(R.id.tv_management_score)
    TextView mTvScore;

    @Bind(R.id.swipe_layout_management)
    SwipeRefreshLayout mSwipeLayout;
    @Bind(R.id.circle_proggress_management)
    CircleProgressBar mProgressBar;

    /**
     * Last model received from the presenter; null until the first fetch succeeds. The event
     * handlers change its counts in place, so it and the screen stay in step without refetching.
     */
    private ManagementViewModel mManagementViewModel;


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_management;
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the two @Subscribe handlers
        // below receive events for the fragment's whole lifetime, not only while its view exists.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void initPresenter() {
        mPresenter = new ManagementPresenter(mContext, this);
    }

    /**
     * Appends the unit character and colors only the number: for "12" the span covers indexes 0 to
     * 2, leaving the unit in the default color. SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from
     * spreading onto text inserted at either edge.
     */
    private void setTvProcessedText(@NonNull String processed) {
        String endStr = "人";
        SpannableString spannableString = new SpannableString(processed + endStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.management_text_red));
        spannableString.setSpan(colorSpan,0,processed.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvProcessed.setText(spannableString);
    }

    /**
     * Same formatting as setTvProcessedText, applied to the had-deal count.
     */
    private void setTvHadDealText(@NonNull String hadDeal) {
        String endStr = "人";
        SpannableString spannableString = new SpannableString(hadDeal + endStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.management_text_red));
        spannableString.setSpan(colorSpan,0,hadDeal.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvHadDeal.setText(spannableString);
    }

    @Override
    protected void initViewAndEvents() {
        // Pulling down refetches; the presenter calls hideRefreshing on both success and error,
        // which is what stops the spinner.
        mSwipeLayout.setColorSchemeResources(Constants.COLORS);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.fetchManagement();
            }
        });
        // Zero placeholders give the two colored counts their format before the first response
        // arrives.
        setTvProcessedText("0");
        setTvHadDealText("0");
        // Five ring colors in the same order as the data array built in receiveManagementData:
        // 12–24, 24–32, childbirth, postpartum 4–8, postpartum 7–12.
        int[] colors = new int[]{
                ContextCompat.getColor(mContext,R.color.management_12_24),
                ContextCompat.getColor(mContext,R.color.management_24_32),
                ContextCompat.getColor(mContext,R.color.management_childbirth),
                ContextCompat.getColor(mContext,R.color.management_postpartum_4_8),
                ContextCompat.getColor(mContext,R.color.management_postpartum_7_12)};
        mProgressBar.setRingColor(colors);
        // Fetched last, once every view the response writes to is configured.
        mPresenter.fetchManagement();
    }

    @Override
    public void receiveManagementData(ManagementViewModel managementViewModel) {
        // Stored before rendering so hasDataModel turns true and the event handlers have a model
        // to edit; the ranking and score lines below read it back through this field.
        mManagementViewModel = managementViewModel;
        mTvManagement.setText(String.valueOf(managementViewModel.management));
        mTvBlocked.setText(String.valueOf(managementViewModel.blocked));
        // The antiviral pair is shown with a full-width slash: antiviral 3 and antiviraling 7 give
        // "3／7".
        mTvAntiviral.setText(String.valueOf(managementViewModel.antiviral)+"／"+String.valueOf(managementViewModel.antiviraling));
        mTv12to24.setText(String.valueOf(managementViewModel.followUp12To24));
        mTv24_32.setText(String.valueOf(managementViewModel.followUp24To32));
        mTvChildbirth.setText(String.valueOf(managementViewModel.childBirth));
        mTvPostpartum48.setText(String.valueOf(managementViewModel.postPartum4To8));
        mTvPostpartum7to12.setText(String.valueOf(managementViewModel.postPartum7To12));

        setTvProcessedText(String.valueOf(managementViewModel.processed));
        setTvHadDealText(String.valueOf(managementViewModel.hadDeal));

        String ranking = String.valueOf(mManagementViewModel.ranking);
        mTvRanking.setText("您当前全国排名"+ranking+"位");
        String score = String.valueOf(mManagementViewModel.score);
        mTvScore.setText("根据综合评分进行排序，当前评分"+score+"分");

        // Ring data is the five follow-up counts, widened to float, in the order of the colors set
        // in initViewAndEvents; calling this method again is how the ring is redrawn after an
        // edit.
        float[] data = new float[]{
                managementViewModel.followUp12To24,
                managementViewModel.followUp24To32,
                managementViewModel.childBirth,
                managementViewModel.postPartum4To8,
                managementViewModel.postPartum7To12};
        mProgressBar.setData(data);
    }

    /**
     * True once any model has been received; guards the handlers and tracking calls that read the
     * model's fields.
     */
    private boolean hasDataModel() {
        return mManagementViewModel != null;
    }

    @OnClick({R.id.management_carview, R.id.rl_had_management_focus,R.id.rl_todo_management_focus,
            R.id.rl_management_12_24,R.id.rl_management_24_32,R.id.rl_management_childbirth,
            R.id.rl_management_postpartum_4_8,R.id.rl_management_postpartum_7_12,R.id.rl_management_all,R.id.rl_ranking})
    public void onClick(View view) {
        // Every listed id arrives here; ids without a case do nothing.
        switch (view.getId()) {
            case R.id.rl_had_management_focus://已抗病毒
                // The tracking call needs the model's count, so it is skipped before the first
                // fetch; the screen opens either way.
                if(hasDataModel()){
                    ZhugeUtils.getInstance().setTrack("首页-点击已抗病毒",new ZhugeUtils.JSONObjectBuilder().setKeyVaule("已抗病毒或拒绝治疗数",String.valueOf(mManagementViewModel.hadDeal)).getJsonObject());
                }
                // The handled tab goes with the had-deal count; the to-do tab below goes with the
                // processed count.
                FocusActivity.startActivity(mContext,FocusFragment.FROM_HAD_DO_SCEN);
                break;
            case R.id.rl_todo_management_focus://未确认
                if(hasDataModel()){
                    ZhugeUtils.getInstance().setTrack("首页-点击未确认情况",new ZhugeUtils.JSONObjectBuilder().setKeyVaule("未确认情况数",String.valueOf(mManagementViewModel.processed)).getJsonObject());
                }
                FocusActivity.startActivity(mContext,FocusFragment.FROM_TODO_SCEN);
                break;
            case R.id.rl_ranking://排名
                break;
            case R.id.rl_management_12_24://12-24周访
                // The follow-up cases take the count from the TextView's current text, so they
                // need no model and report whatever the view currently shows.
                ZhugeUtils.getInstance().setTrack("首页-点击孕12-24周访视待办",new ZhugeUtils.JSONObjectBuilder().setKeyVaule("孕12-24周访视待办患者数",mTv12to24.getText().toString()).getJsonObject());
                // Types 1 to 5 match the followUp values handled in revicerManagmentSuggest;
                // FOLLOW_UP_ALL opens the full pending list.
                UpComingActivity.startActivity(mContext, getString(R.string.management_12_24), 1);
                break;
            case R.id.rl_management_24_32://24-32周访
                ZhugeUtils.getInstance().setTrack("首页-点击孕24-32周访视待办",new ZhugeUtils.JSONObjectBuilder().setKeyVaule("孕24-32周访视待办患者数",mTv24_32.getText().toString()).getJsonObject());
                UpComingActivity.startActivity(mContext, getString(R.string.management_24_32), 2);
                break;
            case R.id.rl_management_childbirth://分娩访
                ZhugeUtils.getInstance().setTrack("首页-点击分娩访视待办",new ZhugeUtils.JSONObjectBuilder().setKeyVaule("分娩访视待办患者数",mTvChildbirth.getText().toString()).getJsonObject());
                UpComingActivity.startActivity(mContext, getString(R.string.management_childbirth), 3);
                break;
            case R.id.rl_management_postpartum_4_8://产后4-8周
                ZhugeUtils.getInstance().setTrack("首页-点击产后1-2月访视待办",new ZhugeUtils.JSONObjectBuilder().setKeyVaule("产后1-2月访视待办患者数",mTvPostpartum48.getText().toString()).getJsonObject());
                UpComingActivity.startActivity(mContext, getString(R.string.management_postpartum_4_8), 4);
                break;
            case R.id.rl_management_postpartum_7_12://产后7-12月
                ZhugeUtils.getInstance().setTrack("首页-点击产后7-12月访视待办",new ZhugeUtils.JSONObjectBuilder().setKeyVaule("产后7-12月访视待办患者数",mTvPostpartum7to12.getText().toString()).getJsonObject());
                UpComingActivity.startActivity(mContext, getString(R.string.management_postpartum_7_12), 5);
                break;
            case R.id.rl_management_all:
                // The total is the ring's getTotal converted to an int via Float.intValue, which
                // drops any fraction: a total of 17.0 is tracked as "17".
                ZhugeUtils.getInstance().setTrack("首页-点击待办患者总数",new ZhugeUtils.JSONObjectBuilder().setKeyVaule("待办患者总数",String.valueOf(Float.valueOf(mProgressBar.getTotal()).intValue())).getJsonObject());
                UpComingActivity.startActivity(mContext, getString(R.string.upcoming), UpComingActivity.FOLLOW_UP_ALL);
                break;
        }
    }

    @Override
    public void hideRefreshing() {
        // unbind nulls mSwipeLayout, so a presenter callback after unbinding is ignored here;
        // setRefreshing(false) is only called while the spinner is showing.
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
    }


    /**
     * Runs on the main thread, so it may write to the TextViews directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void revicerSuggest(PrombleEvent event) {
        // A successful event moves one person from to-do to handled: with hadDeal 3 and processed
        // 5 the screen shows 4 and 4. The pre-increment and pre-decrement change the stored model,
        // so a later re-render keeps the new values.
        if (event != null && event.isSuccess && hasDataModel()) {
            int hadDeal = ++mManagementViewModel.hadDeal;
            setTvHadDealText(String.valueOf(hadDeal));
            int processed = --mManagementViewModel.processed;
            setTvProcessedText(String.valueOf(processed));
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void revicerManagmentSuggest(SuggestSuccess event) {
        if (event != null && event.isSucess && hasDataModel()) {
            // followUp 1 to 5 picks the bucket to lower by one, for example 2 turns followUp24To32
            // from 6 into 5; any other value changes nothing but still re-renders.
            switch (event.followUp) {
                case 1:
                    mManagementViewModel.followUp12To24 = mManagementViewModel.followUp12To24 - 1;
                    break;
                case 2:
                    mManagementViewModel.followUp24To32 = mManagementViewModel.followUp24To32 -1;
                    break;
                case 3:
                    mManagementViewModel.childBirth = mManagementViewModel.childBirth - 1;
                    break;
                case 4:
                    mManagementViewModel.postPartum4To8 = mManagementViewModel.postPartum4To8 - 1;
                    break;
                case 5:
                    mManagementViewModel.postPartum7To12 = mManagementViewModel.postPartum7To12 -1;
                    break;
            }
            // Re-rendering the whole model refreshes the bucket text and the ring data in one
            // step, with no new fetch.
            receiveManagementData(mManagementViewModel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so a destroyed fragment stops receiving events.
        EventBus.getDefault().unregister(this);
    }
}
