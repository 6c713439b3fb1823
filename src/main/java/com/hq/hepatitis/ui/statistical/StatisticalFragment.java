/*
 * Shows patient counts on the statistics screen and opens a detail list for whichever count is
 * tapped. initPresenter creates the presenter, initViewAndEvents asks it for counts, and each
 * pull-to-refresh or retry tap asks again. The presenter replies through addCount, which converts
 * the CountBean to a StatisticalViewModel, keeps it in svm and pushes its values into the bars and
 * text views. onClick reads the same svm, so taps do nothing until one addCount has received a
 * non-null bean. The progress layout draws the error, failure and empty states, each with the same
 * retry listener.
 */
package com.hq.hepatitis.ui.statistical;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseFragment;
import com.hq.hepatitis.bean.CountBean;
import com.hq.hepatitis.ui.statistical.detail.DetailActivity;
import com.hq.hepatitis.viewmodel.StatisticalViewModel;
import com.hq.hepatitis.widget.CustomProgressBar;
import com.hq.hepatitis.widget.ProgressNumberBar;
import com.hq.library.Constants;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.utils.ZhugeUtils;

/**
 * Statistics fragment
 */
public class StatisticalFragment extends BaseFragment<StatisticalPresenter>
        implements StatisticalContract.View {

    /**
     * Bound fields are package-visible rather than private because the view binder assigns them
     * directly. Renaming one means changing the binder's matching assignment and unbind line too.
     */
    @Bind(R.id.pl)
    ProgressLayout mProgressLayout;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.pb_12_24)
    ProgressNumberBar pb1224;
    @Bind(R.id.tv_count_12_24_no)
    TextView tvCount1224No;
    @Bind(R.id.pb_24_32)
    ProgressNumberBar pb2432;
    @Bind(R.id.tv_count_24_32_no)
    TextView tvCount2432No;
    @Bind(R.id.pb_delivery)
    ProgressNumberBar pbDelivery;
    @Bind(R.id.tv_count_delivery_no)
    TextView tvCountDeliveryNo;
    @Bind(R.id.pb_delivery4_8)
    ProgressNumberBar pbDelivery48;
    @Bind(R.id.tv_count_delivery4_8_no)
    TextView tvCountDelivery48No;
    @Bind(R.id.pb_delivery7_12)
    ProgressNumberBar pbDelivery712;
    @Bind(R.id.tv_count_delivery7_12_no)
    TextView tvCountDelivery712No;
    @Bind(R.id.pb_block)
    CustomProgressBar pbBlock;
    @Bind(R.id.tv_sucess_num)
    TextView tvSucessNum;
    @Bind(R.id.tv_failed_num)
    TextView tvFailedNum;
    @Bind(R.id.pb_24_32_hbvdna)
    CustomProgressBar pb2432Hbvdna;
    @Bind(R.id.tv_total_num)
    TextView tvTotalNum;
    @Bind(R.id.tv_hbvdna)
    TextView tvHbvdna;
    @Bind(R.id.pb_e)
    CustomProgressBar pbE;
    @Bind(R.id.tv_total_e_num)
    TextView tvTotalENum;
    @Bind(R.id.tv_e_num)
    TextView tvENum;
    @Bind(R.id.pb_antiviral)
    CustomProgressBar pbAntiviral;
    @Bind(R.id.tv_antiviral_need)
    TextView tvAntiviralNeed;
    @Bind(R.id.tv_antiviral)
    TextView tvAntiviral;

    /**
     * Shared retry action for the net-error, failed and empty states; it repeats the same getCount
     * request used at startup and on refresh.
     */
    private View.OnClickListener tryAgain;

    /**
     * Latest converted counts. It is null until the first non-null bean reaches addCount, and each
     * later bean replaces it wholesale.
     */
    private StatisticalViewModel svm;

    @Override
    protected void initPresenter() {
        // The presenter gets this fragment as its view, so its replies arrive through addCount,
        // hideSwLayout and the show methods below.
        mPresenter = new StatisticalPresenter(mContext, this);
    }

    @Override
    protected void initViewAndEvents() {
        setTitle("统计");

        // The first request starts before the refresh and retry listeners exist; after that,
        // requests come only from those two paths.
        mPresenter.getCount();

        swipeRefreshLayout.setColorSchemeResources(Constants.COLORS);
        // A pull gesture calls getCount again. In this class the spinner it starts is stopped only
        // by hideSwLayout.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getCount();
            }
        });


        tryAgain = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getCount();
            }
        };
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return mProgressLayout;
    }

    @OnClick({R.id.llyt_statistical_12to24,R.id.llyt_statistical_24to32,R.id.llyt_statistical_delivery,
            R.id.llyt_statistical_delivery4_8,R.id.llyt_statistical_delivery7_12,
            R.id.tv_block_label,R.id.tv_sucess_num,
            R.id.tv_failed_num,R.id.tv_total_num,R.id.tv_hbvdna,
            R.id.tv_e_label,R.id.tv_total_e_num,R.id.tv_e_num,
            R.id.tv_antiviral_label,R.id.tv_antiviral,R.id.tv_antiviral_need
        })
    public void onClick(View view) {
        // Before any addCount has stored a view model there is no count to pass, so every tap
        // returns here instead of dereferencing null.
        if (svm == null) return;
        switch (view.getId()) {
            case R.id.llyt_statistical_12to24:
                ZhugeUtils.getInstance().setTrack("统计-点击孕12~24周");
                // Each branch logs a track event, then opens DetailActivity with a title, an
                // integer code and the count text from svm. For example, the 12 to 24 row passes
                // the pregnant12_24 string with a fixed suffix, code 11 and svm.count1224No.
                DetailActivity.startActivity(mContext, getString(R.string.pregnant12_24)+"患者", 11, svm.count1224No);
                break;
            case R.id.llyt_statistical_24to32:
                ZhugeUtils.getInstance().setTrack("统计-点击孕24~32周");
                DetailActivity.startActivity(mContext, getString(R.string.pregnant24_32)+"患者", 12, svm.count2432No);
                break;
            case R.id.llyt_statistical_delivery:
                ZhugeUtils.getInstance().setTrack("统计-点击分娩");
                DetailActivity.startActivity(mContext, getString(R.string.delivery)+"患者", 13, svm.countDeliveryNo);
                break;
            case R.id.llyt_statistical_delivery4_8:
                ZhugeUtils.getInstance().setTrack("统计-点击产后1~2月");
                DetailActivity.startActivity(mContext, getString(R.string.after_delivery4_8)+"患者", 14, svm.countDelivery48No);
                break;
            case R.id.llyt_statistical_delivery7_12:
                ZhugeUtils.getInstance().setTrack("统计-点击产后7~12月");
                DetailActivity.startActivity(mContext, getString(R.string.after_delivery7_12)+"患者", 15, svm.countDelivery712No);
                break;
            // Stacked cases let a label and its number open the same list: the block label and the
            // success count both send code 21.
            case R.id.tv_block_label:
            case R.id.tv_sucess_num:
                ZhugeUtils.getInstance().setTrack("统计-点击母婴阻断情况");
                DetailActivity.startActivity(mContext, "母婴阻断成功患者", 21, svm.sucessNum);
                break;
            case R.id.tv_failed_num:
                ZhugeUtils.getInstance().setTrack("统计-点击母婴阻断情况");
                DetailActivity.startActivity(mContext, "母婴阻断失败患者", 22, svm.failedNum);
                break;
            // tv_total_num and tv_hbvdna record the same track event and differ only in title,
            // code (31 or 32) and the count passed.
            case R.id.tv_total_num:
                ZhugeUtils.getInstance().setTrack("统计-点击孕24~32周HBVDNA分类");
                DetailActivity.startActivity(mContext, "孕24-32周患者", 31, svm.totalNum);
                break;
            case R.id.tv_hbvdna:
                ZhugeUtils.getInstance().setTrack("统计-点击孕24~32周HBVDNA分类");
                DetailActivity.startActivity(mContext, "孕24-32周高病毒载量患者", 32, svm.hbvdna);
                break;
            // Same stacking as above: the e label and the total e count both request code 41 with
            // svm.totalENum.
            case R.id.tv_e_label:
            case R.id.tv_total_e_num:
                ZhugeUtils.getInstance().setTrack("统计-点击e抗原分类");
                DetailActivity.startActivity(mContext, "所有患者", 41, svm.totalENum);
                break;
            case R.id.tv_e_num:
                ZhugeUtils.getInstance().setTrack("统计-点击e抗原分类");
                DetailActivity.startActivity(mContext, "e抗原阳性患者", 42, svm.eNum);
                break;
            case R.id.tv_antiviral_label:
            case R.id.tv_antiviral_need:
                ZhugeUtils.getInstance().setTrack("统计-点击抗病毒情况");
                DetailActivity.startActivity(mContext, "需抗病毒患者", 51, svm.antiviralNeed);
                break;
            case R.id.tv_antiviral:
                ZhugeUtils.getInstance().setTrack("统计-点击抗病毒情况");
                DetailActivity.startActivity(mContext, "抗病毒患者", 52, svm.antiviral);
                break;
        }
    }

    @Override
    public void addCount(CountBean bean) {
        // A null bean leaves the previous view model and every view unchanged, so the last counts
        // shown stay on screen.
        if (bean == null) return;
        // Stored before the views are filled, so onClick and the displayed text come from the same
        // conversion.
        this.svm = bean.transform();

        // Each bar takes its progress value from the view model. The five ProgressNumberBar rows
        // pair with one count text each; the four CustomProgressBar rows from pbBlock on pair with
        // two texts each.
        pb1224.setProcess(svm.pb1224);
        tvCount1224No.setText(svm.count1224No);
        pb2432.setProcess(svm.pb2432);
        tvCount2432No.setText(svm.count2432No);
        pbDelivery.setProcess(svm.pbDelivery);
        tvCountDeliveryNo.setText(svm.countDeliveryNo);
        pbDelivery48.setProcess(svm.pbDelivery48);
        tvCountDelivery48No.setText(svm.countDelivery48No);
        pbDelivery712.setProcess(svm.pbDelivery712);
        tvCountDelivery712No.setText(svm.countDelivery712No);
        pbBlock.setProcess(svm.pbBlock);
        tvSucessNum.setText(svm.sucessNum);
        tvFailedNum.setText(svm.failedNum);
        pb2432Hbvdna.setProcess(svm.pb2432Hbvdna);
        tvTotalNum.setText(svm.totalNum);
        tvHbvdna.setText(svm.hbvdna);
        pbE.setProcess(svm.pbE);
        tvENum.setText(svm.eNum);
        tvTotalENum.setText(svm.totalENum);
        pbAntiviral.setProcess(svm.pbAntiviral);
        tvAntiviralNeed.setText(svm.antiviralNeed);
        tvAntiviral.setText(svm.antiviral);
    }

    @Override
    public void hideSwLayout() {
        // Acts only while the spinner is showing, and tolerates a null field once the views have
        // been unbound.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            // The runnable uses this captured reference rather than the field, so clearing the
            // field on unbind during the delay cannot make it dereference null.
            final SwipeRefreshLayout refreshing = swipeRefreshLayout;
            // 延迟800毫秒的显示动画
            refreshing.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshing.setRefreshing(false);
                }
            }, 800);
        }
    }


    @Override
    public void showNetErrorView() {
        // All three states hand over tryAgain, so a retry tap from any of them issues a fresh
        // getCount.
        getLoadingView().showNetError(tryAgain);
    }

    @Override
    public void showFailedView(String msg) {
        getLoadingView().showFailed(tryAgain);
    }

    @Override
    public void showNoneData() {
        getLoadingView().showNone(tryAgain);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_community;
    }
}
