/*
 * Holds one patient's profile record and translates several coded fields to and from display text.
 * Most fields are plain strings passed straight through their getter and setter. Sex, marital
 * status, smoking, drinking, family history, blood and user type are stored as numeric codes:
 * their getters return text and, apart from user type, their setters take text. The list-based
 * fields store the position of the matching entry in an array in Constants, and the getter reads
 * that same array by index, so both sides depend on that array's order. A null code reads back as
 * an empty string.
 */
package com.hq.hepatitis.bean;

import com.hq.library.Constants;

import java.io.Serializable;
import java.util.Date;

/**
 * Implements Serializable; every field type here (String, int, Integer, Date) is itself
 * serializable, so the whole record can be serialized as one object.
 */
public class PatientBaseInfoBean implements Serializable {


    /**
     * patient_Base_Info_Id : string
     * patient_User_Id : string
     * patient_Base_Info_Photo : string
     * patient_Base_Info_NickName : string
     * patient_Base_Info_Birth : string
     * patient_Base_Info_Sex : 0
     * patient_Base_Info_Nation : string
     * patient_Base_Info_Marital_Status : 0
     * patient_Base_Info_province : string
     * patient_Base_Info_city : string
     * patient_Base_Info_County : string
     * patient_Base_Info_Name : string
     * patient_Base_Info_Id_Card : string
     * patient_Base_Info_Weight : string
     * patient_Base_Info_Height : string
     * patient_Base_Info_Is_Smoking : 0
     * patient_Base_Info_Is_Drinking : 0
     * patient_Base_Info_HBsAg_Status : string
     * patient_Base_Info_FamilysHbv : 0
     * patient_Base_Info_Familysliver : 0
     * patient_Base_Info_Bloods : 0
     * patient_Base_Info_OthersChorincs : string
     * patient_User_Type : 0
     */

    private String patient_Base_Info_Id;
    private String patient_User_Id;
    private String patient_Base_Info_Photo;
    private String patient_Base_Info_NickName;
    private String patient_Base_Info_Birth;
    /**
     * Kept as a primitive int, so an unset value is 0 rather than null; 0, and any code other than
     * 1 or 2, reads back as an empty string.
     */
    private int patient_Base_Info_Sex;
    private String patient_Base_Info_Nation;
    /**
     * Index into Constants.marriage, not a count or a flag; null means no status has been chosen.
     */
    private Integer patient_Base_Info_Marital_Status;
    private String patient_Base_Info_province;
    private String patient_Base_Info_city;
    private String patient_Base_Info_County;
    private String patient_Base_Info_Name;
    private String patient_Base_Info_Id_Card;
    private String patient_Base_Info_Weight;
    private String patient_Base_Info_Height;
    /**
     * Stored code 1 means yes; the setter writes 2 for every other non-empty answer, and the
     * getter shows any non-1 code as no.
     */
    private Integer patient_Base_Info_Is_Smoking;
    private Integer patient_Base_Info_Is_Drinking;
    private String patient_Base_Info_HBsAg_Status;
    private Integer patient_Base_Info_FamilysHbv;
    private Integer patient_Base_Info_Familysliver;
    private Integer patient_Base_Info_Bloods;
    private String patient_Base_Info_OthersChorincs;
    private String patient_Base_Info_Create_Person;
    private String patient_Base_Info_Update_Person;
    /**
     * Three getters expose this field: two return the raw Integer and one returns a text label.
     */
    private Integer patient_User_Type;
    /**
     * Holds the creation time as a Date, unlike the birth field, which is kept as a String.
     */
    private Date atient_Base_Info_Create_Time;

    /**
     * Returns the raw code, the same value as getUser_Type; use one of these when a number is
     * needed, since getPatient_User_Type returns text.
     */
    public Integer getPatient_Type() {
        return patient_User_Type;
    }
    /**
     * Code 0 gives "乙肝" (hepatitis B), and any other non-null code, e.g. 1 or 5, gives "母婴"
     * (mother and infant). Null gives an empty string, and the comparison unboxes the Integer only
     * after that null check.
     */
    public String getPatient_User_Type() {
        if(patient_User_Type==null)return "";
        return patient_User_Type == 0 ? "乙肝" : "母婴";
    }
    public Integer getUser_Type() {
        return patient_User_Type;
    }

    public String getPatient_Base_Info_Id() {
        return patient_Base_Info_Id;
    }

    public void setPatient_Base_Info_Id(String patient_Base_Info_Id) {
        this.patient_Base_Info_Id = patient_Base_Info_Id;
    }

    public String getPatient_User_Id() {
        return patient_User_Id;
    }

    public void setPatient_User_Id(String patient_User_Id) {
        this.patient_User_Id = patient_User_Id;
    }

    public String getPatient_Base_Info_Photo() {
        return patient_Base_Info_Photo;
    }

    public void setPatient_Base_Info_Photo(String patient_Base_Info_Photo) {
        this.patient_Base_Info_Photo = patient_Base_Info_Photo;
    }

    public String getPatient_Base_Info_NickName() {
        return patient_Base_Info_NickName;
    }

    public void setPatient_Base_Info_NickName(String patient_Base_Info_NickName) {
        this.patient_Base_Info_NickName = patient_Base_Info_NickName;
    }

    public String getPatient_Base_Info_Birth() {
        return patient_Base_Info_Birth;
    }

    public void setPatient_Base_Info_Birth(String patient_Base_Info_Birth) {
        this.patient_Base_Info_Birth = patient_Base_Info_Birth;
    }

    /**
     * Maps 1 to "男" (male) and 2 to "女" (female); the default 0 from an unset field, or any other
     * number, yields an empty string.
     */
    public String getPatient_Base_Info_Sex() {
        if (patient_Base_Info_Sex==1) {
            return "男";
        } else if  (patient_Base_Info_Sex==2){
            return "女";
        }
        return "";
    }

    /**
     * Inverse of the getter: "男" stores 1, and any other non-empty text, such as "女" or a typo,
     * stores 2. An empty string leaves the current code unchanged, and a null argument throws
     * NullPointerException at equals.
     */
    public void setPatient_Base_Info_Sex(String patient_Base_Info_Sex) {
        if("".equals(patient_Base_Info_Sex))return;
        this.patient_Base_Info_Sex = patient_Base_Info_Sex.equals("男")?1:2;
    }

    public String getPatient_Base_Info_Nation() {
        return patient_Base_Info_Nation;
    }

    public void setPatient_Base_Info_Nation(String patient_Base_Info_Nation) {
        this.patient_Base_Info_Nation = patient_Base_Info_Nation;
    }

    /**
     * Reads the label at the stored index in Constants.marriage; the index must lie inside that
     * array or ArrayIndexOutOfBoundsException is thrown.
     */
    public String getPatient_Base_Info_Marital_Status() {
        if(patient_Base_Info_Marital_Status == null)return "";
        return Constants.marriage[patient_Base_Info_Marital_Status];
    }

    /**
     * Linear search for the label in Constants.marriage, where the first equal entry wins because
     * of break. If nothing matches, e.g. an empty string, the stored code is left as it was, so an
     * earlier value is not cleared. The argument must be non-null, since equals is called on it.
     */
    public void setPatient_Base_Info_Marital_Status(String patient_Base_Info_Marital_Status) {
        for (int i=0;i< Constants.marriage.length;i++) {
            if(patient_Base_Info_Marital_Status.equals(Constants.marriage[i])){
                this.patient_Base_Info_Marital_Status = i;
                break;
            }
        }
    }

    public String getPatient_Base_Info_province() {
        return patient_Base_Info_province;
    }

    public void setPatient_Base_Info_province(String patient_Base_Info_province) {
        this.patient_Base_Info_province = patient_Base_Info_province;
    }

    public String getPatient_Base_Info_city() {
        return patient_Base_Info_city;
    }

    public void setPatient_Base_Info_city(String patient_Base_Info_city) {
        this.patient_Base_Info_city = patient_Base_Info_city;
    }

    public String getPatient_Base_Info_County() {
        return patient_Base_Info_County;
    }

    public void setPatient_Base_Info_County(String patient_Base_Info_County) {
        this.patient_Base_Info_County = patient_Base_Info_County;
    }

    public String getPatient_Base_Info_Name() {
        return patient_Base_Info_Name;
    }

    public void setPatient_Base_Info_Name(String patient_Base_Info_Name) {
        this.patient_Base_Info_Name = patient_Base_Info_Name;
    }

    public String getPatient_Base_Info_Id_Card() {
        return patient_Base_Info_Id_Card;
    }

    public void setPatient_Base_Info_Id_Card(String patient_Base_Info_Id_Card) {
        this.patient_Base_Info_Id_Card = patient_Base_Info_Id_Card;
    }

    public String getPatient_Base_Info_Weight() {
        return patient_Base_Info_Weight;
    }

    public void setPatient_Base_Info_Weight(String patient_Base_Info_Weight) {
        this.patient_Base_Info_Weight = patient_Base_Info_Weight;
    }

    public String getPatient_Base_Info_Height() {
        return patient_Base_Info_Height;
    }

    public void setPatient_Base_Info_Height(String patient_Base_Info_Height) {
        this.patient_Base_Info_Height = patient_Base_Info_Height;
    }

    /**
     * Returns "是" (yes) for code 1 and "否" (no) for any other non-null code; null gives an empty
     * string.
     */
    public String getPatient_Base_Info_Is_Smoking() {
        if(patient_Base_Info_Is_Smoking==null)return "";
        return patient_Base_Info_Is_Smoking == 1 ? "是" : "否";
    }

    /**
     * Example: "是" stores 1, "否" stores 2, and "" leaves the field untouched; a round trip through
     * the getter gives back "是" or "否".
     */
    public void setPatient_Base_Info_Is_Smoking(String patient_Base_Info_Is_Smoking) {
        if("".equals(patient_Base_Info_Is_Smoking))return;
        this.patient_Base_Info_Is_Smoking = patient_Base_Info_Is_Smoking.equals("是")?1:2;
    }

    /**
     * Same mapping as smoking: 1 reads as "是", and any other non-null code reads as "否".
     */
    public String getPatient_Base_Info_Is_Drinking() {
        if(patient_Base_Info_Is_Drinking==null)return "";
        return patient_Base_Info_Is_Drinking == 1 ? "是" : "否";
    }

    /**
     * Same rules as setPatient_Base_Info_Is_Smoking: empty text is ignored, "是" stores 1, and
     * anything else stores 2.
     */
    public void setPatient_Base_Info_Is_Drinking(String patient_Base_Info_Is_Drinking) {
        if("".equals(patient_Base_Info_Is_Drinking))return;
        this.patient_Base_Info_Is_Drinking =patient_Base_Info_Is_Drinking.equals("是")?1:2;
    }

    public String getPatient_Base_Info_HBsAg_Status() {
        return patient_Base_Info_HBsAg_Status;
    }

    public void setPatient_Base_Info_HBsAg_Status(String patient_Base_Info_HBsAg_Status) {
        this.patient_Base_Info_HBsAg_Status = patient_Base_Info_HBsAg_Status;
    }

    /**
     * Index lookup in Constants.familysHbv, with the same bounds rule as the marital status
     * getter.
     */
    public String getPatient_Base_Info_FamilysHbv() {
        if(patient_Base_Info_FamilysHbv == null) return "";
        return Constants.familysHbv[patient_Base_Info_FamilysHbv];
    }

    /**
     * Stores the index of the first entry equal to the argument; when nothing matches, the
     * previous code is kept.
     */
    public void setPatient_Base_Info_FamilysHbv(String Hbv) {
        for (int i=0;i< Constants.familysHbv.length;i++) {
            if(Hbv.equals(Constants.familysHbv[i])){
                this.patient_Base_Info_FamilysHbv =i;
                break;
            }
        }
    }

    /**
     * The label comes from Constants.familysCancer, the same array the setter searches, so a
     * stored index round-trips to the same text.
     */
    public String getPatient_Base_Info_Familysliver() {
        if(patient_Base_Info_Familysliver==null)return "";
        return Constants.familysCancer[patient_Base_Info_Familysliver];
    }

    /**
     * Example: if the argument equals Constants.familysCancer[2], the field becomes 2, and the
     * getter later returns that same entry.
     */
    public void setPatient_Base_Info_Familysliver(String cancer) {
        for (int i=0;i< Constants.familysCancer.length;i++) {
            if(cancer.equals(Constants.familysCancer[i])){
                this.patient_Base_Info_Familysliver = i;
                break;
            }
        }
    }

    /**
     * Index lookup in Constants.bloods; a null code reads as an empty string.
     */
    public String getPatient_Base_Info_Bloods() {
        if(patient_Base_Info_Bloods==null)return "";
        return Constants.bloods[patient_Base_Info_Bloods];
    }

    /**
     * Searches Constants.bloods for an equal entry; unknown or empty text leaves the field
     * unchanged.
     */
    public void setPatient_Base_Info_Bloods(String Bloods) {
        for (int i=0;i< Constants.bloods.length;i++) {
            if(Bloods.equals(Constants.bloods[i])){
                this.patient_Base_Info_Bloods = i;
                break;
            }
        }
    }

    public String getPatient_Base_Info_OthersChorincs() {
        return patient_Base_Info_OthersChorincs;
    }

    public void setPatient_Base_Info_OthersChorincs(String patient_Base_Info_OthersChorincs) {
        this.patient_Base_Info_OthersChorincs = patient_Base_Info_OthersChorincs;
    }

    public String getPatient_Base_Info_Create_Person() {
        return patient_Base_Info_Create_Person;
    }

    public void setPatient_Base_Info_Create_Person(String patient_Base_Info_Create_Person) {
        this.patient_Base_Info_Create_Person = patient_Base_Info_Create_Person;
    }

    /**
     * Takes the raw Integer code, unlike the other coded setters, which take text; passing 0 makes
     * the label getter return "乙肝".
     */
    public void setPatient_User_Type(Integer patient_User_Type) {
        this.patient_User_Type = patient_User_Type;
    }

    public Date getAtient_Base_Info_Create_Time() {
        return atient_Base_Info_Create_Time;
    }

    public void setAtient_Base_Info_Create_Time(Date atient_Base_Info_Create_Time) {
        this.atient_Base_Info_Create_Time = atient_Base_Info_Create_Time;
    }

    public String getPatient_Base_Info_Update_Person() {
        return patient_Base_Info_Update_Person;
    }

    public void setPatient_Base_Info_Update_Person(String patient_Base_Info_Update_Person) {
        this.patient_Base_Info_Update_Person = patient_Base_Info_Update_Person;
    }


}
