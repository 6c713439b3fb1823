/*
 * Holds one patient entry filled by Gson, whose @SerializedName keys map the JSON names onto these
 * fields, and converts it into a FocusViewModel through transform(). Text fields pass through
 * StringUtils.getS on the way, the photo goes across unchanged, and medication status and read
 * state are reduced to booleans.
 */
package com.hq.hepatitis.bean;

import com.google.gson.annotations.SerializedName;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.hepatitis.viewmodel.FocusViewModel;
import com.hq.hepatitis.viewmodel.Mapper;

import java.io.Serializable;

public class FocusBean implements Serializable, Mapper<FocusViewModel> {

    /**
     * The JSON key comes from the annotation, so a field can be renamed freely, but the annotation
     * string must keep matching the key that is sent.
     */
    @SerializedName("user_Name")
    private String userName;
    @SerializedName("medication_status")
    private String medicationStatus;
    @SerializedName("patient_visit_type")
    private int patientVisitType;
    @SerializedName("patient_photo")
    private String patientPhoto;
    /**
     * userId, altRed and hbvDnaRed have no accessors; they reach the outside only through
     * transform().
     */
    @SerializedName("user_Id")
    private String userId;
    @SerializedName("full_Name")
    private String fullName;
    @SerializedName("pregnancy_week")
    private String pregnancyWeek;
    @SerializedName("is_read")
    private String isRead;
    @SerializedName("patient_HBV_DNA_result")
    private String patientHBVDNAResult;
    @SerializedName("patient_ALT_result")
    private String patientALTResult;
    @SerializedName("alt_red")
    private boolean altRed;
    @SerializedName("hbv_dna_red")
    private boolean hbvDnaRed;


    /**
     * Exposes patientVisitType under the name followUp, matching the view model field it fills.
     */
    public int getFollowUp() {
        return patientVisitType;
    }

    public void setFollowUp(int patientVisitType) {
        this.patientVisitType = patientVisitType;
    }

    public String getPatientPhoto() {
        return patientPhoto;
    }

    public void setPatientPhoto(String patientPhoto) {
        this.patientPhoto = patientPhoto;
    }


    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    public String getPregnancyWeek() {
        return pregnancyWeek;
    }

    public void setPregnancyWeek(String pregnancyWeek) {
        this.pregnancyWeek = pregnancyWeek;
    }


    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getPatientHBVDNAResult() {
        return patientHBVDNAResult;
    }

    public void setPatientHBVDNAResult(String patientHBVDNAResult) {
        this.patientHBVDNAResult = patientHBVDNAResult;
    }

    public String getPatientALTResult() {
        return patientALTResult;
    }

    public void setPatientALTResult(String patientALTResult) {
        this.patientALTResult = patientALTResult;
    }



    public String getMedicationStatus() {
        return medicationStatus;
    }

    public void setMedicationStatus(String medicationStatus) {
        this.medicationStatus = medicationStatus;
    }

    @Override
    public FocusViewModel transform() {
        FocusViewModel vm = new FocusViewModel();
        vm.name = StringUtils.getS(fullName);
        vm.avatar = patientPhoto;
        vm.hasMedical = hasMedical();
        vm.followUp = patientVisitType;
        vm.gestationalAge = StringUtils.getS(pregnancyWeek);
        vm.hbvDNA = StringUtils.getS(patientHBVDNAResult);
        vm.alt = StringUtils.getS(patientALTResult);
        vm.userId = StringUtils.getS(userId);
        // Only the exact string "0" means unread; null, an empty string or any other value marks
        // the entry as read.
        vm.isRead = !"0".equals(isRead);

        vm.isMarkalt = altRed;
        vm.phone = StringUtils.getS(userName);
        vm.isMarkHbvDna = hbvDnaRed;
        return vm;
    }
    /**
     * True only for an exact match of the fixed status text; null or any other wording, extra
     * spaces included, gives false.
     */
    private boolean hasMedical(){

        return "已服药".equals(medicationStatus);

    }
}
