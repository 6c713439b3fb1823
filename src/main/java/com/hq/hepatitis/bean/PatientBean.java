/*
 * Carries a list of patient summary rows together with two list-wide values, an int
 * delevery_Status and a boolean has_More. The outer bean and its nested PatientListBean only store
 * and return values: no field is converted, validated or derived. Both implement Serializable, so
 * the outer object, its list and every row can be serialized together, as long as the List
 * implementation placed in patient_list is serializable as well.
 */
package com.hq.hepatitis.bean;

import java.io.Serializable;
import java.util.List;

public class PatientBean implements Serializable {


    /**
     * Primitive, so it reads as 0 when never set.
     */
    private int delevery_Status;
    /**
     * Primitive boolean, so it reads as false when never set; exposed through isHas_More.
     */
    private boolean has_More;

    public int getDelevery_Status() {
        return delevery_Status;
    }

    public void setDelevery_Status(int delevery_Status) {
        this.delevery_Status = delevery_Status;
    }

    public boolean isHas_More() {
        return has_More;
    }

    public void setHas_More(boolean has_More) {
        this.has_More = has_More;
    }

    /**
     * Null until setPatient_list is called; the getter returns this same list object, so changes
     * made through it alter the bean's contents.
     */
    private List<PatientBean.PatientListBean> patient_list;

    public List<PatientBean.PatientListBean> getPatient_list() {
        return patient_list;
    }

    public void setPatient_list(List<PatientBean.PatientListBean> patient_list) {
        this.patient_list = patient_list;
    }

    /**
     * Static nested class, so rows can be created and serialized without an outer PatientBean
     * instance. Every value, including lab results such as last_ALT and last_HBV_DNA_Result, is
     * kept as a String with no parsing here, so any numeric comparison or sorting must parse it
     * first.
     */
    public static class PatientListBean implements Serializable {
        /**
         * infection_Doctor_Name : string
         * patient_Photo : string
         * patient_Name : string
         * patient_Code : string
         * pregnancy_States : string
         * last_ALT : string
         * last_HBV_DNA_Result : string
         * last_Antiviral_Record : string
         */

        private String infection_Doctor_Name;
        private String patient_Photo;
        private String patient_Name;
        private String patient_Code;
        private String pregnancy_States;
        private String last_ALT;
        private String last_HBV_DNA_Result;
        private String last_Antiviral_Record;

        /**
         * Each doctor name, including infection_Doctor_Name, is an independent String with its own
         * getter and setter, and none of them is derived from another.
         */
        private String pediatrics_Doctor_Name;
        private String obstetrics_Doctor_Name;

        /**
         * The baby fields are separate strings from the last_* fields above, and nothing in this
         * class links or copies between them.
         */
        private String baby_Last_Inoculated_HBV_Vaccine;
        private String baby_Last_HBsAg;

        /**
         * Primitive boolean: false unless set, and read through isMainDoctor rather than a get
         * method.
         */
        private boolean mainDoctor;
        private String patient_Phone;

        /**
         * Stored as text like the other fields; nothing in this class uses it to order rows.
         */
        private String order_By_HBsAg;

        private String user_Id;

        public String getUser_Id() {
            return user_Id;
        }

        public void setUser_Id(String user_Id) {
            this.user_Id = user_Id;
        }

        public boolean isMainDoctor() {
            return mainDoctor;
        }

        public void setMainDoctor(boolean mainDoctor) {
            this.mainDoctor = mainDoctor;
        }

        public String getPatient_Phone() {
            return patient_Phone;
        }

        public void setPatient_Phone(String patient_Phone) {
            this.patient_Phone = patient_Phone;
        }

        public String getPatient_Photo() {
            return patient_Photo;
        }

        public void setPatient_Photo(String patient_Photo) {
            this.patient_Photo = patient_Photo;
        }

        public String getPatient_Code() {
            return patient_Code;
        }

        public void setPatient_Code(String patient_Code) {
            this.patient_Code = patient_Code;
        }

        public String getPatient_Name() {
            return patient_Name;
        }

        public void setPatient_Name(String patient_Name) {
            this.patient_Name = patient_Name;
        }

        public String getPregnancy_States() {
            return pregnancy_States;
        }

        public void setPregnancy_States(String pregnancy_States) {
            this.pregnancy_States = pregnancy_States;
        }

        public String getLast_ALT() {
            return last_ALT;
        }

        public void setLast_ALT(String last_ALT) {
            this.last_ALT = last_ALT;
        }

        public String getLast_HBV_DNA_Result() {
            return last_HBV_DNA_Result;
        }

        public void setLast_HBV_DNA_Result(String last_HBV_DNA_Result) {
            this.last_HBV_DNA_Result = last_HBV_DNA_Result;
        }

        public String getLast_Antiviral_Record() {
            return last_Antiviral_Record;
        }

        public void setLast_Antiviral_Record(String last_Antiviral_Record) {
            this.last_Antiviral_Record = last_Antiviral_Record;
        }

        public String getInfection_Doctor_Name() {
            return infection_Doctor_Name;
        }

        public void setInfection_Doctor_Name(String infection_Doctor_Name) {
            this.infection_Doctor_Name = infection_Doctor_Name;
        }

        public String getObstetrics_Doctor_Name() {
            return obstetrics_Doctor_Name;
        }

        public void setObstetrics_Doctor_Name(String obstetrics_Doctor_Name) {
            this.obstetrics_Doctor_Name = obstetrics_Doctor_Name;
        }

        public String getPediatrics_Doctor_Name() {
            return pediatrics_Doctor_Name;
        }

        public void setPediatrics_Doctor_Name(String pediatrics_Doctor_Name) {
            this.pediatrics_Doctor_Name = pediatrics_Doctor_Name;
        }

        public String getBaby_Last_HBsAg() {
            return baby_Last_HBsAg;
        }

        public void setBaby_Last_HBsAg(String baby_Last_HBsAg) {
            this.baby_Last_HBsAg = baby_Last_HBsAg;
        }

        public String getBaby_Last_Inoculated_HBV_Vaccine() {
            return baby_Last_Inoculated_HBV_Vaccine;
        }

        public void setBaby_Last_Inoculated_HBV_Vaccine(String baby_Last_Inoculated_HBV_Vaccine) {
            this.baby_Last_Inoculated_HBV_Vaccine = baby_Last_Inoculated_HBV_Vaccine;
        }

        public String getOrder_By_HBsAg() {
            return order_By_HBsAg;
        }

        public void setOrder_By_HBsAg(String order_By_HBsAg) {
            this.order_By_HBsAg = order_By_HBsAg;
        }

    }


}
