package com.hq.hepatitis.bean;

/** One lab sheet. */
public class AssayBean {
    private String assay_Id;
    private String assay_Url;

    public String getAssay_Id() {
        return assay_Id;
    }

    public String getAssay_Url() {
        return assay_Url;
    }
}
