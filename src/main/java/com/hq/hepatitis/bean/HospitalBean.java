/*
 * Serializable holder for one hospital's name and id as public String fields, read and written
 * directly with no accessors.
 */
package com.hq.hepatitis.bean;

import java.io.Serializable;

public class HospitalBean implements Serializable {

    public String hospital_Name;
    public String hospital_Id;

}
