/*
 * Serializable per-baby record: results and measurements are strings, most with an isMark flag for
 * highlighting, plus a list of drug records.
 */
package com.hq.hepatitis.viewmodel;

import java.io.Serializable;
import java.util.List;

public class BabyViewModel implements Serializable {
    public String blockResults;
    public String apgar;
    public boolean isMarkApgar;
    public String height;
    public String headCircumference;
    public String bodyWeight;
    public String birthDefects;
    public boolean isMarkBirthDefects;
    public String hepatitisBFiver;
    public boolean isMarkHepatitisBFiver;
    public String hbvDbna;
    public boolean isMarkHbvDna;

    /**
     * True only when blockResults equals the literal "成功". The literal is on the left, so a null
     * blockResults gives false instead of throwing.
     */
    public boolean isMarkBlockResults() {
        return "成功".equals(blockResults);
    }

    public List<BabyDrugViewModel> babyDrugList;

    /**
     * Each drug record holds two parallel groups, hepatitis and hBIG. Each group has had and mark
     * flags plus date, reason, dose and place strings.
     */
    public static class  BabyDrugViewModel implements Serializable{
        public boolean isHadHepatitis;
        public boolean isMarkHepatitis;
        public String hepatitisBDate;
        public String hepatitisReason;
        public String hepatitisBDose;
        public String hepatitisBPlace;

        public boolean isHadHbig;
        public boolean isMarkHbig;
        public String hBIGDate;
        public String hBIGReason;
        public String hBIGDose;
        public String hBIGPlace;
    }
}
