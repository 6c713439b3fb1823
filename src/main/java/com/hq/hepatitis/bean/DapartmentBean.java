package com.hq.hepatitis.bean;

/**
 * One department; the profile lists its name.
 */
public class DapartmentBean {
    private String department_Name;

    public String getDepartment_Name() {
        return department_Name;
    }
}
