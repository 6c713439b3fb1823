package com.hq.hepatitis.bean.request;

import java.util.List;

/** Lab sheets to add to a patient's record. */
public class RequestAmong {
    public String assay_Owner_Phone;
    public String assay_Upload_Person;
    public List<String> assay_Url;
}
