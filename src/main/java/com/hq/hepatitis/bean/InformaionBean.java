/*
 * Holds a doctor's profile as plain string fields plus a boxed check flag and a group flag, each
 * with a getter and setter, and is Serializable so it can be passed whole. Equality and hashing
 * use only 12 of the 20 fields. Two beans that differ only in user_id, doctor_Id, the checked
 * time, the create person and time, the update time or the two group fields are equal and share a
 * hash. toString prints every field except user_id.
 */
package com.hq.hepatitis.bean;

import java.io.Serializable;

/**
 * 医生个人信息bean
 */

public class InformaionBean implements Serializable {

    /**
     * Used only by its getter and setter. It is not compared in equals, hashed in hashCode or
     * printed by toString.
     */
    private String user_id;
    private String department_Id;
    private String doctor_Checked_Time;
    private String doctor_Id;
    private String doctor_Info_Creat_Person;
    private String doctor_Info_Creat_Time;
    private String doctor_Info_Remark;
    private String doctor_Info_Update_Person;
    private String doctor_Info_Update_Time;
    /**
     * Boxed so it can be null. equals and hashCode treat two nulls as matching and hash a null as
     * 0.
     */
    private Integer doctor_Is_Checked;
    private String doctor_Major;
    private String doctor_Name;
    private String doctor_Photo;
    private String doctor_Practicing_Number;
    private String doctor_Practicing_Photo;
    private String doctor_User_Id;
    private String hospital_Id;
    private String title_Id;
    /**
     * A primitive that defaults to false until set. It is left out of equals and hashCode, so two
     * beans differing only here still compare equal.
     */
    private boolean doctor_Patient_Group_Exit;
    private String group_Id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Uses the "get" prefix rather than "is", so any tool that looks up boolean properties by
     * accessor name will see it under this name.
     */
    public boolean getDoctor_Patient_Group_Exit() {
        return doctor_Patient_Group_Exit;
    }

    public void setDoctor_Patient_Group_Exit(boolean doctor_Patient_Group_Exit) {
        this.doctor_Patient_Group_Exit = doctor_Patient_Group_Exit;
    }

    public String getGroup_Id() {
        return group_Id;
    }

    public void setGroup_Id(String group_Id) {
        this.group_Id = group_Id;
    }

    public String getDepartment_Id() {
        return department_Id;
    }

    public void setDepartment_Id(String department_Id) {
        this.department_Id = department_Id;
    }

    public String getDoctor_Checked_Time() {
        return doctor_Checked_Time;
    }

    public void setDoctor_Checked_Time(String doctor_Checked_Time) {
        this.doctor_Checked_Time = doctor_Checked_Time;
    }

    public String getDoctor_Id() {
        return doctor_Id;
    }

    public void setDoctor_Id(String doctor_Id) {
        this.doctor_Id = doctor_Id;
    }

    public String getDoctor_Info_Creat_Person() {
        return doctor_Info_Creat_Person;
    }

    public void setDoctor_Info_Creat_Person(String doctor_Info_Creat_Person) {
        this.doctor_Info_Creat_Person = doctor_Info_Creat_Person;
    }

    public String getDoctor_Info_Creat_Time() {
        return doctor_Info_Creat_Time;
    }

    public void setDoctor_Info_Creat_Time(String doctor_Info_Creat_Time) {
        this.doctor_Info_Creat_Time = doctor_Info_Creat_Time;
    }

    public String getDoctor_Info_Remark() {
        return doctor_Info_Remark;
    }

    public void setDoctor_Info_Remark(String doctor_Info_Remark) {
        this.doctor_Info_Remark = doctor_Info_Remark;
    }

    public String getDoctor_Info_Update_Person() {
        return doctor_Info_Update_Person;
    }

    public void setDoctor_Info_Update_Person(String doctor_Info_Update_Person) {
        this.doctor_Info_Update_Person = doctor_Info_Update_Person;
    }

    public String getDoctor_Info_Update_Time() {
        return doctor_Info_Update_Time;
    }

    public void setDoctor_Info_Update_Time(String doctor_Info_Update_Time) {
        this.doctor_Info_Update_Time = doctor_Info_Update_Time;
    }

    public Integer getDoctor_Is_Checked() {
        return doctor_Is_Checked;
    }

    public void setDoctor_Is_Checked(Integer doctor_Is_Checked) {
        this.doctor_Is_Checked = doctor_Is_Checked;
    }

    public String getDoctor_Major() {
        return doctor_Major;
    }

    public void setDoctor_Major(String doctor_Major) {
        this.doctor_Major = doctor_Major;
    }

    public String getDoctor_Name() {
        return doctor_Name;
    }

    public void setDoctor_Name(String doctor_Name) {
        this.doctor_Name = doctor_Name;
    }

    public String getDoctor_Photo() {
        return doctor_Photo;
    }

    public void setDoctor_Photo(String doctor_Photo) {
        this.doctor_Photo = doctor_Photo;
    }

    public String getDoctor_Practicing_Number() {
        return doctor_Practicing_Number;
    }

    public void setDoctor_Practicing_Number(String doctor_Practicing_Number) {
        this.doctor_Practicing_Number = doctor_Practicing_Number;
    }

    public String getDoctor_Practicing_Photo() {
        return doctor_Practicing_Photo;
    }

    public void setDoctor_Practicing_Photo(String doctor_Practicing_Photo) {
        this.doctor_Practicing_Photo = doctor_Practicing_Photo;
    }

    public String getDoctor_User_Id() {
        return doctor_User_Id;
    }

    public void setDoctor_User_Id(String doctor_User_Id) {
        this.doctor_User_Id = doctor_User_Id;
    }

    public String getHospital_Id() {
        return hospital_Id;
    }

    public void setHospital_Id(String hospital_Id) {
        this.hospital_Id = hospital_Id;
    }

    public String getTitle_Id() {
        return title_Id;
    }

    public void setTitle_Id(String title_Id) {
        this.title_Id = title_Id;
    }

    @Override
    public boolean equals(Object o) {
        // Returning early on the same reference skips the field-by-field compare.
        if (this == o) return true;
        // getClass() rather than instanceof means an instance of a subclass never equals a plain
        // InformaionBean, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        InformaionBean that = (InformaionBean) o;

        // Each check is null-safe. If this side is null, the other must also be null. Otherwise
        // String.equals decides. The first mismatch returns false without checking the rest.
        if (department_Id != null ? !department_Id.equals(that.department_Id) : that.department_Id != null)
            return false;
        if (doctor_Info_Remark != null ? !doctor_Info_Remark.equals(that.doctor_Info_Remark) : that.doctor_Info_Remark != null)
            return false;
        if (doctor_Info_Update_Person != null ? !doctor_Info_Update_Person.equals(that.doctor_Info_Update_Person) : that.doctor_Info_Update_Person != null)
            return false;
        if (doctor_Is_Checked != null ? !doctor_Is_Checked.equals(that.doctor_Is_Checked) : that.doctor_Is_Checked != null)
            return false;
        if (doctor_Major != null ? !doctor_Major.equals(that.doctor_Major) : that.doctor_Major != null)
            return false;
        if (doctor_Name != null ? !doctor_Name.equals(that.doctor_Name) : that.doctor_Name != null)
            return false;
        if (doctor_Photo != null ? !doctor_Photo.equals(that.doctor_Photo) : that.doctor_Photo != null)
            return false;
        if (doctor_Practicing_Number != null ? !doctor_Practicing_Number.equals(that.doctor_Practicing_Number) : that.doctor_Practicing_Number != null)
            return false;
        if (doctor_Practicing_Photo != null ? !doctor_Practicing_Photo.equals(that.doctor_Practicing_Photo) : that.doctor_Practicing_Photo != null)
            return false;
        if (doctor_User_Id != null ? !doctor_User_Id.equals(that.doctor_User_Id) : that.doctor_User_Id != null)
            return false;
        if (hospital_Id != null ? !hospital_Id.equals(that.hospital_Id) : that.hospital_Id != null)
            return false;
        // The twelfth compared field decides the result directly once all earlier fields have
        // matched.
        return title_Id != null ? title_Id.equals(that.title_Id) : that.title_Id == null;

    }

    @Override
    public int hashCode() {
        // Hashes the same 12 fields in the same order as equals, so beans that are equal always
        // get the same hash. Adding a field to one method without the other breaks that rule.
        int result = department_Id != null ? department_Id.hashCode() : 0;
        // Each step multiplies the running value by 31 and adds the next field's hash, with null
        // counting as 0. With every field null the result is 0. With only title_Id set to "a" it
        // is 97, because every earlier step stays 0. Large values wrap around on int overflow.
        result = 31 * result + (doctor_Info_Remark != null ? doctor_Info_Remark.hashCode() : 0);
        result = 31 * result + (doctor_Info_Update_Person != null ? doctor_Info_Update_Person.hashCode() : 0);
        result = 31 * result + (doctor_Is_Checked != null ? doctor_Is_Checked.hashCode() : 0);
        result = 31 * result + (doctor_Major != null ? doctor_Major.hashCode() : 0);
        result = 31 * result + (doctor_Name != null ? doctor_Name.hashCode() : 0);
        result = 31 * result + (doctor_Photo != null ? doctor_Photo.hashCode() : 0);
        result = 31 * result + (doctor_Practicing_Number != null ? doctor_Practicing_Number.hashCode() : 0);
        result = 31 * result + (doctor_Practicing_Photo != null ? doctor_Practicing_Photo.hashCode() : 0);
        result = 31 * result + (doctor_User_Id != null ? doctor_User_Id.hashCode() : 0);
        result = 31 * result + (hospital_Id != null ? hospital_Id.hashCode() : 0);
        result = 31 * result + (title_Id != null ? title_Id.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so a null field prints as 'null'.
        // doctor_Is_Checked and doctor_Patient_Group_Exit are printed unquoted.
        return "InformaionBean{" +
                "department_Id='" + department_Id + '\'' +
                ", doctor_Checked_Time='" + doctor_Checked_Time + '\'' +
                ", doctor_Id='" + doctor_Id + '\'' +
                ", doctor_Info_Creat_Person='" + doctor_Info_Creat_Person + '\'' +
                ", doctor_Info_Creat_Time='" + doctor_Info_Creat_Time + '\'' +
                ", doctor_Info_Remark='" + doctor_Info_Remark + '\'' +
                ", doctor_Info_Update_Person='" + doctor_Info_Update_Person + '\'' +
                ", doctor_Info_Update_Time='" + doctor_Info_Update_Time + '\'' +
                ", doctor_Is_Checked=" + doctor_Is_Checked +
                ", doctor_Major='" + doctor_Major + '\'' +
                ", doctor_Name='" + doctor_Name + '\'' +
                ", doctor_Photo='" + doctor_Photo + '\'' +
                ", doctor_Practicing_Number='" + doctor_Practicing_Number + '\'' +
                ", doctor_Practicing_Photo='" + doctor_Practicing_Photo + '\'' +
                ", doctor_User_Id='" + doctor_User_Id + '\'' +
                ", hospital_Id='" + hospital_Id + '\'' +
                ", title_Id='" + title_Id + '\'' +
                ", doctor_Patient_Group_Exit=" + doctor_Patient_Group_Exit +
                ", group_Id='" + group_Id + '\'' +
                '}';
    }
}
