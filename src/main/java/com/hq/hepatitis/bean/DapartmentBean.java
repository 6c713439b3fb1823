package com.hq.hepatitis.bean;

import java.io.Serializable;

/**
 * Holds one department_Id and department_Name pair.
 */
public class DapartmentBean implements Serializable {
    private String department_Id;
    private String department_Name;

    public String getDepartment_Id() {
        return department_Id;
    }

    public String getDepartment_Name() {
        return department_Name;
    }
}
