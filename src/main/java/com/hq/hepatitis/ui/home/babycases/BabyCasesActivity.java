/*
 * Shows one baby's case record for a given phone number: base details, vaccination entries, a
 * three-row table of hepatitis B marker results and a chart of HBV DNA values. initViewAndEvents
 * reads the phone and asks BabyPresenter to load, and the presenter then calls addBabyNumber and
 * addMedicationRecords on this view. addMedicationRecords keeps the whole list in assayBeens and
 * renders the first baby through setBabyData. That method fills the text fields, rebuilds the list
 * adapters and hands the DNA records to setData for the chart. When several babies are returned, a
 * toolbar menu lets the user pick another one, which reruns setBabyData with that entry.
 */
package com.hq.hepatitis.ui.home.babycases;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.bean.BabyAssayBean;
import com.hq.hepatitis.utils.DensityUtils;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.hepatitis.widget.HeListView;
import com.hq.hepatitis.widget.SortPopWindow;
import com.hq.hepatitis.widget.fancy.ChartData;
import com.hq.hepatitis.widget.fancy.FancyChart;
import com.hq.library.utils.Logger;
import com.hq.library.widget.ProgressLayout;

import java.util.List;

@Deprecated
public class BabyCasesActivity extends ToolbarActivity<BabyPresenter> implements BabyCasesContract.View {


    @Bind(R.id.tv_cases_name)
    TextView tvCasesName;
    @Bind(R.id.tv_case_date)
    TextView tvCaseDate;
    @Bind(R.id.tv_cases_pregnancy_time)
    TextView tvCasesPregnancyTime;
    @Bind(R.id.tv_case_menstruation_time)
    TextView tvCaseMenstruationTime;
    @Bind(R.id.tv_case_due_weight)
    TextView tvCaseDueWeight;
    @Bind(R.id.tv_case_hepatitis_height)
    TextView tvCaseHepatitisHeight;
    @Bind(R.id.tv_case_family)
    TextView tvCaseFamily;
    @Bind(R.id.tv_case_head)
    TextView tvCaseHead;
    @Bind(R.id.tv_case_defects)
    TextView tvCaseDefects;
    @Bind(R.id.lv_case_one)
    HeListView lvCaseOne;
    @Bind(R.id.lv_case_two)
    HeListView lvCaseTwo;
    @Bind(R.id.tv_baby_three_liang)
    TextView tvBabyThreeLiang;
    @Bind(R.id.tv_baby_three_date)
    TextView tvBabyThreeDate;
    @Bind(R.id.my_progress)
    ProgressLayout myProgress;
    @Bind(R.id.lv_cases)
    HeListView lvCases;
    @Bind(R.id.chart1)
    FancyChart mChart;
    @Bind(R.id.tv_baby_three_name)
    TextView tvBabyThreeName;

    /**
     * Row labels for the result table, read by MyAdapter.getView as type[i] for rows 0 to 2, so
     * the array needs at least three entries and must be loaded before the table is drawn.
     */
    String[] type;
    private String phone;
    /**
     * Position of the baby on screen; passed to SortPopWindow on every menu click and updated when
     * the user picks an entry.
     */
    private int index = 0;
    private String order_by = "1";//默认选择的sort


    /**
     * The extra key "phone" must match the one read back in initViewAndEvents; without the extra,
     * getStringExtra returns null and that null goes to the presenter.
     */
    public static void startActivity(Context context,String phone) {
        Intent intent = new Intent(context, BabyCasesActivity.class);
        intent.putExtra("phone",phone);
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        // The presenter gets this activity as its view, so loaded results come back through
        // addBabyNumber and addMedicationRecords.
        mPresenter = new BabyPresenter(mContext,this);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby_cases;
    }

    @Override
    protected void initViewAndEvents() {
        setUpCenterBackToolBar(mToolbar,"宝宝病历");
        phone = getIntent().getStringExtra("phone");
        // Loaded before the request starts on the next line, so the field is set by the time
        // results arrive and the table adapter reads it.
        type = getResources().getStringArray(R.array.baby_zhou);
        mPresenter.getBabyAssay(phone);
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return myProgress;
    }

    /**
     * Builds the chart from HBV DNA records. Each record goes to a slot chosen by Info_Type minus
     * 3, so types 3, 4 and 5 fill slots 0, 1 and 2. Slots without a record keep the value 0 and
     * the text 未知.
     */
    private void setData(List<BabyAssayBean.HBVDNAArrayBean> hbvDNAArray) {
        // Local x-axis labels for the chart; they shadow the type field, which holds the table's
        // row labels instead.
        String[] type = {"出生时", "分娩", "产后7~12月"};
        double[] val = {0, 0, 0};
        String[] data = {"未知", "未知", "未知"};
        String[] value = {"未知", "未知", "未知"};
        int size = hbvDNAArray.size();
        for (int i = 0; i < size; i++) {
            // Only records at list positions 0 to 3 are read.
            if (i<4){
                BabyAssayBean.HBVDNAArrayBean bean = hbvDNAArray.get(i);
                int info_type = bean.getInfo_Type() - 3;
                // A stored value of 0 is plotted as 1, and other values pass through unchanged: 0
                // becomes 1, while 250.0 stays 250.0.
                val[info_type] = bean.getLiver_HBV_DNA_Final() == 0 ? 1 : bean.getLiver_HBV_DNA_Final();
                data[info_type] = bean.getCheck_Liver_HBV_DNA_Date();
                value[info_type] = bean.getLiver_HBV_DNA_Result();
            }
        }

        //表格数据
        ChartData chartData = new ChartData("#3b86c4");
        // Points sit at x = 8, 9 and 10, and subtracting 8 maps them back to slots 0 to 2, so x =
        // 9 takes the second slot's value, label, result text and date.
        for (int i = 8; i <= 10; i++) {
            chartData.addPoint(i, val[i - 8]);
            chartData.addXValue(i, type[i - 8]);
            chartData.addValue(i, value[i - 8]);
            chartData.addData(i, data[i - 8]);
        }
        // An empty list still yields three placeholder points, so the chart is told separately
        // whether any real record exists.
        if (hbvDNAArray.size() ==0){
            mChart.setHaData(false);
        }else {
            mChart.setHaData(true);
        }
        // This runs on every call, including after another baby is picked: clearValues comes
        // before addData, and invalidate last requests a redraw.
        mChart.clearValues();
        mChart.addData(chartData);
        mChart.invalidate();
    }

    @Override
    public void addMedicationRecords(List<BabyAssayBean> list) {

        // The list must be stored before setBabyData runs, because that method checks its size to
        // decide whether to label the baby. An empty list would fail at get(0); the presenter only
        // calls this method for a non-empty list.
        assayBeens = list;
        setBabyData(list.get(0),1);
    }

    /**
     * i is the 1-based label number, so position 0 in assayBeens shows as 宝宝1. The vaccination and
     * table widgets are rebuilt or reset on each call, so values from a previously shown baby do
     * not linger.
     */
    private void setBabyData(@NonNull BabyAssayBean babyAssayBean, int i) {
        // With a single baby the name field keeps its layout text.
        if (assayBeens.size() > 1){
            tvCasesName.setText("宝宝"+i);
        }
        tvCaseDate.setText(StringUtils.getS(babyAssayBean.getBaseInfoObject().getBirth_Date() + "  " + babyAssayBean.getBaseInfoObject().getBirth_Time()));
        tvCaseMenstruationTime.setText(StringUtils.getS(babyAssayBean.getBaseInfoObject().getAge()));
        tvCaseDueWeight.setText(StringUtils.getS(babyAssayBean.getBaseInfoObject().getWeight() + "g"));
        tvCasesPregnancyTime.setText(StringUtils.getS(babyAssayBean.getBaseInfoObject().getBlocking_Results()));
        tvCaseHepatitisHeight.setText(StringUtils.getS(babyAssayBean.getBaseInfoObject().getHeight()) + "cm");
        tvCaseFamily.setText(StringUtils.getS(babyAssayBean.getBaseInfoObject().getApgar()));
        tvCaseHead.setText(StringUtils.getS(babyAssayBean.getBaseInfoObject().getHead_Circumference()) + "cm");
        tvCaseDefects.setText(StringUtils.getS(babyAssayBean.getBaseInfoObject().getPhysiological_Defect()));
        List<BabyAssayBean.InoculatedArrayBean> inoculatedArray = babyAssayBean.getInoculatedArray();
        // Both vaccination lists start with empty adapters (a null record and false) and are
        // replaced only when a matching record is found below.
        lvCaseOne.setAdapter(new BadyAdapter(this,null,1,false));
        lvCaseTwo.setAdapter(new BadyAdapter(this,null,2,false));
        // The third-dose fields are reset the same way: a blank dose and name, and a 未知 date.
        tvBabyThreeLiang.setText("");
        tvBabyThreeName.setText("");
        tvBabyThreeDate.setText("未知");
        if (inoculatedArray.size() > 0) {
            int inoculatedSize = inoculatedArray.size();
            for (int j = 0; j < inoculatedSize; j++) {
                BabyAssayBean.InoculatedArrayBean arrayBean = inoculatedArray.get(j);
                int info_type = arrayBean.getInfo_Type();
                // Info_Type 3 feeds the first list and 4 the second; any other type fills the
                // third-dose fields. If two records share a type, the later one in the list wins.
                if (info_type == 3) {
                    lvCaseOne.setAdapter(new BadyAdapter(this, arrayBean, 1, true));
                } else if (info_type == 4) {
                    lvCaseTwo.setAdapter(new BadyAdapter(this, arrayBean, 2, true));
                } else {
                    tvBabyThreeLiang.setText(arrayBean.getInoculated_HBV_Dose());
                    tvBabyThreeName.setText("乙肝疫苗");
                    tvBabyThreeDate.setText(arrayBean.getInoculated_HBV_Time());
                }
            }
        }
        List<BabyAssayBean.QualitativeArrayBean> list = babyAssayBean.getQualitativeArray();
        List<BabyAssayBean.QuantitativeArrayBean> quantitativeArray = babyAssayBean.getQuantitativeArray();
        // MyAdapter reads both lists for each row; getView decides which one takes priority.
        lvCases.setAdapter(new MyAdapter(list, quantitativeArray));

        setData(babyAssayBean.getHBV_DNAArray());
    }

    /**
     * All babies returned by the presenter, in list order. It is assigned in addMedicationRecords
     * and read by the menu's item click.
     */
    List<BabyAssayBean> assayBeens;
    @Override
    public void addBabyNumber(int size) {
        // No menu is added for a single baby. The presenter calls this method before
        // addMedicationRecords, but assayBeens is only read once an item is clicked, after both
        // calls.
        if (size>1){
            Logger.d("number",""+size);
            final String[] data = new String[size];
            for (int i = 0; i < size; i++) {
                // Labels are 1-based: a size of 3 gives 宝宝1, 宝宝2 and 宝宝3, matching the numbering
                // setBabyData shows.
                data[i] = "宝宝"+(i+1);
            }
            showRightMenu(R.menu.right_btn, new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // A new popup is built on each menu click, given the current index and the
                    // labels.
                    new SortPopWindow(mContext, mToolbar, index, data, new SortPopWindow.OnItemClickLisenter() {
                        @Override
                        public void onItemClick(int position) {
                            index = position;
                            order_by = position + "";
                            // position is 0-based in assayBeens, so the label number is position +
                            // 1.
                            setBabyData(assayBeens.get(position),position+1);
                        }
                    });
                    // Returning false tells the toolbar the click was not consumed.
                    return false;
                }
            });
        }
    }

    /**
     * Fills the fixed three-row result table. Row i takes data from records whose Info_Type minus
     * 3 equals i and prefers a qualitative record. Without one it shows quantitative values as
     * text, and without either it shows coloured blocks in every cell.
     */
    public class MyAdapter extends BaseAdapter {

        private List<BabyAssayBean.QualitativeArrayBean> qualitativeBeen;
        private List<BabyAssayBean.QuantitativeArrayBean> quantitativeBeen;

        public MyAdapter(List<BabyAssayBean.QualitativeArrayBean> list, List<BabyAssayBean.QuantitativeArrayBean> quantitativeArray) {
            qualitativeBeen = list;
            quantitativeBeen = quantitativeArray;
        }

        @Override
        public int getCount() {
            // Always three rows, whatever the list sizes; a row with no record ends up with block
            // cells.
            return 3;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row view is inflated on every call and the recycled view is ignored, so no
            // icon or layout change from another row carries over.
            View inflate = LayoutInflater.from(BabyCasesActivity.this).inflate(R.layout.layout_cases_item, null);
            TextView tvCasesItemType = (TextView) inflate.findViewById(R.id.tv_cases_item_type);
            tvCasesItemType.setText(type[i]);
            TextView tvCasesItem1 = (TextView) inflate.findViewById(R.id.tv_cases_item_1);
            TextView tvCasesItem2 = (TextView) inflate.findViewById(R.id.tv_cases_item_2);
            TextView tvCasesItem3 = (TextView) inflate.findViewById(R.id.tv_cases_item_3);
            TextView tvCasesItem4 = (TextView) inflate.findViewById(R.id.tv_cases_item_4);
            TextView tvCasesItem5 = (TextView) inflate.findViewById(R.id.tv_cases_item_5);
            TextView tvCasesItemDate = (TextView) inflate.findViewById(R.id.tv_cases_item_date);
            // Set when any qualitative record matches this row; it decides whether the
            // quantitative list is consulted at all.
            boolean isQualitative = false;
            // The qualitative list must be non-null here; only the quantitative list gets a null
            // check below.
            int size = qualitativeBeen.size();
            for (int j = 0; j < size; j++) {
                BabyAssayBean.QualitativeArrayBean qualitativeArrayBean = qualitativeBeen.get(j);
                // Info_Type 3, 4 and 5 map to rows 0, 1 and 2; when several records match, the
                // values of the last one stay.
                int row = qualitativeArrayBean.getInfo_Type() - 3;
                if (row == i) {
                    isQualitative = true;
                    Logger.d("aaaaaaaa",""+i);
                    tvCasesItemDate.setText(qualitativeArrayBean.getCheck_Qualitative_Date());
                    //HBsAg
                    if (qualitativeArrayBean.getQualitative_HBsAg_Result().equals("阴性")) {
                        // 阴性 gives a minus icon and 阳性 a plus icon, and any other text is shown
                        // as-is through StringUtils.getS. The same three-way choice repeats for
                        // each of the five markers, cells 1 to 5.
                        setContent(tvCasesItem1, 2, i, false);
                    } else if (qualitativeArrayBean.getQualitative_HBsAg_Result().equals("阳性")) {
                        setContent(tvCasesItem1, 2, i, true);
                    } else {
                        tvCasesItem1.setText(StringUtils.getS(qualitativeArrayBean.getQualitative_HBsAg_Result()));
                    }
                    //HBsAb
                    if (qualitativeArrayBean.getQualitative_HBsAb_Result().equals("阴性")) {
                        setContent(tvCasesItem2, 2, i, false);
                    } else if (qualitativeArrayBean.getQualitative_HBsAb_Result().equals("阳性")) {
                        setContent(tvCasesItem2, 2, i, true);
                    } else {
                        tvCasesItem2.setText(StringUtils.getS(qualitativeArrayBean.getQualitative_HBsAb_Result()));
                    }
                    //HBeAg
                    if (qualitativeArrayBean.getQualitative_HBeAg_Result().equals("阴性")) {
                        setContent(tvCasesItem3, 2, i, false);
                    } else if (qualitativeArrayBean.getQualitative_HBeAg_Result().equals("阳性")) {
                        setContent(tvCasesItem3, 2, i, true);
                    } else {
                        tvCasesItem3.setText(StringUtils.getS(qualitativeArrayBean.getQualitative_HBeAg_Result()));
                    }
                    //HBeAb
                    if (qualitativeArrayBean.getQualitative_HBeAb_Result().equals("阴性")) {
                        setContent(tvCasesItem4, 2, i, false);
                    } else if (qualitativeArrayBean.getQualitative_HBeAb_Result().equals("阳性")) {
                        setContent(tvCasesItem4, 2, i, true);
                    } else {
                        tvCasesItem4.setText(StringUtils.getS(qualitativeArrayBean.getQualitative_HBeAb_Result()));
                    }
                    //HBcAb
                    if (qualitativeArrayBean.getQualitative_HBcAb_Result().equals("阴性")) {
                        setContent(tvCasesItem5, 2, i, false);
                    } else if (qualitativeArrayBean.getQualitative_HBcAb_Result().equals("阳性")) {
                        setContent(tvCasesItem5, 2, i, true);
                    } else {
                        tvCasesItem5.setText(StringUtils.getS(qualitativeArrayBean.getQualitative_HBcAb_Result()));
                    }
                }
            }
            if (!isQualitative) {
                // A null quantitative list goes straight to block cells, the same as a list with
                // no record for this row.
                if (quantitativeBeen != null) {
                    int quantitativeSize = quantitativeBeen.size();
                    boolean isQuantitative = false;
                    for (int k = 0; k < quantitativeSize; k++) {
                        BabyAssayBean.QuantitativeArrayBean quantitativeArrayBean = quantitativeBeen.get(k);
                        int row = quantitativeArrayBean.getInfo_Type() - 3;
                        if (row == i) {
                            isQuantitative = true;
                            Logger.d("aaaaaaaa1111111",""+i);
                            // Quantitative results are shown as text only, without icons.
                            tvCasesItemDate.setText(StringUtils.getS(quantitativeArrayBean.getCheck_Quantitative_Date()));
                            tvCasesItem1.setText(StringUtils.getS(quantitativeArrayBean.getQuantitative_HBsAg_Result()));
                            tvCasesItem2.setText(StringUtils.getS(quantitativeArrayBean.getQuantitative_HBsAb_Result()));
                            tvCasesItem3.setText(StringUtils.getS(quantitativeArrayBean.getQuantitative_HBeAg_Result()));
                            tvCasesItem4.setText(StringUtils.getS(quantitativeArrayBean.getQuantitative_HBeAb_Result()));
                            tvCasesItem5.setText(StringUtils.getS(quantitativeArrayBean.getQuantitative_HBcAb_Result()));
                        }
                    }
                    if (!isQuantitative) {
                        Logger.d("isMunber", "" + i);
                        // Type 3 reaches setContent's last branch: a plain 20dp block, red on rows
                        // 0 and 2 and blue on row 1.
                        setContent(tvCasesItem1, 3, i, false);
                        setContent(tvCasesItem2, 3, i, false);
                        setContent(tvCasesItem3, 3, i, false);
                        setContent(tvCasesItem4, 3, i, false);
                        setContent(tvCasesItem5, 3, i, false);

                    }
                } else {
                    setContent(tvCasesItem1, 3, i, false);
                    setContent(tvCasesItem2, 3, i, false);
                    setContent(tvCasesItem3, 3, i, false);
                    setContent(tvCasesItem4, 3, i, false);
                    setContent(tvCasesItem5, 3, i, false);

                }
            }
            return inflate;
        }

        /**
         * Type 1 only clears the text. Type 2 shows a 20dp plus icon when isPositive is true and a
         * minus icon when it is false. Any other type shows a plain 20dp block. Odd rows are blue
         * and even rows red, so rows 0, 1, 2 come out red, blue, red.
         */
        private void setContent(TextView tvCasesItem, int type, int i, boolean isPositive) {
            if (type == 1) {
                tvCasesItem.setText("");
            } else if (type == 2) {
                tvCasesItem.setText("");
                if (isPositive) {
                    if (i % 2 == 1) {
                        tvCasesItem.setBackgroundResource(R.drawable.case_blue_add);
                    } else {
                        tvCasesItem.setBackgroundResource(R.drawable.case_red_add);
                    }
                } else {
                    if (i % 2 == 1) {
                        tvCasesItem.setBackgroundResource(R.drawable.case_blue_reduction);
                    } else {
                        tvCasesItem.setBackgroundResource(R.drawable.case_red_reduction);
                    }
                }
                tvCasesItem.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(BabyCasesActivity.this, 20), DensityUtils.dip2px(BabyCasesActivity.this, 20)));
            } else {
                tvCasesItem.setText("");
                if (i % 2 == 1) {
                    tvCasesItem.setBackgroundResource(R.drawable.blue);
                } else {
                    tvCasesItem.setBackgroundResource(R.drawable.red);
                }
                tvCasesItem.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(BabyCasesActivity.this, 20), DensityUtils.dip2px(BabyCasesActivity.this, 20)));
            }
        }
    }
}
