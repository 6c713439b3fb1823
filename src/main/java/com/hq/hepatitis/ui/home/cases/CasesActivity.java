/*
 * Shows one patient's medical record, opened with a phone number passed in the launching intent.
 * On setup the activity reads that number, loads two string arrays and asks the presenter to fetch
 * the record. The presenter later calls addMedicationRecords, which stores the record, fills the
 * header text views, adds three fragment pages to a tab pager and attaches adapters to five lists.
 * The three public getters hand out parts of the stored record and depend on it having been set.
 * The inner MyAdapter builds a fixed five-row table of visit results, drawing qualitative results
 * as coloured marks and quantitative ones as text.
 */
package com.hq.hepatitis.ui.home.cases;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.base.adapter.TabAdapter;
import com.hq.hepatitis.bean.MedicalRecordsBean;
import com.hq.hepatitis.ui.home.babycases.BabyCasesActivity;
import com.hq.hepatitis.ui.home.cases.adapter.BaoAdaper;
import com.hq.hepatitis.ui.home.cases.adapter.ChuanAdaper;
import com.hq.hepatitis.ui.home.cases.adapter.XianAdaper;
import com.hq.hepatitis.ui.home.cases.adapter.YinAdaper;
import com.hq.hepatitis.ui.home.cases.fragment.AntiviralFragment;
import com.hq.hepatitis.ui.home.cases.fragment.HbvDnaFragment;
import com.hq.hepatitis.ui.home.cases.fragment.LiverfunFragment;
import com.hq.hepatitis.utils.DensityUtils;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.hepatitis.widget.HeListView;
import com.hq.library.utils.Logger;
import com.hq.library.widget.ProgressLayout;

import java.util.List;

@Deprecated
public class CasesActivity extends ToolbarActivity<CasesPresenter> implements CasesContract.View {
    @Bind(R.id.tv_case_number)
    TextView mTvCardNumer;
    @Bind(R.id.tv_cases_name)
    TextView tvName;
    @Bind(R.id.tv_case_date)
    TextView tvDate;
    @Bind(R.id.tv_case_menstruation_time)
    TextView tvMenstruationTime;
    @Bind(R.id.tv_case_due_time)
    TextView tvDueTime;
    @Bind(R.id.tv_case_hepatitis_time)
    TextView tvHepatitisTime;
    @Bind(R.id.tv_case_family)
    TextView tvFamily;

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.lv_cases)
    HeListView mListView;
    @Bind(R.id.lv_case_bao)
    HeListView lvBao;
    @Bind(R.id.lv_case_chuan)
    HeListView lvChuan;
    @Bind(R.id.lv_case_yin)
    HeListView lvYin;
    @Bind(R.id.lv_case_gan)
    HeListView lvGan;

    /**
     * Pager adapter created in initViewAndEvents and given its pages only when the record arrives.
     */
    TabAdapter mAdapter;
    /**
     * Phone number from the launching intent; used both for the record request and to open the
     * baby record screen from the menu.
     */
    private String phone;
    /**
     * Row labels for MyAdapter, indexed by row position 0 to 4, so the case_zhou array needs at
     * least five entries.
     */
    private String[] type;
    @Bind(R.id.tv_cases_pregnancy_time)
    TextView tvPregnancyTime;
    /**
     * Tab titles for the three pager pages, read at index 0, 1 and 2.
     */
    String[] caseType;
    /**
     * Record last delivered by the presenter; null until addMedicationRecords runs.
     */
    private MedicalRecordsBean data;

    /**
     * Launches this screen with the phone number stored under the "phone" extra, the same key that
     * initViewAndEvents reads back.
     */
    public static void startActivity(Context mContext, String phone) {
        Intent intent = new Intent(mContext, CasesActivity.class);
        intent.putExtra("phone", phone);
        mContext.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CasesPresenter(mContext, this);
    }

    @Override
    protected void initViewAndEvents() {
        setUpCenterBackToolBar(mToolbar, R.string.cases);

        // getStringExtra returns null when the extra is missing, and that null is still passed to
        // the presenter and to the menu action.
        phone = getIntent().getStringExtra("phone");
        type = getResources().getStringArray(R.array.case_zhou);
        // The adapter and the tab titles are prepared before the request is sent, because
        // addMedicationRecords uses both when the result comes back.
        mAdapter = new TabAdapter(getSupportFragmentManager());
        caseType = getResources().getStringArray(R.array.case_type_name);
        // Starts the load; the screen is filled only when the presenter calls
        // addMedicationRecords.
        mPresenter.getMedicationRecords(phone);
        // Any item in the right-hand menu opens the baby record screen for the same phone number;
        // returning false reports the click as not consumed.
        showRightMenu(R.menu.menu_cases, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                BabyCasesActivity.startActivity(mContext, phone);
                return false;
            }
        });
    }

    @Override
    protected ProgressLayout getLoadingView() {
        // The progress layout is looked up directly by ID rather than through a bound field.
        return ButterKnife.findById(this, R.id.my_progress);
    }

    /**
     * These three getters read from the stored record, so they may only be called after
     * addMedicationRecords has set data.
     */
    public List<MedicalRecordsBean.LiverFunctionBean> getLiverFunctionList() {
        return data.getLiverFunction();
    }

    public List<MedicalRecordsBean.AntiviralDrugsArrayBean> getAntiviralDrugsArrayList() {
        return data.getAntiviralDrugsArray();
    }

    public List<MedicalRecordsBean.HBVDNABean> getHBVDNAList() {
        return data.getHBV_DNA();
    }

    /**
     * Called by the presenter with the loaded record; the record is stored first so that the
     * getters work for the pages created below.
     */
    @Override
    public void addMedicationRecords(final MedicalRecordsBean data) {
        this.data = data;
        // Each header value passes through StringUtils.getS before display; getBaseInfo must
        // return a non-null object, since every line dereferences it.
        tvName.setText(StringUtils.getS(data.getBaseInfo().getFull_Name()));
        tvDate.setText(StringUtils.getS(data.getBaseInfo().getBirth_Date()));
        mTvCardNumer.setText(StringUtils.getS(data.getBaseInfo().getPatient_Code()));
        tvPregnancyTime.setText(StringUtils.getS(data.getBaseInfo().getGestation_Status()));
        tvMenstruationTime.setText(StringUtils.getS(data.getBaseInfo().getLast_Menstruation_Date()));
        tvDueTime.setText(StringUtils.getS(data.getBaseInfo().getExpected_Child_Birth_Date()));
        tvHepatitisTime.setText(StringUtils.getS(data.getBaseInfo().getHepatitis_B_Date()));
        tvFamily.setText(StringUtils.getS(data.getBaseInfo().getInfected_Family_Members()));
        // Pages are added in the same order as the caseType titles, so page i gets title i. They
        // are added before vp.setAdapter so the pager starts with all three.
        mAdapter.addFragment(LiverfunFragment.newInstance(), caseType[0]);
        mAdapter.addFragment(HbvDnaFragment.newInstance(), caseType[1]);
        mAdapter.addFragment(AntiviralFragment.newInstance(), caseType[2]);
        mListView.setAdapter(new MyAdapter(data.getQualitative(), data.getQuantitative()));
        vp.setAdapter(mAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so it has to follow
        // setAdapter.
        tabLayout.setupWithViewPager(vp);
        // Each of the four lists gets its own adapter over one array of the record.
        lvBao.setAdapter(new BaoAdaper(mContext, data.getLiverDrugArray()));
        lvChuan.setAdapter(new ChuanAdaper(mContext, data.getPunctureArray()));
        lvYin.setAdapter(new YinAdaper(mContext, data.getVaginalBleedingArray()));
        lvGan.setAdapter(new XianAdaper(mContext, data.getLiver_B_Array()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cases;
    }

    /**
     * Fixed five-row table adapter. Row position p shows the visit whose Visit_Type equals p + 1,
     * taking qualitative results first, then quantitative ones, and otherwise placeholders.
     */
    public class MyAdapter extends BaseAdapter {
        private List<MedicalRecordsBean.QualitativeBean> qualitativeBeen;
        private List<MedicalRecordsBean.QuantitativeBean> quantitativeBeen;

        public MyAdapter(List<MedicalRecordsBean.QualitativeBean> qualitativeBeen, List<MedicalRecordsBean.QuantitativeBean> quantitativeBeen) {

            this.qualitativeBeen = qualitativeBeen;
            this.quantitativeBeen = quantitativeBeen;
        }

        @Override
        public int getCount() {
            // Always five rows regardless of list sizes; rows with no matching visit get
            // placeholder marks.
            return 5;
        }

        @Override
        public Object getItem(int position) {
            // Items are just their positions; getView looks up data from the two lists itself.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call, so nothing from a recycled convertView
            // carries over into this row.
            View mView = LayoutInflater.from(CasesActivity.this).inflate(R.layout.layout_cases_item, null);
            TextView type = (TextView) mView.findViewById(R.id.tv_cases_item_type);
            type.setText(CasesActivity.this.type[position]);
            final TextView tvOne = (TextView) mView.findViewById(R.id.tv_cases_item_1);
            final TextView tvTow = (TextView) mView.findViewById(R.id.tv_cases_item_2);
            final TextView tvThree = (TextView) mView.findViewById(R.id.tv_cases_item_3);
            final TextView tvFour = (TextView) mView.findViewById(R.id.tv_cases_item_4);
            final TextView tvFive = (TextView) mView.findViewById(R.id.tv_cases_item_5);
            // Records whether any qualitative entry matched; that decides whether the quantitative
            // fallback runs.
            boolean isQualitative = false;
            // The date cell is written only when an entry matches; placeholder rows keep the
            // layout's default text.
            TextView date = (TextView) mView.findViewById(R.id.tv_cases_item_date);
            // Scans every qualitative entry, and if several share this row's visit type, the last
            // match's values are the ones shown. Example: Visit_Type 3 gives 3 - 1 = 2, so that
            // entry fills row 2.
            int qualitativeNum = qualitativeBeen.size();
            for (int i = 0; i < qualitativeNum; i++) {
                MedicalRecordsBean.QualitativeBean qualitativeBean = qualitativeBeen.get(i);
                if (qualitativeBean.getVisit_Type() - 1 == position) {
                    Logger.d("aaaaaaaa", position + "");
                    isQualitative = true;
                    date.setText(qualitativeBean.getCheck_Qualitative_Date());
                    // Each of the five results is compared with two fixed strings. The first
                    // selects the mark for isPositive false, the second the mark for true, and any
                    // other value is shown as text instead of a mark.
                    if (qualitativeBean.getQualitative_HBsAg_Result().equals("阴性")) {
                        // Example: a match on the first string in row 2 draws case_red_reduction
                        // in a 20 dp square.
                        setContent(tvOne, 2, position, false);
                    } else if (qualitativeBean.getQualitative_HBsAg_Result().equals("阳性")) {
                        setContent(tvOne, 2, position, true);
                    } else {
                        tvOne.setText(StringUtils.getS(qualitativeBean.getQualitative_HBsAg_Result()));
                    }
                    if (qualitativeBean.getQualitative_HBsAb_Result().equals("阴性")) {
                        setContent(tvTow, 2, position, false);
                    } else if (qualitativeBean.getQualitative_HBsAb_Result().equals("阳性")) {
                        setContent(tvTow, 2, position, true);
                    } else {
                        tvTow.setText(StringUtils.getS(qualitativeBean.getQualitative_HBsAb_Result()));
                    }
                    if (qualitativeBean.getQualitative_HBeAg_Result().equals("阴性")) {
                        setContent(tvThree, 2, position, false);
                    } else if (qualitativeBean.getQualitative_HBeAg_Result().equals("阳性")) {
                        setContent(tvThree, 2, position, true);
                    } else {
                        tvThree.setText(StringUtils.getS(qualitativeBean.getQualitative_HBeAg_Result()));
                    }
                    if (qualitativeBean.getQualitative_HBeAb_Result().equals("阴性")) {
                        setContent(tvFour, 2, position, false);
                    } else if (qualitativeBean.getQualitative_HBeAb_Result().equals("阳性")) {
                        setContent(tvFour, 2, position, true);
                    } else {
                        tvFour.setText(StringUtils.getS(qualitativeBean.getQualitative_HBeAb_Result()));
                    }
                    if (qualitativeBean.getQualitative_HBcAb_Result().equals("阴性")) {
                        setContent(tvFive, 2, position, false);
                    } else if (qualitativeBean.getQualitative_HBcAb_Result().equals("阳性")) {
                        setContent(tvFive, 2, position, true);
                    } else {
                        tvFive.setText(StringUtils.getS(qualitativeBean.getQualitative_HBcAb_Result()));
                    }
                }
            }
            // The quantitative list is consulted only when no qualitative entry matched this row,
            // so a row never mixes both kinds.
            if (!isQualitative) {
                boolean isQuantitative = false;
                // A null quantitative list is treated like one with no match: every cell gets the
                // plain placeholder.
                if (quantitativeBeen != null) {
                    int quantitativeNum = quantitativeBeen.size();
                    for (int i = 0; i < quantitativeNum; i++) {
                        MedicalRecordsBean.QuantitativeBean quantitativeBean = quantitativeBeen.get(i);
                        if (quantitativeBean.getVisit_Type() - 1 == position) {

                            Logger.d("aaaaaaaa1111111", position + "");
                            isQuantitative = true;
                            // Quantitative results are written as text with no drawable.
                            date.setText(StringUtils.getS(quantitativeBean.getCheck_Quantitative_Date()));
                            tvOne.setText(StringUtils.getS(quantitativeBean.getQuantitative_HBsAg_Result()));
                            tvTow.setText(StringUtils.getS(quantitativeBean.getQuantitative_HBsAb_Result()));
                            tvThree.setText(StringUtils.getS(quantitativeBean.getQuantitative_HBeAg_Result()));
                            tvFour.setText(StringUtils.getS(quantitativeBean.getQuantitative_HBeAb_Result()));
                            tvFive.setText(StringUtils.getS(quantitativeBean.getQuantitative_HBcAb_Result()));
                        }

                    }
                    // No entry of either kind for this row, so all five cells get the plain type-3
                    // placeholder.
                    if (!isQuantitative) {

                        Logger.d("isMunber", position + "");
                        setContent(tvOne, 3, position, false);
                        setContent(tvTow, 3, position, false);
                        setContent(tvThree, 3, position, false);
                        setContent(tvFour, 3, position, false);
                        setContent(tvFive, 3, position, false);
                    }
                } else {
                    setContent(tvOne, 3, position, false);
                    setContent(tvTow, 3, position, false);
                    setContent(tvThree, 3, position, false);
                    setContent(tvFour, 3, position, false);
                    setContent(tvFive, 3, position, false);
                }

            }
            return mView;
        }

        // type 1 clears the text, type 2 shows a positive/negative mark, other types a plain placeholder;
        // odd rows use the blue drawables, even rows the red ones
        private void setContent(TextView view, int type, int position, boolean isPositive) {
            // Type 1 only clears the text and leaves background and size untouched; types 2 and 3
            // also set both.
            if (type == 1) {
                view.setText("");
            } else if (type == 2) {
                // The text is cleared so that only the drawable shows.
                view.setText("");
                if (isPositive) {
                    // Row parity picks the colour set. For a positive result, rows 1 and 3 get
                    // case_blue_add and rows 0, 2 and 4 get case_red_add.
                    if (position % 2 == 1) {
                        view.setBackgroundResource(R.drawable.case_blue_add);
                    } else {
                        view.setBackgroundResource(R.drawable.case_red_add);
                    }
                } else {
                    if (position % 2 == 1) {
                        view.setBackgroundResource(R.drawable.case_blue_reduction);
                    } else {
                        view.setBackgroundResource(R.drawable.case_red_reduction);
                    }
                }
                // The cell is forced to a 20 by 20 dp square converted to pixels for this screen's
                // density. The LinearLayout params require the cell's parent to be a LinearLayout.
                view.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(CasesActivity.this, 20), DensityUtils.dip2px(CasesActivity.this, 20)));
            } else {
                view.setText("");

                // Same parity rule for the placeholder: odd rows blue, even rows red.
                if (position % 2 == 1) {
                    view.setBackgroundResource(R.drawable.blue);
                } else {
                    view.setBackgroundResource(R.drawable.red);
                }
                view.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(CasesActivity.this, 20), DensityUtils.dip2px(CasesActivity.this, 20)));
            }
        }
    }


}
