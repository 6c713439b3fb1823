/*
 * Shows and edits a doctor's basic profile fields (name, hospital, department, title and
 * specialism) inside BaseInformationActivity. Every change is written straight into that
 * activity's shared information bean, so the fragment keeps no separate copy. initViewAndEvents
 * attaches the text watchers first and then fills the views from the bean. Department and title
 * options are fetched once through BaseInformationPresenter, which calls back addDapartments or
 * addProfessional, and are cached for later clicks. The hospital is picked in ChooseDoctorActivity
 * and comes back through onActivityResult. When the bean marks the doctor as checked, the name,
 * hospital and department are locked.
 */
package com.hq.hepatitis.ui.my.information.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseFragment;
import com.hq.hepatitis.bean.HospitalBean;
import com.hq.hepatitis.bean.InformaionBean;
import com.hq.hepatitis.ui.my.information.BaseInformationActivity;
import com.hq.hepatitis.ui.my.information.BaseInformationContract;
import com.hq.hepatitis.ui.my.information.BaseInformationPresenter;
import com.hq.hepatitis.ui.my.information.ChooseDoctorActivity;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.hepatitis.widget.FilterEditText;
import com.hq.hepatitis.widget.FilterEmomjiEditText;
import com.hq.hepatitis.widget.dialog.OnSelectListener;
import com.hq.hepatitis.widget.dialog.ViewHolder;
import com.hq.library.utils.ToastUtils;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.utils.ZhugeUtils;

import java.util.List;

public class BasicInfoFragment extends BaseFragment<BaseInformationPresenter> implements BaseInformationContract.View {
    /**
     * Request code passed to startActivityForResult for the hospital picker; onActivityResult acts
     * only on results that carry this value.
     */
    private static final int CHOOSE_REQUESR_CODE=256;
    @Bind(R.id.et_person_name)
    FilterEditText etPersonName;
    @Bind(R.id.llyt_person_hospital)
    LinearLayout llytPersonHospital;
    @Bind(R.id.llyt_person_departments)
    LinearLayout llytPersonDepartments;
    @Bind(R.id.tv_person_hospital)
    TextView tvPersonHospital;
    @Bind(R.id.et_person_specialism)
    FilterEmomjiEditText etPersonSpecialism;
    @Bind(R.id.tv_person_professional)
    TextView tvPersonProfessional;
    @Bind(R.id.tv_person_departments)
    TextView tvPersonDepartments;

    @Bind(R.id.ll_name)
    LinearLayout ll_name;

    /**
     * Once loadData has run, this is the same object as the activity's bean, and noModify reads
     * it. If the activity had no bean, it stays null and nothing is locked.
     */
    private InformaionBean information;
    ProgressDialog progressDialog;

    public BasicInfoFragment() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_person_info_fragment1;
    }

    @Override
    protected void initPresenter() {
        mPresenter=new BaseInformationPresenter(mContext,this);
    }

    /**
     * Option lists cached from the presenter's first reply. Null means not fetched yet, so the
     * next click asks the presenter instead of opening a dialog.
     */
    String[] professionalDatas=null;
    String[] dapartmentsDatas=null;

    @Override
    protected void initViewAndEvents() {
        ZhugeUtils.getInstance().setTrack("进入基本信息填写页");
        progressDialog=DialogUtils.showProgressDialog(mContext);
        etPersonName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str=s.toString();
                int length=StringUtils.getStringLength(str);
                // StringUtils.getStringLength sets the limit of 10, and the last character is
                // removed when the text goes over it. Editing s inside afterTextChanged calls this
                // watcher again, so removal repeats one character per pass until the measured
                // length is 10 or less.
                if (length>10){
                    s.delete(str.length()-1, str.length());
                }
                ((BaseInformationActivity)mContext).information.setDoctor_Name(StringUtils.getS(s.toString(),null));

            }
        });
        etPersonSpecialism.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ((BaseInformationActivity)mContext).information.setDoctor_Major(StringUtils.getS(s.toString(),null));
            }
        });
        // Runs after both watchers are attached, so the setText calls in loadData also fire them.
        // The loaded values are written back into the bean, and a stored name over the limit gets
        // trimmed.
        loadData(((BaseInformationActivity)mContext).information);
    }

    /**
     * A null bean leaves both the views and this.information untouched. An empty name or
     * specialism skips setText, which leaves that field and its watcher alone.
     */
    private void loadData(InformaionBean information){
        if (information!=null) {
            this.information=information;
            tvPersonHospital.setText(StringUtils.getS(information.getHospital_Id()));
            if (!TextUtils.isEmpty(information.getDoctor_Name())) {
                etPersonName.setText(information.getDoctor_Name());
            }
            tvPersonProfessional.setText(StringUtils.getS(information.getTitle_Id()));
            tvPersonDepartments.setText(StringUtils.getS(information.getDepartment_Id()));
            if (!TextUtils.isEmpty(information.getDoctor_Major())) {
                etPersonSpecialism.setText(information.getDoctor_Major());
            }

            // Once locked, the disabled name field no longer takes input, so a click listener on
            // its container row shows the cannot-modify toast instead.
            if (noModify()){
                etPersonName.setEnabled(false);
                ll_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showShort(mContext,"该信息不可修改");
                    }
                });
            }
        }
    }

    /**
     * Hospital and department clicks are refused with a toast while noModify is true, but the
     * title stays selectable. The specialism row is bound here but has no case, so its clicks do
     * nothing in this method.
     */
    @OnClick({R.id.llyt_person_departments, R.id.llyt_person_professional, R.id.llyt_person_hospital,R.id.llyt_person_specialism})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.llyt_person_hospital:
                if (noModify()){
                    ToastUtils.showShort(mContext,"该信息不可修改");
                    return;
                }
                // The FROM extra tells ChooseDoctorActivity which screen opened it. The choice
                // returns to onActivityResult under CHOOSE_REQUESR_CODE.
                Intent intent=new Intent(mContext, ChooseDoctorActivity.class);
                intent.putExtra(ChooseDoctorActivity.FROM,ChooseDoctorActivity.FORM_PERSONINFO);
                startActivityForResult(intent,CHOOSE_REQUESR_CODE);
                break;
            case R.id.llyt_person_departments:
                if (noModify()){
                    ToastUtils.showShort(mContext,"该信息不可修改");
                    return;
                }
                // The first click only requests the list. The dialog opens later from
                // addDapartments, when the presenter answers.
                if (dapartmentsDatas!=null) {
                    openlDapartmentDialog();
                }else {mPresenter.getDapartments();}
                break;
            case R.id.llyt_person_professional:
                if (professionalDatas!=null) {
                    openProfessionalDialog();
                }else {mPresenter.getProfessional();}
                break;
        }
    }

    /**
     * Builds options from a comma-separated title after appending a fixed suffix, so the suffix
     * joins the last item: "A,B" yields "A" and "B" with the suffix attached. A null or blank
     * title returns early, and the selection callback is empty.
     */
    private void showDialog(String title){
        if (title==null||title.trim().length()<=0)return;
        title+="没有您想找的?";
        String array[]=title.split(",");
        DialogUtils.getSelectDialog(mContext, tvPersonDepartments, array, new OnSelectListener() {
            @Override
            public void onSelect(ViewHolder holder) {
            }
        });
    }

    // Checked doctors (status 2) may no longer edit these fields
    private boolean noModify(){

        // The null check comes first because comparing the Integer with 2 unboxes it and would
        // throw on null. Null, or any value other than 2, returns false.
        return information!=null&&information.getDoctor_Is_Checked()!=null&&
                information.getDoctor_Is_Checked()==2;
    }

    @Override
    @Deprecated
    public void updateInfomation(InformaionBean information) {

    }

    @Override
    public void updateInfomationId(InformaionBean informaion) {

    }

    @Override
    public void setHosptials(List<HospitalBean> data) {

    }

    /**
     * Presenter callback that caches the title list and opens the picker at once, so the click
     * that triggered the request still ends in a dialog.
     */
    @Override
    public void addProfessional(String[] professional) {
        this.professionalDatas=professional;
        openProfessionalDialog();
    }

    void addDapartments(String NoHospital_Department_Id,String Hospital_Department_Id) {
    }

    /**
     * Department counterpart of addProfessional: it caches the list, and later clicks skip the
     * presenter.
     */
    @Override
    public void addDapartments(String[] dapartment) {
        this.dapartmentsDatas=dapartment;
        openlDapartmentDialog();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires both the request code and RESULT_OK, so a cancelled picker leaves the view and
        // the bean unchanged. The null check only guards the label, and the bean is updated either
        // way. The returned name goes through setHospital_Id, which matches loadData showing
        // getHospital_Id as the hospital label.
        if (requestCode==CHOOSE_REQUESR_CODE&&resultCode== Activity.RESULT_OK){
            if (tvPersonHospital!=null)
                tvPersonHospital.setText(data.getStringExtra(ChooseDoctorActivity.HOSPITAL_NAME));
             ((BaseInformationActivity)mContext).information.setHospital_Id(StringUtils.getS(data.getStringExtra(ChooseDoctorActivity.HOSPITAL_NAME)));
        }
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    @Deprecated
    public void hideProgressDialog() {

    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }
    /**
     * which is the index of the tapped row in dapartmentsDatas. The chosen text is both shown and
     * saved as the department value in the activity's bean.
     */
    private void openlDapartmentDialog(){
       DialogUtils.getListDialog(mContext, dapartmentsDatas, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvPersonDepartments.setText(dapartmentsDatas[which]);
                ((BaseInformationActivity)mContext).information.setDepartment_Id(dapartmentsDatas[which]);
            }
        });
    }


    /**
     * Same pattern for titles, with the picked entry saved through setTitle_Id.
     */
    private void openProfessionalDialog(){
        DialogUtils.getListDialog(mContext, professionalDatas, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvPersonProfessional.setText(professionalDatas[which]);
                ((BaseInformationActivity)mContext).information.setTitle_Id(professionalDatas[which]);
            }
        });
    }

}
