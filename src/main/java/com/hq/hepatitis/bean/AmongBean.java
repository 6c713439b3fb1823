package com.hq.hepatitis.bean;

/**
 * One uploaded lab sheet (化验单) of a patient, as listed by archives/assay/query.
 */
public class AmongBean {

    private String assay_Id;
    private String assay_Url;
    private String assay_Upload_Time;

    public String getAssay_Id() {
        return assay_Id;
    }

    public String getAssay_Url() {
        return assay_Url;
    }

    public String getAssay_Upload_Time() {
        return assay_Upload_Time;
    }
}
