/*
 * Lets the user pick a hospital and hands the choice back to the calling screen through setResult
 * with HOSPITAL_NAME and HOSPITAL_ID extras. Hospitals come from
 * BaseInformationPresenter.getHosptials into setHosptials, which keeps them in datas, and typing
 * in the search box runs filter over that list to refill the adapter. Tapping a row returns its
 * name and id, while the free-text dialog returns the typed name with an empty id. Leaving by back
 * finishes without setting a result.
 */
package com.hq.hepatitis.ui.my.information;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.bean.HospitalBean;
import com.hq.hepatitis.bean.InformaionBean;
import com.hq.hepatitis.ui.my.information.adapter.HospitalAdapter;
import com.hq.hepatitis.widget.InputDialog;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.bean.CallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择医院，结果通过 HOSPITAL_NAME / HOSPITAL_ID 返回。
 */
public class ChooseDoctorActivity extends ToolbarActivity<BaseInformationPresenter> implements BaseInformationContract.View {
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.llyt_empty)
    LinearLayout llytEmpty;
    @Bind(R.id.lv)
    ListView lv;

    @Bind(R.id.ll_search_pre)
    LinearLayout llSearchPre;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Override
    protected void initPresenter() {
        mPresenter = new BaseInformationPresenter(mContext, this);
    }

    private HospitalAdapter hospitalAdapter;
    private InputMethodManager imm;
    InputDialog inputDialog;
    /**
     * Key under which the caller passes an int origin code; it is read into from, which defaults
     * to -1 when the extra is absent.
     */
    public static final String FROM = "form";
    public static final int FORM_PERSONINFO = 1;
    private int from;
    public static final String HOSPITAL_ID = "hospital_id";
    public static final String HOSPITAL_NAME = "hospital_name";

    @Override
    protected void initViewAndEvents() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        setUpCenterBackToolBar(mToolbar, R.string.choose_hospital);
        from = getIntent().getIntExtra(FROM, -1);
        inputDialog = new InputDialog(this, new CallBack() {
            @Override
            public void callback(Object obj) {
                // Blank input is ignored and the screen stays open; otherwise the typed name is
                // returned with an empty id, which separates a typed hospital from one picked from
                // the list.
                if (!TextUtils.isEmpty(obj.toString())) {
                    Intent inten = new Intent();
                    inten.putExtra(HOSPITAL_NAME, obj.toString());
                    inten.putExtra(HOSPITAL_ID, "");
                    setResult(Activity.RESULT_OK, inten);
                    finish();
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-filters, including the clear done by setSearchLayoutSate, which
                // brings back the full list.
                filter(s);
            }
        });
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.requestFocus();
                imm.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED);
            }
        });
        hospitalAdapter = new HospitalAdapter(this);
        lv.setAdapter(hospitalAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index the adapter's current list, which filter may have narrowed, so
                // the item is read from the adapter rather than from datas.
                HospitalBean data = (HospitalBean) hospitalAdapter.getItem(position);
                Intent inten = new Intent();
                inten.putExtra(HOSPITAL_NAME, data.hospital_Name);
                inten.putExtra(HOSPITAL_ID, data.hospital_Id);
                setResult(Activity.RESULT_OK, inten);
                finish();
            }
        });
        mPresenter.getHosptials();
    }

    private void filter(Editable editable) {
        // Before hospitals arrive there is nothing to search, so typing changes nothing.
        if (datas == null || datas.size() == 0) return;
        List<HospitalBean> results = new ArrayList<>();
        if (TextUtils.isEmpty(editable) || editable.length() == 0)
            results.addAll(datas);
        else {
            //搜索字数大于1时，先搜索包括搜索字段的结果
            int j = editable.length();
            // Prefixes of the query, from the whole query down to two characters, are matched as
            // substrings, longer prefixes first. For the query abc the list starts with names
            // containing abc, then names containing ab, and the single-character pass below then
            // adds names containing a, b or c.
            for (int i = j; i > 1; i--) {
                CharSequence character = editable.subSequence(0, i);
                for (HospitalBean item : datas) {
                    // contains relies on the bean's equals, and it keeps each hospital at the
                    // first, best-ranked place it matched.
                    if (!results.contains(item) && item.hospital_Name.contains(character)) {
                        results.add(item);
                    }
                }
            }
            //搜索包括单个字的结果
            for (int i = 0; i < j; i++) {
                String character = String.valueOf(editable.charAt(i));
                for (HospitalBean item : datas) {
                    if (!results.contains(item) && item.hospital_Name.contains(character)) {
                        results.add(item);
                    }
                }
            }
        }
        // With no match only the empty view is shown; the adapter keeps its previous rows, hidden.
        if (results.size() == 0) {
            llytEmpty.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        } else {
            lv.setVisibility(View.VISIBLE);
            llytEmpty.setVisibility(View.GONE);
            hospitalAdapter.setHospitals(results);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_hospital;
    }

    /**
     * These callbacks are required by the view contract; this screen only handles the hospital
     * list, so they do nothing.
     */
    @Override
    @Deprecated
    public void updateInfomation(InformaionBean informaion) {
    }

    @Deprecated
    @Override
    public void addDapartments(String[] data) {
    }

    @Deprecated
    @Override
    public void addProfessional(String[] data) {

    }

    @Override
    public void updateInfomationId(InformaionBean informaion) {
    }

    @Override
    public void showFailedView(String msg) {
        // Retry reloads the hospital list from the server.
        getLoadingView().showFailed(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getHosptials();
            }
        });
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return ButterKnife.findById(this, R.id.progress);
    }

    @OnClick({R.id.ll_search_pre, R.id.tv_cancel, R.id.tv_input_hospital})
    public void viewClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_search_pre) {
            setSearchLayoutSate(true);
        } else if (id == R.id.tv_cancel) {
            setSearchLayoutSate(false);
        } else if (id == R.id.tv_input_hospital) {
            inputDialog.show();
        }
    }

    private void setSearchLayoutSate(boolean isSearch) {
        llSearchPre.setVisibility(isSearch ? View.GONE : View.VISIBLE);
        // The search row is hidden with INVISIBLE, so it keeps its space while the prompt row is
        // shown.
        llSearch.setVisibility(isSearch ? View.VISIBLE : View.INVISIBLE);
        if (isSearch) {
            // Clearing the text triggers afterTextChanged, so filter shows the full list again
            // whenever search opens or closes.
            etSearch.setText(null);
            etSearch.requestFocus();
            imm.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED);
        } else {
            etSearch.setText(null);
            etSearch.clearFocus();
            try {
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The back key is consumed here so the keyboard is hidden before finishing; no result
            // is set, so the caller receives RESULT_CANCELED.
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        hideSoftKeyboard();
        finish();
    }

    @Override
    public void setHosptials(List<HospitalBean> datas) {
        // A null or empty response is ignored, and any earlier list and the empty view stay as
        // they were.
        if (datas == null || datas.size() == 0) return;
        this.datas = datas;
        if (datas.size() > 0)
            llytEmpty.setVisibility(View.GONE);
        hospitalAdapter.setHospitals(datas);
    }

    List<HospitalBean> datas;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inputDialog = null;
    }

    /**
     * The presenter's hospital load uses showLoading and showContent, so the progress dialog calls
     * have nothing to do on this screen.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }
}
