/*
 * Holds one serializable record for a baby: a single baseline object plus four lists of dated
 * entries, each list typed by its own nested class. Every nested class is a plain field holder
 * with getters and setters and no logic, so nothing is validated, parsed or converted here. Dates,
 * measurements and results all stay as the strings they arrive as; the only int fields are
 * Info_Type in each entry class and Liver_HBV_DNA_Final. The outer class and every nested class
 * implement Serializable, so the whole tree can go through Java serialization as long as the lists
 * it holds are serializable too.
 */
package com.hq.hepatitis.bean;

import java.io.Serializable;
import java.util.List;

public class BabyAssayBean implements Serializable{

    /**
     * Single baseline record; it is null until set, so a consumer of getBaseInfoObject() must
     * allow for that.
     */
    private BaseInfoObjectBean baseInfoObject;
    private List<HBVDNAArrayBean> HBV_DNAArray;
    private List<InoculatedArrayBean> InoculatedArray;
    private List<QualitativeArrayBean> QualitativeArray;
    private List<QuantitativeArrayBean> QuantitativeArray;

    public BaseInfoObjectBean getBaseInfoObject() {
        return baseInfoObject;
    }

    public void setBaseInfoObject(BaseInfoObjectBean baseInfoObject) {
        this.baseInfoObject = baseInfoObject;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds or removes entries
     * changes this bean; the value is null, not an empty list, when nothing was set.
     */
    public List<HBVDNAArrayBean> getHBV_DNAArray() {
        return HBV_DNAArray;
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list show up through
     * the getter.
     */
    public void setHBV_DNAArray(List<HBVDNAArrayBean> HBV_DNAArray) {
        this.HBV_DNAArray = HBV_DNAArray;
    }

    public List<InoculatedArrayBean> getInoculatedArray() {
        return InoculatedArray;
    }

    public void setInoculatedArray(List<InoculatedArrayBean> InoculatedArray) {
        this.InoculatedArray = InoculatedArray;
    }

    public List<QualitativeArrayBean> getQualitativeArray() {
        return QualitativeArray;
    }

    public void setQualitativeArray(List<QualitativeArrayBean> QualitativeArray) {
        this.QualitativeArray = QualitativeArray;
    }

    public List<QuantitativeArrayBean> getQuantitativeArray() {
        return QuantitativeArray;
    }

    public void setQuantitativeArray(List<QuantitativeArrayBean> QuantitativeArray) {
        this.QuantitativeArray = QuantitativeArray;
    }

    /**
     * Baseline values for one baby, all kept as String, so age, dates, sizes and scores carry
     * whatever format and units the sender used, and any consumer that computes with them must
     * parse them first.
     */
    public static class BaseInfoObjectBean implements Serializable {

        private String age;
        private String Blocking_Results;
        private String Physiological_Defect;
        private String birth_Time;
        private String Head_Circumference;
        private String birth_Date;
        private String Weight;
        private String Apgar;
        private String Height;

        public String getBlocking_Results() {
            return Blocking_Results;
        }

        public void setBlocking_Results(String Blocking_Results) {
            this.Blocking_Results = Blocking_Results;
        }

        public String getApgar() {
            return Apgar;
        }

        public void setApgar(String Apgar) {
            this.Apgar = Apgar;
        }

        public String getWeight() {
            return Weight;
        }

        public void setWeight(String Weight) {
            this.Weight = Weight;
        }

        public String getBirth_Date() {
            return birth_Date;
        }

        public void setBirth_Date(String birth_Date) {
            this.birth_Date = birth_Date;
        }

        public String getPhysiological_Defect() {
            return Physiological_Defect;
        }

        public void setPhysiological_Defect(String Physiological_Defect) {
            this.Physiological_Defect = Physiological_Defect;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getHeight() {
            return Height;
        }

        public void setHeight(String Height) {
            this.Height = Height;
        }

        public String getBirth_Time() {
            return birth_Time;
        }

        public void setBirth_Time(String birth_Time) {
            this.birth_Time = birth_Time;
        }

        public String getHead_Circumference() {
            return Head_Circumference;
        }

        public void setHead_Circumference(String Head_Circumference) {
            this.Head_Circumference = Head_Circumference;
        }

    }

    /**
     * One dated entry of the HBV_DNAArray list: the result is a String while Liver_HBV_DNA_Final
     * is an int, and both int fields read 0 when never set, which a caller cannot tell apart from
     * a real 0.
     */
    public static class HBVDNAArrayBean implements Serializable {
        /**
         * The same int Info_Type field is repeated in each of the four entry classes; nothing in
         * this file reads it.
         */
        private int Info_Type;
        private String check_Liver_HBV_DNA_Date;
        private String Liver_HBV_DNA_Result;
        private int Liver_HBV_DNA_Final;

        public String getLiver_HBV_DNA_Result() {
            return Liver_HBV_DNA_Result;
        }

        public void setLiver_HBV_DNA_Result(String Liver_HBV_DNA_Result) {
            this.Liver_HBV_DNA_Result = Liver_HBV_DNA_Result;
        }

        public int getInfo_Type() {
            return Info_Type;
        }

        public void setInfo_Type(int Info_Type) {
            this.Info_Type = Info_Type;
        }

        public String getCheck_Liver_HBV_DNA_Date() {
            return check_Liver_HBV_DNA_Date;
        }

        public void setCheck_Liver_HBV_DNA_Date(String check_Liver_HBV_DNA_Date) {
            this.check_Liver_HBV_DNA_Date = check_Liver_HBV_DNA_Date;
        }

        public int getLiver_HBV_DNA_Final() {
            return Liver_HBV_DNA_Final;
        }

        /**
         * The parameter differs from the field only by the case of its first letter, which is why
         * the bare assignment reaches the field; renaming the parameter to match the field exactly
         * would make it a self-assignment and leave the field unchanged.
         */
        public void setLiver_HBV_DNA_Final(int liver_HBV_DNA_Final) {
            Liver_HBV_DNA_Final = liver_HBV_DNA_Final;
        }
    }

    /**
     * One inoculation entry holding two time and dose pairs, all Strings, so a dose keeps any unit
     * text that comes with it.
     */
    public static class InoculatedArrayBean implements Serializable {
        private String Inoculated_HBV_Time;
        private String Inoculated_HBV_Dose;
        private int Info_Type;
        private String Inoculated_HBIG_Time;
        private String Inoculated_HBIG_Dose;

        public String getInoculated_HBIG_Time() {
            return Inoculated_HBIG_Time;
        }

        /**
         * Same case-only difference between parameter and field as in setLiver_HBV_DNA_Final; both
         * HBIG setters depend on it.
         */
        public void setInoculated_HBIG_Time(String inoculated_HBIG_Time) {
            Inoculated_HBIG_Time = inoculated_HBIG_Time;
        }

        public String getInoculated_HBIG_Dose() {
            return Inoculated_HBIG_Dose;
        }

        public void setInoculated_HBIG_Dose(String inoculated_HBIG_Dose) {
            Inoculated_HBIG_Dose = inoculated_HBIG_Dose;
        }

        public String getInoculated_HBV_Dose() {
            return Inoculated_HBV_Dose;
        }

        public void setInoculated_HBV_Dose(String Inoculated_HBV_Dose) {
            this.Inoculated_HBV_Dose = Inoculated_HBV_Dose;
        }

        public int getInfo_Type() {
            return Info_Type;
        }

        public void setInfo_Type(int Info_Type) {
            this.Info_Type = Info_Type;
        }

        public String getInoculated_HBV_Time() {
            return Inoculated_HBV_Time;
        }

        public void setInoculated_HBV_Time(String Inoculated_HBV_Time) {
            this.Inoculated_HBV_Time = Inoculated_HBV_Time;
        }


    }

    /**
     * One dated entry with five qualitative result strings; each is independent and stays null
     * when its value was never set.
     */
    public static class QualitativeArrayBean implements Serializable {
        private int Info_Type;
        private String check_Qualitative_Date;
        private String qualitative_HBsAb_Result;
        private String qualitative_HBeAg_Result;
        private String qualitative_HBeAb_Result;
        private String qualitative_HBsAg_Result;
        private String qualitative_HBcAb_Result;

        public int getInfo_Type() {
            return Info_Type;
        }

        public void setInfo_Type(int Info_Type) {
            this.Info_Type = Info_Type;
        }

        public String getQualitative_HBeAg_Result() {
            return qualitative_HBeAg_Result;
        }

        public void setQualitative_HBeAg_Result(String qualitative_HBeAg_Result) {
            this.qualitative_HBeAg_Result = qualitative_HBeAg_Result;
        }

        public String getCheck_Qualitative_Date() {
            return check_Qualitative_Date;
        }

        public void setCheck_Qualitative_Date(String check_Qualitative_Date) {
            this.check_Qualitative_Date = check_Qualitative_Date;
        }

        public String getQualitative_HBsAb_Result() {
            return qualitative_HBsAb_Result;
        }

        public void setQualitative_HBsAb_Result(String qualitative_HBsAb_Result) {
            this.qualitative_HBsAb_Result = qualitative_HBsAb_Result;
        }

        public String getQualitative_HBeAb_Result() {
            return qualitative_HBeAb_Result;
        }

        public void setQualitative_HBeAb_Result(String qualitative_HBeAb_Result) {
            this.qualitative_HBeAb_Result = qualitative_HBeAb_Result;
        }

        public String getQualitative_HBsAg_Result() {
            return qualitative_HBsAg_Result;
        }

        public void setQualitative_HBsAg_Result(String qualitative_HBsAg_Result) {
            this.qualitative_HBsAg_Result = qualitative_HBsAg_Result;
        }

        public String getQualitative_HBcAb_Result() {
            return qualitative_HBcAb_Result;
        }

        public void setQualitative_HBcAb_Result(String qualitative_HBcAb_Result) {
            this.qualitative_HBcAb_Result = qualitative_HBcAb_Result;
        }


    }

    /**
     * Same five markers and date as QualitativeArrayBean, but the results here are also Strings,
     * so numeric values are neither converted nor range-checked.
     */
    public static class QuantitativeArrayBean implements Serializable {
        private String quantitative_HBeAb_Result;
        private String quantitative_HBsAg_Result;
        private String quantitative_HBeAg_Result;
        private String quantitative_HBcAb_Result;
        private String check_Quantitative_Date;
        private String quantitative_HBsAb_Result;
        private int Info_Type;

        public String getQuantitative_HBeAb_Result() {
            return quantitative_HBeAb_Result;
        }

        public void setQuantitative_HBeAb_Result(String quantitative_HBeAb_Result) {
            this.quantitative_HBeAb_Result = quantitative_HBeAb_Result;
        }

        public String getQuantitative_HBcAb_Result() {
            return quantitative_HBcAb_Result;
        }

        public void setQuantitative_HBcAb_Result(String quantitative_HBcAb_Result) {
            this.quantitative_HBcAb_Result = quantitative_HBcAb_Result;
        }

        public int getInfo_Type() {
            return Info_Type;
        }

        public void setInfo_Type(int Info_Type) {
            this.Info_Type = Info_Type;
        }

        public String getCheck_Quantitative_Date() {
            return check_Quantitative_Date;
        }

        public void setCheck_Quantitative_Date(String check_Quantitative_Date) {
            this.check_Quantitative_Date = check_Quantitative_Date;
        }

        public String getQuantitative_HBsAg_Result() {
            return quantitative_HBsAg_Result;
        }

        public void setQuantitative_HBsAg_Result(String quantitative_HBsAg_Result) {
            this.quantitative_HBsAg_Result = quantitative_HBsAg_Result;
        }

        public String getQuantitative_HBsAb_Result() {
            return quantitative_HBsAb_Result;
        }

        public void setQuantitative_HBsAb_Result(String quantitative_HBsAb_Result) {
            this.quantitative_HBsAb_Result = quantitative_HBsAb_Result;
        }

        public String getQuantitative_HBeAg_Result() {
            return quantitative_HBeAg_Result;
        }

        public void setQuantitative_HBeAg_Result(String quantitative_HBeAg_Result) {
            this.quantitative_HBeAg_Result = quantitative_HBeAg_Result;
        }


    }
}
