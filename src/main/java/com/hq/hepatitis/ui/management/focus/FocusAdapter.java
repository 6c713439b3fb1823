/*
 * Binds FocusViewModel rows into layout_focus_item for one of the two focus lists. The list type,
 * fixed at construction, chooses the colour of the side marker and whether the unread red dot is
 * shown. The lab values and the avatar are drawn the same way for both lists.
 */
package com.hq.hepatitis.ui.management.focus;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hq.hepatitis.R;
import com.hq.hepatitis.viewmodel.FocusViewModel;
import com.hq.hepatitis.widget.sticky.BaseAdapter;
import com.hq.hepatitis.widget.sticky.BaseViewHolder;
import com.hq.library.widget.CircleImageView;

public class FocusAdapter extends BaseAdapter<FocusViewModel> {

    /**
     * This is FROM_TODO_SCEN or FROM_HAD_DO_SCEN, passed in by FocusFragment.
     */
    private final int mType;

    public FocusAdapter(Context mContext, int type) {
        super(mContext);
        mType = type;
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View layout = mInflater.inflate(R.layout.layout_focus_item, parent, false);
        return new BaseViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final FocusViewModel model = getItem(position);

        // To-do rows always get a white marker. Handled rows are coloured by hasMedical, and both
        // branches set a colour, so recycled holders never keep a stale one.
        if (mType == FocusFragment.FROM_TODO_SCEN) {
            holder.setBackgroundColor(R.id.view_focus, ContextCompat.getColor(mContext, R.color.white));
        } else {
            if (getItem(position).hasMedical) {
                holder.setBackgroundColor(R.id.view_focus, ContextCompat.getColor(mContext, R.color.patient_had_Medical));
            } else {
                holder.setBackgroundColor(R.id.view_focus, ContextCompat.getColor(mContext, R.color.patient_not_Medical));
            }
        }


        CircleImageView avatarView = (CircleImageView) holder.getView(R.id.img_focus_user);

        // A marked HBV DNA or ALT value is drawn in the reminder colour, and otherwise in the
        // normal text colour. Each field is set both ways so that recycled rows are reset.
        if (model.isMarkHbvDna) {
            holder.setTextColor(R.id.tv_focus_hbv_dba, ContextCompat.getColor(mContext, R.color.patient_remind_bag));
        } else {
            holder.setTextColor(R.id.tv_focus_hbv_dba, ContextCompat.getColor(mContext, R.color.upcoming_text));
        }

        if (model.isMarkalt) {
            holder.setTextColor(R.id.tv_focus_alt, ContextCompat.getColor(mContext, R.color.patient_remind_bag));
        } else {
            holder.setTextColor(R.id.tv_focus_alt, ContextCompat.getColor(mContext, R.color.upcoming_text));
        }

        ImageView redDotImg = (ImageView) holder.getView(R.id.img_red);
        // The red dot is only touched in the to-do list, where it shows until isRead is true. In
        // the handled list it keeps whatever visibility the layout gives it.
        if (mType == FocusFragment.FROM_TODO_SCEN){
            if (model.isRead) {
                redDotImg.setVisibility(View.GONE);
            }else{
                redDotImg.setVisibility(View.VISIBLE);
            }
        }


        holder.setText(R.id.tv_fucus_user_name, model.name);
        holder.setText(R.id.tv_focus_gestationalAge, model.gestationalAge);
        holder.setText(R.id.tv_focus_gestationalAge, model.gestationalAge);
        holder.setText(R.id.tv_focus_hbv_dba, model.hbvDNA);
        holder.setText(R.id.tv_focus_alt, model.alt);

        // The same default drawable is shown while the avatar loads and when the load fails, with
        // no transition animation.
        Glide.with(mContext)
                .load(model.avatar)
                .placeholder(R.drawable.patient_user)
                .error(R.drawable.patient_user)
                .dontAnimate()
                .into(avatarView);
    }
}
