/*
 * Holds the values for one patient's home view: name, phone, gestation status, the latest ALT and
 * antiviral entries, the final HBV DNA result as text and as a number, blocking results and two
 * doctor-role flags. Every accessor reads or writes its field directly, with no conversion.
 */
package com.hq.hepatitis.bean;

import java.io.Serializable;

public class PatientHomeBean  implements Serializable {


    /**
     * last_ALT : string
     * last_Antiviral_Record : string
     * blocking_Results : string
     * is_Main_Doctor : bool
     * is_Visit_Doctor : bool
     */

    private String patient_Name;
    private String patient_Phone;

    private String gestation_Status;
    private String last_ALT;
    private String last_Antiviral_Record;
    private String hbv_DNA_Final;
    /**
     * Numeric partner of hbv_DNA_Final. The two are set separately and nothing here keeps them in
     * step, so updating one leaves the other unchanged. Defaults to 0.0 when unset.
     */
    private double hbv_DNA_Final_Value;

    public double getHbv_DNA_Final_Value() {
        return hbv_DNA_Final_Value;
    }

    public void setHbv_DNA_Final_Value(double hbv_DNA_Final_Value) {
        this.hbv_DNA_Final_Value = hbv_DNA_Final_Value;
    }

    private String blocking_Results;
    /**
     * Both flags are primitive booleans and read as false when unset.
     */
    private boolean is_Main_Doctor;
    private boolean is_Visit_Doctor;

    public String getPatient_Phone() {
        return patient_Phone;
    }

    public void setPatient_Phone(String patient_Phone) {
        this.patient_Phone = patient_Phone;
    }

    public String getPatient_Name() {
        return patient_Name;
    }

    public void setPatient_Name(String patient_Name) {
        this.patient_Name = patient_Name;
    }

    public String getGestation_Status() {
        return gestation_Status;
    }

    public void setGestation_Status(String gestation_Status) {
        this.gestation_Status = gestation_Status;
    }

    public String getLast_ALT() {
        return last_ALT;
    }

    public void setLast_ALT(String last_ALT) {
        this.last_ALT = last_ALT;
    }

    public String getLast_Antiviral_Record() {
        return last_Antiviral_Record;
    }

    public void setLast_Antiviral_Record(String last_Antiviral_Record) {
        this.last_Antiviral_Record = last_Antiviral_Record;
    }

    public String getBlocking_Results() {
        return blocking_Results;
    }

    public void setBlocking_Results(String blocking_Results) {
        this.blocking_Results = blocking_Results;
    }

    /**
     * Uses a get prefix, while the visit-doctor flag uses is, so callers must use these exact
     * method names.
     */
    public boolean getIs_Main_Doctor() {
        return is_Main_Doctor;
    }

    public void setIs_Main_Doctor(boolean is_Main_Doctor) {
        this.is_Main_Doctor = is_Main_Doctor;
    }

    public boolean isIs_Visit_Doctor() {
        return is_Visit_Doctor;
    }

    public void setIs_Visit_Doctor(boolean is_Visit_Doctor) {
        this.is_Visit_Doctor = is_Visit_Doctor;
    }

    public String getHbv_DNA_Final() {
        return hbv_DNA_Final;
    }

    public void setHbv_DNA_Final(String hbv_DNA_Final) {
        this.hbv_DNA_Final = hbv_DNA_Final;
    }

}
