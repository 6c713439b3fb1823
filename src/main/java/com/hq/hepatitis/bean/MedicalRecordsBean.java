/*
 * Read-only model of one patient's record: the base information plus one list per kind of test,
 * treatment or pregnancy event, each entry a small nested class of dates and results kept as text.
 * No field has a setter or constructor, so the object can only be filled reflectively, as a JSON
 * parser does, and any part the source leaves out stays null. Dates are never parsed here; callers
 * get them exactly as received. The two five-item result classes alone carry a numeric Visit_Type.
 */
package com.hq.hepatitis.bean;

import java.util.List;

/**
 * A patient's full case record (完整病历), as served by archives/patient/{patient_Phone}.
 */
public class MedicalRecordsBean {

    /**
     * Null when the source omits it; readers of the profile header should check before use.
     */
    private BaseInfoBean baseInfo;
    /**
     * One entry per test, in whatever order the source sent, since nothing here sorts by date.
     */
    private List<LiverFunctionBean> liverFunction;
    /**
     * Typed with the DrugBean subclass while liverDrugArray uses DrugBean itself; both read the
     * same four fields.
     */
    private List<AntiviralDrugsArrayBean> antiviralDrugsArray;
    private List<HBVDNABean> HBV_DNA;
    private List<QualitativeBean> qualitative;
    private List<QuantitativeBean> quantitative;
    private List<DrugBean> liverDrugArray;
    private List<PunctureArrayBean> punctureArray;
    private List<VaginalBleedingArrayBean> vaginalBleedingArray;
    private List<LiverBArrayBean> liver_B_Array;

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public List<LiverFunctionBean> getLiverFunction() {
        return liverFunction;
    }

    public List<AntiviralDrugsArrayBean> getAntiviralDrugsArray() {
        return antiviralDrugsArray;
    }

    public List<HBVDNABean> getHBV_DNA() {
        return HBV_DNA;
    }

    public List<QualitativeBean> getQualitative() {
        return qualitative;
    }

    public List<QuantitativeBean> getQuantitative() {
        return quantitative;
    }

    public List<DrugBean> getLiverDrugArray() {
        return liverDrugArray;
    }

    public List<PunctureArrayBean> getPunctureArray() {
        return punctureArray;
    }

    public List<VaginalBleedingArrayBean> getVaginalBleedingArray() {
        return vaginalBleedingArray;
    }

    public List<LiverBArrayBean> getLiver_B_Array() {
        return liver_B_Array;
    }

    /**
     * A single block of patient details rather than a list; every field, dates included, is plain
     * text.
     */
    public static class BaseInfoBean {
        private String full_Name;
        private String birth_Date;
        private String patient_Code;
        private String gestation_Status;
        private String last_Menstruation_Date;
        private String expected_Child_Birth_Date;
        private String hepatitis_B_Date;
        /**
         * One string, not a list, however many members it names.
         */
        private String infected_Family_Members;

        public String getFull_Name() {
            return full_Name;
        }

        public String getBirth_Date() {
            return birth_Date;
        }

        public String getPatient_Code() {
            return patient_Code;
        }

        public String getGestation_Status() {
            return gestation_Status;
        }

        public String getLast_Menstruation_Date() {
            return last_Menstruation_Date;
        }

        public String getExpected_Child_Birth_Date() {
            return expected_Child_Birth_Date;
        }

        public String getHepatitis_B_Date() {
            return hepatitis_B_Date;
        }

        public String getInfected_Family_Members() {
            return infected_Family_Members;
        }
    }

    /** One liver-function test (肝功能). */
    public static class LiverFunctionBean {
        /**
         * Values kept as strings, so empty or non-numeric results pass through unchanged and any
         * chart or range check must parse them itself.
         */
        private String check_Liver_Function_Date;
        private String liver_ALT;
        private String liver_AST;
        private String liver_TBIL;

        public String getCheck_Liver_Function_Date() {
            return check_Liver_Function_Date;
        }

        public String getLiver_ALT() {
            return liver_ALT;
        }

        public String getLiver_AST() {
            return liver_AST;
        }

        public String getLiver_TBIL() {
            return liver_TBIL;
        }
    }

    /** One HBV-DNA test. */
    public static class HBVDNABean {
        private String check_HBV_DNA_Date;
        private String HBV_DNA_Result;

        public String getCheck_HBV_DNA_Date() {
            return check_HBV_DNA_Date;
        }

        public String getHBV_DNA_Result() {
            return HBV_DNA_Result;
        }
    }

    /** One course of a drug: the liver-protecting drugs (保肝药) are of this kind. */
    public static class DrugBean {
        /**
         * Also the base of AntiviralDrugsArrayBean, so a change to these fields changes both kinds
         * of course.
         */
        private String drug_Name;
        private String drug_Dose;
        private String drug_Start_Date;
        private String drug_End_Date;

        public String getDrug_Name() {
            return drug_Name;
        }

        public String getDrug_Dose() {
            return drug_Dose;
        }

        public String getDrug_Start_Date() {
            return drug_Start_Date;
        }

        public String getDrug_End_Date() {
            // Kept as text and not checked against the start date, so an end before the start is
            // passed on as received.
            return drug_End_Date;
        }
    }

    /** One course of an antiviral drug (抗病毒). */
    public static class AntiviralDrugsArrayBean extends DrugBean {
    }

    /** One invasive procedure (穿刺) during pregnancy. */
    public static class PunctureArrayBean {
        private String puncture_Date;
        /**
         * Week of pregnancy as text beside the calendar date; nothing here checks that the two
         * agree.
         */
        private String puncture_Week;
        private String puncture_Type;

        public String getPuncture_Date() {
            return puncture_Date;
        }

        public String getPuncture_Week() {
            return puncture_Week;
        }

        public String getPuncture_Type() {
            return puncture_Type;
        }
    }

    /** One episode of vaginal bleeding (阴道出血) during pregnancy. */
    public static class VaginalBleedingArrayBean {
        private String bleeding_Date;
        /**
         * Same date-and-week pair as PunctureArrayBean, with the amount as free text.
         */
        private String bleeding_Week;
        private String bleeding_Amount;

        public String getBleeding_Date() {
            return bleeding_Date;
        }

        public String getBleeding_Week() {
            return bleeding_Week;
        }

        public String getBleeding_Amount() {
            return bleeding_Amount;
        }
    }

    /** One liver ultrasound (肝脏B超). */
    public static class LiverBArrayBean {
        private String check_Liver_B_Date;
        /**
         * The ultrasound result as free text, with no separate unit or number.
         */
        private String liver_B_Result;

        public String getCheck_Liver_B_Date() {
            return check_Liver_B_Date;
        }

        public String getLiver_B_Result() {
            return liver_B_Result;
        }
    }

    /** HBV five-item qualitative results of one visit (Visit_Type 1..5). */
    public static class QualitativeBean {
        /**
         * Plain int, so an entry whose source lacks it reads 0, outside the 1..5 range named
         * above; code that groups entries by visit should expect that.
         */
        private int Visit_Type;
        private String check_Qualitative_Date;
        private String qualitative_HBsAg_Result;
        private String qualitative_HBsAb_Result;
        private String qualitative_HBeAg_Result;
        private String qualitative_HBeAb_Result;
        private String qualitative_HBcAb_Result;

        public int getVisit_Type() {
            return Visit_Type;
        }

        public String getCheck_Qualitative_Date() {
            return check_Qualitative_Date;
        }

        public String getQualitative_HBsAg_Result() {
            return qualitative_HBsAg_Result;
        }

        public String getQualitative_HBsAb_Result() {
            return qualitative_HBsAb_Result;
        }

        public String getQualitative_HBeAg_Result() {
            return qualitative_HBeAg_Result;
        }

        public String getQualitative_HBeAb_Result() {
            return qualitative_HBeAb_Result;
        }

        public String getQualitative_HBcAb_Result() {
            return qualitative_HBcAb_Result;
        }
    }

    /** HBV five-item quantitative results of one visit (Visit_Type 1..5). */
    public static class QuantitativeBean {
        /**
         * Same shape as QualitativeBean field for field, but a separate class with its own names,
         * so the two cannot share display code without mapping.
         */
        private int Visit_Type;
        private String check_Quantitative_Date;
        private String quantitative_HBsAg_Result;
        private String quantitative_HBsAb_Result;
        private String quantitative_HBeAg_Result;
        private String quantitative_HBeAb_Result;
        private String quantitative_HBcAb_Result;

        public int getVisit_Type() {
            return Visit_Type;
        }

        public String getCheck_Quantitative_Date() {
            return check_Quantitative_Date;
        }

        public String getQuantitative_HBsAg_Result() {
            return quantitative_HBsAg_Result;
        }

        public String getQuantitative_HBsAb_Result() {
            return quantitative_HBsAb_Result;
        }

        public String getQuantitative_HBeAg_Result() {
            return quantitative_HBeAg_Result;
        }

        public String getQuantitative_HBeAb_Result() {
            return quantitative_HBeAb_Result;
        }

        public String getQuantitative_HBcAb_Result() {
            return quantitative_HBcAb_Result;
        }
    }
}
