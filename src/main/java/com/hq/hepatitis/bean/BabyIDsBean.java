package com.hq.hepatitis.bean;

/** Answer of archives/patient/queryMyPatientBabyIdList (no screen reads it). */
public class BabyIDsBean {
}
