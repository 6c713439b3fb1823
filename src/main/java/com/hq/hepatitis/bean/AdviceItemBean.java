/*
 * Value object for one advice record: the suggestion with its time and pregnancy state, the
 * mother's results and result slots for three babies, each stored as text. Equality and hashing
 * compare all thirteen fields through the array built by values(), so two records are equal only
 * when every field matches.
 */
package com.hq.hepatitis.bean;

import java.util.Arrays;

/**
 * One record of the suggestion history (诊疗建议记录).
 */
public class AdviceItemBean {

    private String pregnancy_States;
    private String suggestion_Create_Time;
    private String consulting_Suggestion;
    private String liver_HBV_DNA_Result;
    private String check_Liver_B;
    private String quantitative_HBsAg_Result;
    /**
     * Held as text like every other field; nothing in this class ties it to how many baby slots
     * are filled.
     */
    private String baby_Count;
    private String baby_One_Liver_HBV_DNA_Result;
    private String baby_One_Quantitative_HBsAg_Result;
    private String baby_Two_Liver_HBV_DNA_Result;
    private String baby_Two_Quantitative_HBsAg_Result;
    private String baby_There_Liver_HBV_DNA_Result;
    private String baby_There_Quantitative_HBsAg_Result;

    public String getPregnancy_States() {
        return pregnancy_States;
    }

    public void setPregnancy_States(String pregnancy_States) {
        this.pregnancy_States = pregnancy_States;
    }

    public String getSuggestion_Create_Time() {
        return suggestion_Create_Time;
    }

    public void setSuggestion_Create_Time(String suggestion_Create_Time) {
        this.suggestion_Create_Time = suggestion_Create_Time;
    }

    public String getConsulting_Suggestion() {
        return consulting_Suggestion;
    }

    public void setConsulting_Suggestion(String consulting_Suggestion) {
        this.consulting_Suggestion = consulting_Suggestion;
    }

    /**
     * This field and the next three, down to baby_Count, have getters only, so code outside this
     * class cannot change them.
     */
    public String getLiver_HBV_DNA_Result() {
        return liver_HBV_DNA_Result;
    }

    public String getCheck_Liver_B() {
        return check_Liver_B;
    }

    public String getQuantitative_HBsAg_Result() {
        return quantitative_HBsAg_Result;
    }

    public String getBaby_Count() {
        return baby_Count;
    }

    public String getBaby_One_Liver_HBV_DNA_Result() {
        return baby_One_Liver_HBV_DNA_Result;
    }

    public void setBaby_One_Liver_HBV_DNA_Result(String baby_One_Liver_HBV_DNA_Result) {
        this.baby_One_Liver_HBV_DNA_Result = baby_One_Liver_HBV_DNA_Result;
    }

    public String getBaby_One_Quantitative_HBsAg_Result() {
        return baby_One_Quantitative_HBsAg_Result;
    }

    public void setBaby_One_Quantitative_HBsAg_Result(String baby_One_Quantitative_HBsAg_Result) {
        this.baby_One_Quantitative_HBsAg_Result = baby_One_Quantitative_HBsAg_Result;
    }

    public String getBaby_Two_Liver_HBV_DNA_Result() {
        return baby_Two_Liver_HBV_DNA_Result;
    }

    public void setBaby_Two_Liver_HBV_DNA_Result(String baby_Two_Liver_HBV_DNA_Result) {
        this.baby_Two_Liver_HBV_DNA_Result = baby_Two_Liver_HBV_DNA_Result;
    }

    public String getBaby_Two_Quantitative_HBsAg_Result() {
        return baby_Two_Quantitative_HBsAg_Result;
    }

    public void setBaby_Two_Quantitative_HBsAg_Result(String baby_Two_Quantitative_HBsAg_Result) {
        this.baby_Two_Quantitative_HBsAg_Result = baby_Two_Quantitative_HBsAg_Result;
    }

    public String getBaby_There_Liver_HBV_DNA_Result() {
        return baby_There_Liver_HBV_DNA_Result;
    }

    public void setBaby_There_Liver_HBV_DNA_Result(String baby_There_Liver_HBV_DNA_Result) {
        this.baby_There_Liver_HBV_DNA_Result = baby_There_Liver_HBV_DNA_Result;
    }

    public String getBaby_There_Quantitative_HBsAg_Result() {
        return baby_There_Quantitative_HBsAg_Result;
    }

    public void setBaby_There_Quantitative_HBsAg_Result(String baby_There_Quantitative_HBsAg_Result) {
        this.baby_There_Quantitative_HBsAg_Result = baby_There_Quantitative_HBsAg_Result;
    }

    /**
     * Lists every field in a fixed order; equals and hashCode both rely on it, so a field added to
     * the class must be added here too, or two records differing only in that field would count as
     * equal.
     */
    private Object[] values() {
        return new Object[]{pregnancy_States, suggestion_Create_Time, consulting_Suggestion, liver_HBV_DNA_Result,
                check_Liver_B, quantitative_HBsAg_Result, baby_Count, baby_One_Liver_HBV_DNA_Result,
                baby_One_Quantitative_HBsAg_Result, baby_Two_Liver_HBV_DNA_Result, baby_Two_Quantitative_HBsAg_Result,
                baby_There_Liver_HBV_DNA_Result, baby_There_Quantitative_HBsAg_Result};
    }

    @Override
    public boolean equals(Object o) {
        // Arrays.equals compares element by element and treats two nulls as equal, so records
        // whose unset fields are all null still match; any other object, or null, gives false.
        // Example: two records alike except baby_Count "1" and "2" are unequal.
        return o instanceof AdviceItemBean && Arrays.equals(values(), ((AdviceItemBean) o).values());
    }

    @Override
    public int hashCode() {
        // Built from the same array as equals, so equal records hash alike; since setters change
        // fields, a record changed after being put in a hash-based set or used as a map key will
        // not be found under its new hash.
        return Arrays.hashCode(values());
    }
}
