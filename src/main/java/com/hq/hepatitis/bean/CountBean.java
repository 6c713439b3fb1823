/*
 * Receives five groups of integer counts and turns them into a StatisticalViewModel through
 * transform(), the Mapper method. Each nested bean holds int counts, which default to 0 when not
 * set. transform() reads their fields directly, divides counts by that group's own denominator to
 * get a float share, and builds label strings around the raw counts. Groups that are null are
 * skipped, so the view model keeps whatever values it starts with for those fields.
 */
package com.hq.hepatitis.bean;

import com.hq.hepatitis.viewmodel.Mapper;
import com.hq.hepatitis.viewmodel.StatisticalViewModel;

import java.io.Serializable;

public class CountBean implements Serializable, Mapper<StatisticalViewModel>{
    private VisitObjectBean visitObject;
    private HbeagObjectBean hbeagObject;
    private AntiviralObjectBean antiviralObject;
    private DnaObjectBean dnaObject;
    private BlockObjectBean blockObject;


    public VisitObjectBean getVisitObject() {
        return visitObject;
    }

    public void setVisitObject(VisitObjectBean visitObject) {
        this.visitObject = visitObject;
    }

    public HbeagObjectBean getHbeagObject() {
        return hbeagObject;
    }

    public void setHbeagObject(HbeagObjectBean hbeagObject) {
        this.hbeagObject = hbeagObject;
    }

    public AntiviralObjectBean getAntiviralObject() {
        return antiviralObject;
    }

    public void setAntiviralObject(AntiviralObjectBean antiviralObject) {
        this.antiviralObject = antiviralObject;
    }

    public DnaObjectBean getDnaObject() {
        return dnaObject;
    }

    public void setDnaObject(DnaObjectBean dnaObject) {
        this.dnaObject = dnaObject;
    }

    public BlockObjectBean getBlockObject() {
        return blockObject;
    }

    public void setBlockObject(BlockObjectBean blockObject) {
        this.blockObject = blockObject;
    }

    /**
     * total_Number is the common denominator for all five visit shares in transform(); the other
     * fields are numerators, and nothing checks that they stay at or below it.
     */
    public static class VisitObjectBean implements Serializable {

        private int between_12_And_24_Number;
        private int between_24_And_32_Number;
        private int delivery_Number;
        private int delivery_4_And_8_Number;
        private int delivery_7_And_12_Number;
        private int total_Number;

        public int getDelivery_4_And_8_Number() {
            return delivery_4_And_8_Number;
        }

        public void setDelivery_4_And_8_Number(int delivery_4_And_8_Number) {
            this.delivery_4_And_8_Number = delivery_4_And_8_Number;
        }

        public int getTotal_Number() {
            return total_Number;
        }

        public void setTotal_Number(int total_Number) {
            this.total_Number = total_Number;
        }

        public int getBetween_24_And_32_Number() {
            return between_24_And_32_Number;
        }

        public void setBetween_24_And_32_Number(int between_24_And_32_Number) {
            this.between_24_And_32_Number = between_24_And_32_Number;
        }

        public int getDelivery_Number() {
            return delivery_Number;
        }

        public void setDelivery_Number(int delivery_Number) {
            this.delivery_Number = delivery_Number;
        }

        public int getBetween_12_And_24_Number() {
            return between_12_And_24_Number;
        }

        public void setBetween_12_And_24_Number(int between_12_And_24_Number) {
            this.between_12_And_24_Number = between_12_And_24_Number;
        }

        public int getDelivery_7_And_12_Number() {
            return delivery_7_And_12_Number;
        }

        public void setDelivery_7_And_12_Number(int delivery_7_And_12_Number) {
            this.delivery_7_And_12_Number = delivery_7_And_12_Number;
        }
    }

    /**
     * Positive count over total count gives pbE in transform().
     */
    public static class HbeagObjectBean implements Serializable {

        private int hbeag_Positive_Number;
        private int hbeag_Total_Number;

        public int getHbeag_Positive_Number() {
            return hbeag_Positive_Number;
        }

        public void setHbeag_Positive_Number(int hbeag_Positive_Number) {
            this.hbeag_Positive_Number = hbeag_Positive_Number;
        }

        public int getHbeag_Total_Number() {
            return hbeag_Total_Number;
        }

        public void setHbeag_Total_Number(int hbeag_Total_Number) {
            this.hbeag_Total_Number = hbeag_Total_Number;
        }
    }

    /**
     * In transform() the denominator is need_Antiviral_Number and the numerator
     * has_Antiviral_Number; a has count above the need count yields a share above 1, since nothing
     * clamps it.
     */
    public static class AntiviralObjectBean implements Serializable {

        private int has_Antiviral_Number;
        private int need_Antiviral_Number;

        public int getHas_Antiviral_Number() {
            return has_Antiviral_Number;
        }

        public void setHas_Antiviral_Number(int has_Antiviral_Number) {
            this.has_Antiviral_Number = has_Antiviral_Number;
        }

        public int getNeed_Antiviral_Number() {
            return need_Antiviral_Number;
        }

        public void setNeed_Antiviral_Number(int need_Antiviral_Number) {
            this.need_Antiviral_Number = need_Antiviral_Number;
        }
    }

    /**
     * dna_Between_24_And_32_Number is the denominator for the share of dna_More_Than_2E_06_Number,
     * e.g. 2 over 8 gives 0.25.
     */
    public static class DnaObjectBean implements Serializable {

        private int dna_More_Than_2E_06_Number;
        private int dna_Between_24_And_32_Number;

        public int getDna_Between_24_And_32_Number() {
            return dna_Between_24_And_32_Number;
        }

        public void setDna_Between_24_And_32_Number(int dna_Between_24_And_32_Number) {
            this.dna_Between_24_And_32_Number = dna_Between_24_And_32_Number;
        }

        public int getDna_More_Than_2E_06_Number() {
            return dna_More_Than_2E_06_Number;
        }

        public void setDna_More_Than_2E_06_Number(int dna_More_Than_2E_06_Number) {
            this.dna_More_Than_2E_06_Number = dna_More_Than_2E_06_Number;
        }
    }

    /**
     * Unlike the other groups this one carries no total; transform() derives it as success plus
     * fail.
     */
    public static class BlockObjectBean implements Serializable {

        private int success_Block_Number;
        private int fail_Block_Number;

        public int getSuccess_Block_Number() {
            return success_Block_Number;
        }

        public void setSuccess_Block_Number(int success_Block_Number) {
            this.success_Block_Number = success_Block_Number;
        }

        public int getFail_Block_Number() {
            return fail_Block_Number;
        }

        public void setFail_Block_Number(int fail_Block_Number) {
            this.fail_Block_Number = fail_Block_Number;
        }
    }


    /**
     * Builds a fresh view model on every call and fills each section only from its non-null group,
     * so two calls yield two independent objects.
     */
    @Override
    public StatisticalViewModel transform() {
        StatisticalViewModel model = new StatisticalViewModel();
        if(visitObject != null) {
            // Holding the denominator as a float makes each count / 1.f / total a float division,
            // and the total == 0 test returns 0 instead of NaN (0/0f) or Infinity; e.g. 10 of 40
            // gives pb1224 = 0.25 and count1224No = "10".
            float total = visitObject.total_Number;
            model.pb1224 = total == 0 ? 0 : visitObject.between_12_And_24_Number / 1.f / total;
            model.count1224No = visitObject.between_12_And_24_Number + "";
            model.pb2432 = total == 0 ? 0 : visitObject.between_24_And_32_Number / 1.f / total;
            model.count2432No = visitObject.between_24_And_32_Number + "";
            model.pbDelivery = total == 0 ? 0 : visitObject.delivery_Number / 1.f / total;
            model.countDeliveryNo = visitObject.delivery_Number + "";
            model.pbDelivery48 = total == 0 ? 0 : visitObject.delivery_4_And_8_Number / 1.f / total;
            model.countDelivery48No = visitObject.delivery_4_And_8_Number + "";
            model.pbDelivery712 = total == 0 ? 0 : visitObject.delivery_7_And_12_Number / 1.f / total;
            model.countDelivery712No = visitObject.delivery_7_And_12_Number + "";
        }
        if (blockObject != null) {
            // Success 3 and fail 1 give total 4 and pbBlock 0.75; both at 0 give pbBlock 0 through
            // the guard.
            float total = blockObject.fail_Block_Number + blockObject.success_Block_Number;
            model.pbBlock = total == 0 ? 0 : blockObject.success_Block_Number / 1.f / total;
            // The label strings wrap the raw counts in fixed text, e.g. a success count of 3
            // becomes "成功3人"; the share itself is not formatted here.
            model.sucessNum = "成功" + blockObject.success_Block_Number + "人";
            model.failedNum = "失败" + blockObject.fail_Block_Number + "人";
        }
        if (dnaObject != null) {
            float total = dnaObject.dna_Between_24_And_32_Number;
            // A 24–32 count of 0 gives pb2432Hbvdna 0 even when the upper count is non-zero.
            model.pb2432Hbvdna = total == 0 ? 0 : dnaObject.dna_More_Than_2E_06_Number / 1.f / total;
            model.totalNum = "总数" + dnaObject.dna_Between_24_And_32_Number; //24-32 Total
            model.hbvdna = "HBV-DNA≥2.00E+06 " + dnaObject.dna_More_Than_2E_06_Number + "人";
        }
        if (hbeagObject != null) {
            float total = hbeagObject.hbeag_Total_Number;
            // Positive 3 of total 12 gives pbE 0.25, and totalENum and eNum wrap the same two
            // counts in text.
            model.pbE = total == 0 ? 0 : hbeagObject.hbeag_Positive_Number / 1.f / total;
            model.totalENum = "共" + hbeagObject.hbeag_Total_Number + "人"; //HBeAg_Total
            model.eNum = "e抗原阳性" + hbeagObject.hbeag_Positive_Number + "人";
        }

        if(antiviralObject != null) {
            // A need count of 5 with has 4 gives pbAntiviral 0.8; need 0 gives 0 whatever has
            // holds.
            float total = antiviralObject.need_Antiviral_Number;
            model.pbAntiviral = total == 0 ? 0 : antiviralObject.has_Antiviral_Number / 1.f / total;
            model.antiviralNeed = "需抗病毒" + antiviralObject.need_Antiviral_Number + "人";
            model.antiviral = "抗病毒人数" + antiviralObject.has_Antiviral_Number + "人";
        }
        return model;
    }
}
