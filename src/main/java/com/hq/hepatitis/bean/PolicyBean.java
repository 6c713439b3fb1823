package com.hq.hepatitis.bean;

/** Current version of the privacy policy. */
public class PolicyBean {
    private String version_no;

    public String getVersion_no() {
        return version_no;
    }
}
