/*
 * Screen that lists treatment-advice records for the patient id passed in its launching Intent. On
 * setup it attaches an empty AdviceAdapter to the list and asks AdvicePresenter to load the
 * records. The presenter calls back into success, which filters the list and hands it to the
 * adapter.
 */
package com.hq.hepatitis.ui.management.advice;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.bean.AdviceItemBean;
import com.hq.library.widget.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

/***
 * 诊疗建议记录
 *
 */
public class AdviceActivity extends ToolbarActivity<AdvicePresenter> implements AdviceConstract.View {

    @Bind(R.id.lv_content)
    ListView lvContent;
    private AdviceAdapter advcieAdapter;

    /**
     * The id travels under the "PAITENT_ID" extra key, and initViewAndEvents reads it back with
     * the same key, so both spellings must stay identical.
     */
    public static void startActivity(Context context, String pregnancyId) {
        Intent intent = new Intent(context, AdviceActivity.class);
        intent.putExtra("PAITENT_ID", pregnancyId);
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AdvicePresenter(mContext, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void initViewAndEvents() {
        setTitleBar("诊疗建议记录");
        advcieAdapter = new AdviceAdapter(mContext);
        // The adapter is attached before the request starts, so success has an adapter to fill
        // when results arrive.
        lvContent.setAdapter(advcieAdapter);
        String paitent_id = getIntent().getStringExtra("PAITENT_ID");
        mPresenter.getData(paitent_id);
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return ButterKnife.findById(this,R.id.progress);
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void hideProgressDialog() {
    }

    @Override
    public void success(List<AdviceItemBean> data) {
        List<AdviceItemBean> datas = new ArrayList<>();
        for (AdviceItemBean itemBean : data) {
            // Skips any item that equals a newly constructed AdviceItemBean, so what counts as
            // blank depends on that class's equals.
            if(itemBean.equals(new AdviceItemBean())){
                continue;
            }
            datas.add(itemBean);
        }
        advcieAdapter.setDatas(datas);
    }
}
