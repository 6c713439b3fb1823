/*
 * Holds a consulting suggestion that a doctor submits for a user. It includes the mother's HBV DNA
 * and HBsAg quantitative results, a liver check value and a visit type. It also carries the same
 * two results for up to three babies. Every field is public and is set by one constructor whose
 * parameters follow the field declaration order.
 */
package com.hq.hepatitis.bean.request;

/**
 * 提交咨询建议实体类
 */
public class RequestSuggestion {

    public String doctor_Id;
    public String user_Id;
    public String consulting_Suggestion;
    public String liver_HBV_DNA_Result;
    public String quantitative_HBsAg_Result;
    public String check_Liver_B;
    public int visit_Type;
    public String baby_One_Liver_HBV_DNA_Result;
    public String baby_One_Quantitative_HBsAg_Result;
    public String baby_Two_Liver_HBV_DNA_Result;
    public String baby_Two_Quantitative_HBsAg_Result;
    /**
     * These come after the baby_One_ and baby_Two_ pairs in both the field list and the
     * constructor.
     */
    public String baby_There_Liver_HBV_DNA_Result;
    public String baby_There_Quantitative_HBsAg_Result;


    /**
     * The thirteen arguments are positional and almost all are Strings, so swapping two of them
     * still compiles; callers must match this order exactly.
     */
    public RequestSuggestion(String doctor_Id, String user_Id, String consulting_Suggestion, String liver_HBV_DNA_Result, String quantitative_HBsAg_Result, String check_Liver_B, int visit_Type, String baby_One_Liver_HBV_DNA_Result, String baby_One_Quantitative_HBsAg_Result, String baby_Two_Liver_HBV_DNA_Result, String baby_Two_Quantitative_HBsAg_Result, String baby_There_Liver_HBV_DNA_Result, String baby_There_Quantitative_HBsAg_Result) {
        this.doctor_Id = doctor_Id;
        this.user_Id = user_Id;
        this.consulting_Suggestion = consulting_Suggestion;
        this.liver_HBV_DNA_Result = liver_HBV_DNA_Result;
        this.quantitative_HBsAg_Result = quantitative_HBsAg_Result;
        this.check_Liver_B = check_Liver_B;
        this.visit_Type = visit_Type;
        this.baby_One_Liver_HBV_DNA_Result = baby_One_Liver_HBV_DNA_Result;
        this.baby_One_Quantitative_HBsAg_Result = baby_One_Quantitative_HBsAg_Result;
        this.baby_Two_Liver_HBV_DNA_Result = baby_Two_Liver_HBV_DNA_Result;
        this.baby_Two_Quantitative_HBsAg_Result = baby_Two_Quantitative_HBsAg_Result;
        this.baby_There_Liver_HBV_DNA_Result = baby_There_Liver_HBV_DNA_Result;
        this.baby_There_Quantitative_HBsAg_Result = baby_There_Quantitative_HBsAg_Result;
    }
}
