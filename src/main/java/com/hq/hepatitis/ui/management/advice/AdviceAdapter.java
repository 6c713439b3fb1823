/*
 * Feeds the advice list: each row shows a record's pregnancy state and creation time, then a stack
 * of section views built from that record. Rows are recycled through a ViewHolder kept in the
 * row's tag, while section views are inflated fresh on every getView. Sections appear in a fixed
 * order (mother, three babies, then the consulting suggestion), and each is added only when at
 * least one of its fields is non-empty.
 */
package com.hq.hepatitis.ui.management.advice;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.bean.AdviceItemBean;
import com.hq.hepatitis.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AdviceAdapter extends BaseAdapter {

    /**
     * Adapter-owned list; setDatas copies the caller's items into it, so later changes to the
     * caller's list do not reach the adapter.
     */
    private List<AdviceItemBean> datas = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;
    /**
     * One layout params object shared by every section view: full width, height fitted to content.
     */
    private final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);

    public AdviceAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * A null or empty list returns early, so the rows already shown stay on screen; otherwise the
     * old records are replaced and the list is told to redraw.
     */
    public void setDatas(List<AdviceItemBean> datas) {
        if(datas == null || datas.size() <=0){
            return;
        }
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means there is no row to recycle: item_advice is inflated and a new
        // ViewHolder stores itself as the view's tag, which the else branch reads back.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_advice, null);
            viewHolder = new ViewHolder(view);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        AdviceItemBean itemBean = datas.get(i);
        viewHolder.tvState.setText(itemBean.getPregnancy_States());
        viewHolder.tvDate.setText(itemBean.getSuggestion_Create_Time());
        // Only the first row shows the v_line divider; it is set on every call so a recycled view
        // moved away from position 0 loses it.
        viewHolder.vLine.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        // Recycled rows still hold the previous record's sections, so they are cleared before
        // addView rebuilds them; without this, sections would pile up while scrolling.
        viewHolder.llItemContents.removeAllViews();
        addView(viewHolder.llItemContents, itemBean);

        return view;
    }

    /**
     * Builds up to five section views for one record and appends them to llItemContents in order.
     * Each section except the suggestion gets a labelled, coloured btn badge and a tvData text
     * assembled from fixed phrases plus the raw HBsAg value.
     */
    private void addView(LinearLayout llItemContents, AdviceItemBean itemBean) {
        //母亲
        boolean hasSection = !TextUtils.isEmpty(itemBean.getLiver_HBV_DNA_Result())
                || !TextUtils.isEmpty(itemBean.getCheck_Liver_B())
                || !TextUtils.isEmpty(itemBean.getQuantitative_HBsAg_Result());
        if (hasSection) {
            View view = mInflater.inflate(R.layout.item_advice_content, null);
            ItemViewHolder holder = new ItemViewHolder(view);
            setVisible(holder.btn, View.VISIBLE);
            holder.btn.setText("母亲");
            holder.btn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.green_bg));
            // With all three mother fields set and HBsAg "X", the text is "HBV-DNA 异常\n肝脏B超
            // 异常\n乙肝五项 X"; the DNA and B-ultrasound values are never shown, only whether they are
            // non-empty.
            String content = TextUtils.isEmpty(itemBean.getLiver_HBV_DNA_Result()) ? "" : "HBV-DNA 异常\n";
            content = content.concat(TextUtils.isEmpty(itemBean.getCheck_Liver_B()) ?
                    "" : "肝脏B超 异常".concat(TextUtils.isEmpty(itemBean.getQuantitative_HBsAg_Result()) ? "" : "\n"));
            content = content.concat(TextUtils.isEmpty(itemBean.getQuantitative_HBsAg_Result()) ?
                    "" : "乙肝五项 ".concat(itemBean.getQuantitative_HBsAg_Result()));
            holder.tvData.setText(content);
            llItemContents.addView(view, params);
        }

        //宝宝1
        hasSection = !TextUtils.isEmpty(itemBean.getBaby_One_Liver_HBV_DNA_Result()) ||
                !TextUtils.isEmpty(itemBean.getBaby_One_Quantitative_HBsAg_Result());
        if (hasSection) {
            View view = mInflater.inflate(R.layout.item_advice_content, null);
            ItemViewHolder holder = new ItemViewHolder(view);
            holder.btn.setVisibility(View.VISIBLE);
            // A baby count equal to "1" after StringUtils.getS gives the plain "宝宝" label; any
            // other value numbers the badge. Babies 2 and 3 use the same test, so with a count of
            // "1" they also read "宝宝".
            holder.btn.setText("1".equals(StringUtils.getS(itemBean.getBaby_Count())) ? "宝宝" : "宝宝1");
            holder.btn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.orange_bg));

            // With both baby fields set the text reads "HBV-DNA 异常\n乙肝五项 " followed by the HBsAg
            // value.
            String content = TextUtils.isEmpty(itemBean.getBaby_One_Liver_HBV_DNA_Result()) ? "" : "HBV-DNA 异常\n";
            content = content.concat(TextUtils.isEmpty(itemBean.getBaby_One_Quantitative_HBsAg_Result()) ?
                    "" : "乙肝五项 ".concat(itemBean.getBaby_One_Quantitative_HBsAg_Result()));
            holder.tvData.setText(content);
            llItemContents.addView(view, params);
        }


        //宝宝2
        hasSection = !TextUtils.isEmpty(itemBean.getBaby_Two_Liver_HBV_DNA_Result()) ||
                !TextUtils.isEmpty(itemBean.getBaby_Two_Quantitative_HBsAg_Result());
        if (hasSection) {
            View view = mInflater.inflate(R.layout.item_advice_content, null);
            ItemViewHolder holder = new ItemViewHolder(view);
            holder.btn.setVisibility(View.VISIBLE);
            holder.btn.setText("1".equals(StringUtils.getS(itemBean.getBaby_Count())) ? "宝宝" : "宝宝2");
            holder.btn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.orange_bg));

            String content = TextUtils.isEmpty(itemBean.getBaby_Two_Liver_HBV_DNA_Result()) ? "" : "HBV-DNA 异常\n";
            content = content.concat(TextUtils.isEmpty(itemBean.getBaby_Two_Quantitative_HBsAg_Result()) ?
                    "" : "乙肝五项 ".concat(itemBean.getBaby_Two_Quantitative_HBsAg_Result()));
            holder.tvData.setText(content);
            llItemContents.addView(view, params);
        }


        //宝宝3
        hasSection = !TextUtils.isEmpty(itemBean.getBaby_There_Liver_HBV_DNA_Result()) ||
                !TextUtils.isEmpty(itemBean.getBaby_There_Quantitative_HBsAg_Result());
        if (hasSection) {
            View view = mInflater.inflate(R.layout.item_advice_content, null);
            ItemViewHolder holder = new ItemViewHolder(view);
            holder.btn.setVisibility(View.VISIBLE);
            holder.btn.setText("1".equals(StringUtils.getS(itemBean.getBaby_Count())) ? "宝宝" : "宝宝3");
            holder.btn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.orange_bg));
            String content = TextUtils.isEmpty(itemBean.getBaby_There_Liver_HBV_DNA_Result()) ? "" : "HBV-DNA 异常\n";
            content = content.concat(TextUtils.isEmpty(itemBean.getBaby_There_Quantitative_HBsAg_Result()) ?
                    "" : "乙肝五项 ".concat(itemBean.getBaby_There_Quantitative_HBsAg_Result()));
            holder.tvData.setText(content);
            llItemContents.addView(view, params);
        }



        //诊疗建议
        hasSection = !TextUtils.isEmpty(itemBean.getConsulting_Suggestion());
        if (hasSection) {
            View view = mInflater.inflate(R.layout.item_advice_content, null);
            ItemViewHolder holder = new ItemViewHolder(view);
            // The suggestion section hides the badge and shows the suggestion text unchanged.
            holder.btn.setVisibility(View.GONE);
            holder.tvData.setText(itemBean.getConsulting_Suggestion());
            llItemContents.addView(view, params);
        }

    }

    /**
     * Calls setVisibility only when the value actually changes.
     */
    private void setVisible(TextView view, int visible) {
        if (view.getVisibility() != visible) {
            view.setVisibility(visible);
        }
    }

    static class ViewHolder {
        @Bind(R.id.tv_state)
        TextView tvState;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.v_line)
        View vLine;
        @Bind(R.id.ll_item_contents)
        LinearLayout llItemContents;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    /**
     * Section holder; not stored in a tag, since section views are rebuilt on every getView.
     */
    static class ItemViewHolder {
        @Bind(R.id.tv_data)
        TextView tvData;
        @Bind(R.id.btn)
        TextView btn;

        ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
