/*
 * Declares the presenter and view pair for the patient detail screen. The presenter fetches the
 * detail, sends a suggestion, posts a problem report and changes the read status. The View extends
 * the upload view and adds one callback for each of these results.
 */
package com.hq.hepatitis.ui.management.upcoming.detail;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.bean.request.RequestPromble;
import com.hq.hepatitis.bean.request.RequestSuggestion;
import com.hq.hepatitis.ui.home.UploadContract;
import com.hq.hepatitis.viewmodel.PatientDetailViewModel;

public class PatientDetailContract {
    interface View extends UploadContract.View {
        void receivePatientDetail(PatientDetailViewModel viewModel);
        void sendSuggestSuccess();

        void postPrombleSuccess();

        void changeReadStatesScussess();
    }

    interface Presenter extends IPresenter<View> {
        void fetchPatientDetail(String phone,String state);
        void sendSuggest(RequestSuggestion body);
        void postPromble(RequestPromble body);
        void changeReadStates(String uid);
    }
}
