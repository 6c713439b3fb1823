/*
 * Holds one upcoming-visit entry and turns it into an UpComingViewModel. Gson's SerializedName
 * annotations bind JSON keys to fields whose Java names differ; for example, user_Name fills
 * phone. transform copies the fields, passes most strings through StringUtils.getS and passes the
 * visit type and suspending day through NumberUtils.valueOf. The view model's title comes from
 * getTitle, which maps the visit type to a label.
 */
package com.hq.hepatitis.bean;

import com.google.gson.annotations.SerializedName;
import com.hq.hepatitis.utils.NumberUtils;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.hepatitis.viewmodel.Mapper;
import com.hq.hepatitis.viewmodel.UpComingViewModel;

import java.io.Serializable;

public class UpComingBean implements Serializable, Mapper<UpComingViewModel> {


    /**
     * patient_photo : xxx
     * full_Name : xxx
     * pregnancy_week : xxx
     * patient_visit_type : xxx
     * patient_suspending_day : xxx
     */
    @SerializedName("user_Id")
    private String userId;
    /**
     * The JSON key user_Name is read into phone, and transform later copies it to the view model's
     * phone.
     */
    @SerializedName("user_Name")
    private String phone;
    @SerializedName("patient_photo")
    private String patientPhoto;
    @SerializedName("full_Name")
    private String patientName;
    @SerializedName("pregnancy_week")
    private String patientGestational;
    @SerializedName("patient_visit_type")
    private String patientVisitType;
    @SerializedName("patient_suspending_day")
    private String patientSuspendingDay;

    public String getPatientPhoto() {
        return patientPhoto;
    }

    public void setPatientPhoto(String patientPhoto) {
        this.patientPhoto = patientPhoto;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientGestational() {
        return patientGestational;
    }

    public void setPatientGestational(String patientGestational) {
        this.patientGestational = patientGestational;
    }

    public String getPatientVisitType() {
        return patientVisitType;
    }

    public void setPatientVisitType(String patientVisitType) {
        this.patientVisitType = patientVisitType;
    }

    public String getPatientSuspendingDay() {
        return patientSuspendingDay;
    }

    public void setPatientSuspendingDay(String patientSuspendingDay) {
        this.patientSuspendingDay = patientSuspendingDay;
    }

    /**
     * 1 孕12-24周访视
     * 2 孕24-32周访视
     * 3 分娩访视
     * 4 产后1-2月访视
     * 5 产后7-12月访视
     * @return String
     */
    private String getTitle() {
        String title = "未知随访";
        // Switching on a null String would throw NullPointerException, so this check keeps the
        // default "未知随访" (unknown follow-up) when the type is missing.
        if (patientVisitType != null) {
            // Codes "1" to "5" select fixed labels; for example, "3" gives "分娩访视" (delivery visit)
            // and "4" gives "产后1-2月访视" (visit one to two months after birth). Any other text, such
            // as "6" or "", falls to the default.
            switch (patientVisitType) {
                case "1":
                    title = "孕12-24周访视";
                    break;
                case "2":
                    title = "孕24-32周访视";
                    break;
                case "3":
                    title = "分娩访视";
                    break;
                case "4":
                    title = "产后1-2月访视";
                    break;
                case "5":
                    title = "产后7-12月访视";
                    break;
                default:
                    title = "未知随访";
                    break;
            }
        }
        return title;
    }

    @Override
    public UpComingViewModel transform() {
        UpComingViewModel upComingViewModel = new UpComingViewModel();
        // userId is copied without StringUtils.getS, unlike the other strings, so a null userId
        // reaches uId as null.
        upComingViewModel.uId = userId;
        upComingViewModel.avatar = StringUtils.getS(patientPhoto);
        upComingViewModel.name = StringUtils.getS(patientName);
        upComingViewModel.title = getTitle();
        upComingViewModel.gestationalAge = StringUtils.getS(patientGestational);
        // The same visit type string feeds both the text title set above and the followUp field.
        upComingViewModel.followUp = NumberUtils.valueOf(patientVisitType);
        upComingViewModel.notProcessedDay = NumberUtils.valueOf(patientSuspendingDay);
        upComingViewModel.phone = StringUtils.getS(phone);
        return upComingViewModel;
    }
}
