/*
 * Shows a patient's problems as a checklist with one shared remark field, and reports choices as
 * DealEvent posts on EventBus. initViewAndEvents reads the arguments set by newIntance and asks
 * DealPresenter for the problems. receivePromble stores them and rebuilds the rows. A tap leaves
 * at most the tapped problem ticked and points the remark watcher at that row's event. In handled
 * mode a ticked problem's remark is shown read-only, and taps only show a toast.
 */
package com.hq.hepatitis.ui.management.focus.detail;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseFragment;
import com.hq.hepatitis.eventbus.DealEvent;
import com.hq.hepatitis.viewmodel.ProblemViewModel;
import com.hq.library.widget.ProgressLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 重点关注处理页面
 */

public class DealFragment extends BaseFragment<DealPresenter> implements DealContract.View {
    private static final String HAD_DEAL = "HAD_DEAL";
    private static final String PAINTENT_ID = "PAINTENT_ID";
    @Bind(R.id.ly_detal_container)
    LinearLayout lyContainer;

    @Bind(R.id.et_deal)
    EditText mEditText;

    /**
     * Handled-mode flag from the arguments; when true, row taps change no selection.
     */
    private boolean mHadDeal;
    private List<ProblemViewModel> mModels;

    /**
     * Checkbox images in row order; the click loop pairs entry i with entry i of mModels, so both
     * lists must keep the same order.
     */
    private List<ImageView> mImgs;
    /** The remark watcher of the row tapped last; a new tap replaces it. */
    private TextWatcher mRemarkWatcher;

    /**
     * initViewAndEvents reads both values back through getArguments, so the fragment must be built
     * here for them to be present.
     */
    public static DealFragment newIntance(boolean hadDeal, String uId) {
        DealFragment dealFragment = new DealFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(HAD_DEAL, hadDeal);
        bundle.putString(PAINTENT_ID,uId);
        dealFragment.setArguments(bundle);
        return dealFragment;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DealPresenter(mContext, this);
    }

    @Override
    protected void initViewAndEvents() {
        mHadDeal = getArguments().getBoolean(HAD_DEAL);
        mModels = new ArrayList<>();
        mImgs = new ArrayList<>();
        String uId = getArguments().getString(PAINTENT_ID);
        // The load is asynchronous; rows appear only when receivePromble is called back.
        mPresenter.fetchPromble(uId);
    }

    private void changeContainer() {
        // Old rows are cleared so that a repeated delivery does not stack duplicate rows.
        lyContainer.removeAllViews();
        for (int i = 0; i < mModels.size(); i++) {
            View view = getContainerView(mModels.get(i));
            lyContainer.addView(view);
        }
    }

    private View getContainerView(ProblemViewModel model) {
        // In handled mode a ticked problem's remark fills the field, and the field is then
        // disabled so it cannot be edited.
        if (mHadDeal && model.hasSelect) {
            mEditText.setText(model.remark);
            mEditText.setEnabled(false);
            mEditText.setFocusable(false);
            mEditText.setClickable(false);
        }
        // One event per row, shared by the click handler and that row's watcher, so a later remark
        // edit reposts the id and selection set by this row's last tap.
        final DealEvent dealEvent = new DealEvent();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_deal_item, lyContainer, false);
        TextView tvName = (TextView) view.findViewById(R.id.tv_problem_name);
        ImageView img = (ImageView) view.findViewById(R.id.img_problem);
        int imgDrawable = model.hasSelect ? R.drawable.checkbox_on : R.drawable.checkbox;
        img.setImageResource(imgDrawable);
        tvName.setText(model.name);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mHadDeal) {
                    // Removes the previous row's watcher first, so remark edits post only the most
                    // recently tapped row's event.
                    mEditText.removeTextChangedListener(mRemarkWatcher);
                    mEditText.addTextChangedListener(mRemarkWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Empty text posts nothing.
                            if (s.toString().length() > 0) {
                                dealEvent.remark = s.toString();
                                EventBus.getDefault().post(dealEvent);
                            }
                        }
                    });
                    // With rows A, B and C and none ticked, tapping B unticks A and C, ticks B and
                    // posts hasSelect true with id B; tapping B again unticks it and posts
                    // hasSelect false.
                    for (int i = 0; i < mImgs.size(); i++) {
                        ImageView imageView = mImgs.get(i);
                        ProblemViewModel viewModel = mModels.get(i);
                        // The row and its checkbox are matched by their id tags, each compared as
                        // a string.
                        if (!String.valueOf(imageView.getTag()).equals(String.valueOf(v.getTag()))) {
                            viewModel.hasSelect = false;
                            imageView.setImageResource(R.drawable.checkbox);
                        } else if (viewModel.hasSelect) {
                            viewModel.hasSelect = false;
                            dealEvent.hasSelect = false;
                            dealEvent.remark = mEditText.getText().toString();
                            dealEvent.id = (String) v.getTag();
                            dealEvent.hasMedical = viewModel.hadMedicineStatus;
                            imageView.setImageResource(R.drawable.checkbox);
                            EventBus.getDefault().post(dealEvent);
                        } else {
                            viewModel.hasSelect = true;
                            dealEvent.hasSelect = true;
                            dealEvent.id = (String) v.getTag();
                            dealEvent.remark = mEditText.getText().toString();
                            dealEvent.hasMedical = viewModel.hadMedicineStatus;
                            imageView.setImageResource(R.drawable.checkbox_on);
                            EventBus.getDefault().post(dealEvent);
                        }

                    }
                } else {
                    showToast("该用户已经处理了不能再处理");
                }
            }
        });
        // These tags link the row to its checkbox for the comparison in the click loop.
        view.setTag(model.id);
        img.setTag(model.id);
        mImgs.add(img);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mImgs != null && !mImgs.isEmpty()) {
            mImgs.clear();
            mImgs = null;
        }
    }

    @Override
    public void receivePromble(List<ProblemViewModel> viewModels) {
        // Keeps the delivered list itself, so taps toggle hasSelect on those same model objects.
        mModels = viewModels;
        changeContainer();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragement_focus_deal;
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }
}
