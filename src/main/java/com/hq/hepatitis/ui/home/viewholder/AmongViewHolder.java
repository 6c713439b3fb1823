/*
 * Binds one uploaded lab-report item in a list. It shows the upload time and loads the report
 * image with Glide, sized to 16:9 across the screen width. Tapping the image records an analytics
 * event and opens the image full screen in ImageActivity. Tapping the delete icon reports the item
 * and its position through onItemClick. getType returns the item layout id.
 */
package com.hq.hepatitis.ui.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseViewHolder;
import com.hq.hepatitis.bean.AmongBean;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.hepatitis.widget.RoundImageView;
import com.hq.library.Constants;
import com.hq.library.widget.ImageActivity;
import com.hyphenate.easeui.utils.ZhugeUtils;
import com.hyphenate.util.DensityUtil;

public class AmongViewHolder extends BaseViewHolder<AmongBean>
{
    TextView tvDate;
    LinearLayout llyt;
    RoundImageView img;
    ImageView imgDetele;


    public AmongViewHolder(View itemView)
    {
        super(itemView);
        tvDate = $(itemView, R.id.tv_among_item_date);
        llyt = $(itemView, R.id.llyt);
        img = $(itemView, R.id.img_among_item);
        imgDetele = $(itemView, R.id.img_among_item_delete);

    }


    @Override
    public void onBindViewHolder(View rootView, final AmongBean obj,final int position)
    {
        tvDate.setText(StringUtils.getS(obj.getAssay_Upload_Time() + ""));

        // Width is the screen width less 30dp. At 1080 px and density 3, that is 1080 - 90 = 990.
        int w = Constants.screenWidth - DensityUtil.dip2px(mContext, 30);
        // Integer division truncates before the multiply, so 990 / 16 = 61 and h = 549, slightly
        // under a true 16:9 height.
        int h = w / 16 * 9;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, h);
        // These margins are raw pixels, not dp, so they look smaller on dense screens.
        params.setMargins(30, 30, 30, 30);
        img.setLayoutParams(params);
        Glide.with(mContext)
                .load(obj.getAssay_Url())
                .placeholder(R.drawable.case_loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存原始图片和glide封装之后的图片
                .into(img);

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZhugeUtils.getInstance().setTrack("患者简介-查看化验单-点击查看");
                ImageActivity.startActivity(mContext,obj.getAssay_Url());
            }
        });

        imgDetele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time, passed together with the item so
                // a listener can act on the right entry.
                onItemClick(imgDetele,position,obj);
            }
        });
    }


    @Override
    public int getType()
    {
        return R.layout.layout_among_item;
    }
}
