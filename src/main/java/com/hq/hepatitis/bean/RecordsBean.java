/*
 * Holds one patient record as Gson deserializes it from JSON, and turns it into a
 * PatientDetailViewModel for display. The outer RecordsBean owns one optional object per record
 * section plus three lists. Its transform() calls transform() on each nested bean, so data flows
 * from JSON into the nested beans and then into the matching view models. Nested section beans
 * pass their string fields through StringUtils.getS and copy their boolean flag fields straight
 * across. BabyInfos repeats this pattern one level deeper for a baby's base info, assay result and
 * inoculation list, and each transform() call builds new view-model objects.
 */
package com.hq.hepatitis.bean;

import com.google.gson.annotations.SerializedName;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.hepatitis.viewmodel.AssayInfoViewModel;
import com.hq.hepatitis.viewmodel.BabyViewModel;
import com.hq.hepatitis.viewmodel.BaseInformationViewModel;
import com.hq.hepatitis.viewmodel.ChildBirthViewModel;
import com.hq.hepatitis.viewmodel.DrugViewModel;
import com.hq.hepatitis.viewmodel.LaboratoryResultViewModel;
import com.hq.hepatitis.viewmodel.Mapper;
import com.hq.hepatitis.viewmodel.PatientDetailViewModel;
import com.hq.hepatitis.viewmodel.PregnacyViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the record: a section field stays null when its JSON object is absent, and transform()
 * treats null sections and null or empty lists as missing data rather than failing.
 */
public class RecordsBean implements Mapper<PatientDetailViewModel> {

    private BreastFeedInfo breastFeedInfo;
    private PregnancyCheckBean pregnancyCheck;
    private DeliveryInfoBean deliveryInfo;
    private BaseInfoBean baseInfo;
    /**
     * The mother's lab results, held as AssayResultBean; babies' lab values use the separate
     * BabyInfos.AssayResult type.
     */
    private AssayResultBean assayResult;
    private List<DrugUses> drugUses;
    /**
     * One entry per baby; each entry carries its own inoculation list, which BabyInfos.transform()
     * converts.
     */
    private List<BabyInfos> babyInfos;
    private List<AssayInfos> assayInfos;

    public BreastFeedInfo getBreastFeedInfo() {
        return breastFeedInfo;
    }

    public void setBreastFeedInfo(BreastFeedInfo breastFeedInfo) {
        this.breastFeedInfo = breastFeedInfo;
    }

    public PregnancyCheckBean getPregnancyCheck() {
        return pregnancyCheck;
    }

    public void setPregnancyCheck(PregnancyCheckBean pregnancyCheck) {
        this.pregnancyCheck = pregnancyCheck;
    }

    public DeliveryInfoBean getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(DeliveryInfoBean deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfoBean baseInfo) {
        this.baseInfo = baseInfo;
    }

    public AssayResultBean getAssayResult() {
        return assayResult;
    }

    public void setAssayResult(AssayResultBean assayResult) {
        this.assayResult = assayResult;
    }

    public List<DrugUses> getDrugUses() {
        return drugUses;
    }

    public void setDrugUses(List<DrugUses> drugUses) {
        this.drugUses = drugUses;
    }

    public List<BabyInfos> getBabyInfos() {
        return babyInfos;
    }

    public void setBabyInfos(List<BabyInfos> babyInfos) {
        this.babyInfos = babyInfos;
    }

    public List<AssayInfos> getAssayInfos() {
        return assayInfos;
    }

    public void setAssayInfos(List<AssayInfos> assayInfos) {
        this.assayInfos = assayInfos;
    }


    @Override
    public PatientDetailViewModel transform() {
        // A new view model is built on every call; a section missing from the record leaves the
        // matching view-model field unassigned.
        PatientDetailViewModel result = new PatientDetailViewModel();
        if (baseInfo != null) {
            // This must run before the breastfeeding assignment below, which writes into the
            // object this call returns.
            result.baseInformation = baseInfo.transform();
            // Breastfeeding text lives inside baseInformation, so it is written only when baseInfo
            // is present; breastFeedInfo without baseInfo is dropped. A missing breastFeedInfo
            // becomes the empty string, while a present one with null content passes null through,
            // since getContent() is not wrapped in StringUtils.getS.
            result.baseInformation.breastfeeding = breastFeedInfo != null ? breastFeedInfo.getContent() : "";
        }
        {
            // Each of the three list sections always receives a fresh list, empty when the source
            // list is null or empty, so assayInformation, drugList and babyInformation are never
            // left null by this method. Element order is kept, and a null element would throw
            // NullPointerException at item.transform().
            List<AssayInfoViewModel> list = new ArrayList<>();
            if (assayInfos != null && !assayInfos.isEmpty()) {
                for (AssayInfos item : assayInfos) {
                    list.add(item.transform());
                }
            }
            result.assayInformation = list;
        }
        {
            // Example: two DrugUses entries give a two-element drugList in the same order; a null
            // drugUses gives an empty drugList.
            List<DrugViewModel> list = new ArrayList<>();
            if (drugUses != null && !drugUses.isEmpty()) {
                for (DrugUses item : drugUses) {
                    list.add(item.transform());
                }
            }
            result.drugList = list;
        }
        // Unlike the lists, these three single-object sections are assigned only when present, so
        // pregnacy, laboratoryResult and childBirth keep the view model's own initial value when
        // their JSON objects are missing.
        if (pregnancyCheck != null) {
            result.pregnacy = pregnancyCheck.transform();
        }

        if (assayResult != null) {
            result.laboratoryResult = assayResult.transform();
        }
        if (deliveryInfo != null) {
            result.childBirth = deliveryInfo.transform();
        }
        {
            // Each BabyInfos converts its own nested inoculation list, so one baby with three
            // inoculation entries yields one BabyViewModel whose babyDrugList has three items.
            List<BabyViewModel> list = new ArrayList<>();
            if (babyInfos != null && !babyInfos.isEmpty()) {
                for (BabyInfos item : babyInfos) {
                    list.add(item.transform());
                }
            }
            result.babyInformation = list;
        }
        return result;
    }

    /**
     * Wrapper for a single free-text value with no transform() of its own; RecordsBean.transform()
     * reads it through getContent().
     */
    public static class BreastFeedInfo {

        @SerializedName("content")
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Maternal lab results: each measured value is a String paired with a boolean Sign flag, plus
     * separate check-time strings for the DNA, liver_B, liver function and liver_Five groups.
     * transform() copies values and flags pair by pair into LaboratoryResultViewModel under
     * different names.
     */
    public static class AssayResultBean implements Mapper<LaboratoryResultViewModel> {

        @SerializedName("liver_Check_Time")
        private String liverCheckTime;
        /**
         * A boolean flag absent from the JSON stays false, the Java default, so a missing flag
         * reads as unmarked in the view model.
         */
        @SerializedName("tbil_Sign")
        private boolean tbilSign;
        @SerializedName("dbil_Sign")
        private boolean dbilSign;
        @SerializedName("dna_Sign")
        private boolean dnaSign;
        @SerializedName("liver_B_Sign")
        private boolean liverBSign;
        @SerializedName("ast")
        private String ast;
        @SerializedName("alt")
        private String alt;
        @SerializedName("alb")
        private String alb;
        @SerializedName("liver_Five_Check_Time")
        private String liverFiveCheckTime;

        /**
         * This flag has no getter or setter in this class; transform() reads the field directly
         * into isMarkHepatitisBFive.
         */
        @SerializedName("liver_Five_Sign")//HBV五项
        private boolean liverFiveSign;
        @SerializedName("tbil")
        private String tbil;
        @SerializedName("dbil")
        private String dbil;
        @SerializedName("dna")//DNA
        private String dna;
        @SerializedName("liver_B_Check_Time")
        private String liverBCheckTime;
        @SerializedName("dna_Check_Time")
        private String dnaCheckTime;
        @SerializedName("liver_B")//HBVB
        private String liverB;
        @SerializedName("alb_Sign")
        private boolean albSign;
        @SerializedName("ast_Sign")
        private boolean astSign;
        @SerializedName("alt_Sign")
        private boolean altSign;
        @SerializedName("liver_Five")
        private String liverFive;

        public String getLiverFiveCheckTime() {
            return liverFiveCheckTime;
        }

        public void setLiverFiveCheckTime(String liverFiveCheckTime) {
            this.liverFiveCheckTime = liverFiveCheckTime;
        }

        public String getLiverCheckTime() {
            return liverCheckTime;
        }

        public void setLiverCheckTime(String liverCheckTime) {
            this.liverCheckTime = liverCheckTime;
        }

        public String getLiverBCheckTime() {
            return liverBCheckTime;
        }

        public void setLiverBCheckTime(String liverBCheckTime) {
            this.liverBCheckTime = liverBCheckTime;
        }

        public String getDnaCheckTime() {
            return dnaCheckTime;
        }

        public void setDnaCheckTime(String dnaCheckTime) {
            this.dnaCheckTime = dnaCheckTime;
        }

        public String getLiverB() {
            return liverB;
        }

        public void setLiverB(String liverB) {
            this.liverB = liverB;
        }

        public String getDbil() {
            return dbil;
        }

        public void setDbil(String dbil) {
            this.dbil = dbil;
        }

        public boolean isDbilSign() {
            return dbilSign;
        }

        public void setDbilSign(boolean dbilSign) {
            this.dbilSign = dbilSign;
        }

        public boolean isDnaSign() {
            return dnaSign;
        }

        public void setDnaSign(boolean dnaSign) {
            this.dnaSign = dnaSign;
        }

        public boolean isTbilSign() {
            return tbilSign;
        }

        public void setTbilSign(boolean tbilSign) {
            this.tbilSign = tbilSign;
        }

        public String getAst() {
            return ast;
        }

        public void setAst(String ast) {
            this.ast = ast;
        }

        public boolean isAltSign() {
            return altSign;
        }

        public void setAltSign(boolean altSign) {
            this.altSign = altSign;
        }

        public String getAlb() {
            return alb;
        }

        public void setAlb(String alb) {
            this.alb = alb;
        }

        public String getTbil() {
            return tbil;
        }

        public void setTbil(String tbil) {
            this.tbil = tbil;
        }

        public boolean isAlbSign() {
            return albSign;
        }

        public void setAlbSign(boolean albSign) {
            this.albSign = albSign;
        }

        public boolean isAstSign() {
            return astSign;
        }

        public void setAstSign(boolean astSign) {
            this.astSign = astSign;
        }

        public String getDna() {
            return dna;
        }

        public void setDna(String dna) {
            this.dna = dna;
        }

        public String getAlt() {
            return alt;
        }

        public void setAlt(String alt) {
            this.alt = alt;
        }

        public String getLiverFive() {
            return liverFive;
        }

        public void setLiverFive(String liverFive) {
            this.liverFive = liverFive;
        }

        public boolean isLiverBSign() {
            return liverBSign;
        }

        public void setLiverBSign(boolean liverBSign) {
            this.liverBSign = liverBSign;
        }

        @Override
        public LaboratoryResultViewModel transform() {
            LaboratoryResultViewModel model = new LaboratoryResultViewModel();
            // Each test group is copied as value, date and flag together: DNA goes to the hbvDba
            // fields and liver_B to the hepatitisB fields.
            model.hbvDba = StringUtils.getS(dna);
            model.hbvDbaDate = StringUtils.getS(dnaCheckTime);
            model.isMarkHbvDba = dnaSign;

            model.hepatitisB = StringUtils.getS(liverB);
            model.hepatitisBDate = StringUtils.getS(liverBCheckTime);
            model.isMarkhepatitisB = liverBSign;

            // ALT, AST, TBIL, DBIL and ALB get no date of their own; their shared date comes from
            // liverCheckTime, assigned as liverFunctionDate at the end of this method.
            model.alt = StringUtils.getS(alt);
            model.isMarkAlt = altSign;

            model.ast = StringUtils.getS(ast);
            model.isMarkAst = astSign;

            model.tBIL = StringUtils.getS(tbil);
            model.isMarkTbil = tbilSign;

            model.dBIL = StringUtils.getS(dbil);
            model.isMarkDbil = dbilSign;

            model.alb = StringUtils.getS(alb);
            model.isMarkAlb = albSign;


            // liver_Five carries its own check date, unlike the liver function values above.
            model.hepatitisBFive = StringUtils.getS(liverFive);
            model.isMarkHepatitisBFive = liverFiveSign;
            model.hepatitisBFiveDate = StringUtils.getS(liverFiveCheckTime);
            model.liverFunctionDate = StringUtils.getS(liverCheckTime);

            return model;
        }
    }

    /**
     * The mother's base details. transform() maps them to BaseInformationViewModel, and
     * RecordsBean.transform() then adds the breastfeeding text to the returned object.
     */
    public static class BaseInfoBean implements Mapper<BaseInformationViewModel> {

        @SerializedName("real_Name")
        private String realName;
        @SerializedName("pregnancy_Week")
        private String pregnancyWeek;
        @SerializedName("expected_Time")
        private String expectedTime;
        @SerializedName("pregnancy_Time")
        private String pregnancyTime;
        @SerializedName("merge_Info")
        private String mergeInfo;
        /**
         * Flag paired with mergeInfo; transform() passes it on as isMarkinfectionSituation.
         */
        @SerializedName("merge_Info_Sign")
        private boolean mergeInfoSign;//标志位

        public boolean isMergeInfoSign() {
            return mergeInfoSign;
        }

        public void setMergeInfoSign(boolean mergeInfoSign) {
            this.mergeInfoSign = mergeInfoSign;
        }

        public String getPregnancyWeek() {
            return pregnancyWeek;
        }

        public String getPregnancyTime() {
            return pregnancyTime;
        }

        public void setPregnancyTime(String pregnancyTime) {
            this.pregnancyTime = pregnancyTime;
        }

        public String getExpectedTime() {
            return expectedTime;
        }

        public void setExpectedTime(String expectedTime) {
            this.expectedTime = expectedTime;
        }

        public String getMergeInfo() {
            return mergeInfo;
        }

        public void setMergeInfo(String mergeInfo) {
            this.mergeInfo = mergeInfo;
        }

        /**
         * Reads the same field as getPregnancyWeek(); both accessors return pregnancyWeek.
         */
        public String getPregnancy_Week() {
            return pregnancyWeek;
        }

        public void setPregnancyWeek(String pregnancyWeek) {
            this.pregnancyWeek = pregnancyWeek;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        @Override
        public  BaseInformationViewModel  transform() {
            // Field names change on the way: mergeInfo becomes infectionSituation and
            // pregnancyTime becomes endMenstruation, so trace values by the view-model names.
            BaseInformationViewModel model = new BaseInformationViewModel();
            model.name = StringUtils.getS(realName);
            model.dueDate = StringUtils.getS(expectedTime);//预产期
            model.endMenstruation = StringUtils.getS(pregnancyTime);//末次月经
            model.infectionSituation = StringUtils.getS(mergeInfo);
            model.gestationalAge = StringUtils.getS(pregnancyWeek);//孕周

            model.isMarkinfectionSituation = mergeInfoSign;
            return model;
        }
    }

    /**
     * Delivery details, all kept as strings. babyCount is a String, so no number parsing or range
     * check happens here.
     */
    public static class DeliveryInfoBean implements Mapper<ChildBirthViewModel> {
        @SerializedName("baby_Count")
        private String babyCount;
        @SerializedName("delivery_Time")
        private String deliveryTime;

        @SerializedName("delivery_Way")
        private String deliveryWay;

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public String getBabyCount() {
            return babyCount;
        }

        public void setBabyCount(String babyCount) {
            this.babyCount = babyCount;
        }

        public String getDeliveryWay() {
            return deliveryWay;
        }

        /**
         * The setter uses the underscore name setDelivery_Way while the getter is getDeliveryWay;
         * both access deliveryWay.
         */
        public void setDelivery_Way(String deliveryWay) {
            this.deliveryWay = deliveryWay;
        }

        @Override
        public ChildBirthViewModel transform() {
            ChildBirthViewModel model = new ChildBirthViewModel();
            model.birthNumber = StringUtils.getS(babyCount);//分娩孕次
            model.theWay = StringUtils.getS(deliveryWay);//分娩方式
            model.childBirthDate = StringUtils.getS(deliveryTime);//分娩日期
            return model;
        }
    }

    /**
     * Pregnancy check entry with three strings. transform() renames measure to measures and
     * vaginalBleeding to bleedingDate.
     */
    public static class PregnancyCheckBean implements Mapper<PregnacyViewModel> {

        @SerializedName("measure")
        private String measure;
        @SerializedName("nature")
        private String nature;
        @SerializedName("vaginal_Bleeding")
        private String vaginalBleeding;

        /**
         * The accessors for vaginalBleeding use the underscore names getVaginal_Bleeding and
         * setVaginal_Bleeding.
         */
        public String getVaginal_Bleeding() {
            return vaginalBleeding;
        }

        public void setVaginal_Bleeding(String vaginalBleeding) {
            this.vaginalBleeding = vaginalBleeding;
        }

        public String getMeasure() {
            return measure;
        }

        public void setMeasure(String measure) {
            this.measure = measure;
        }

        public String getNature() {
            return nature;
        }

        public void setNature(String nature) {
            this.nature = nature;
        }


        @Override
        public PregnacyViewModel transform() {
            PregnacyViewModel model = new PregnacyViewModel();
            model.bleedingDate = StringUtils.getS(vaginalBleeding);//阴道出血时间
            model.nature = StringUtils.getS(nature);//性质
            model.measures = StringUtils.getS(measure);//处理措施
            return model;
        }
    }

    /**
     * One medication entry; a list of these becomes RecordsBean's drugList, in the same order.
     */
    public static class DrugUses implements Mapper<DrugViewModel> {

        @SerializedName("total_Daily_Dose")
        private String totalDailyDose;
        @SerializedName("use_Time")
        private String useTime;
        @SerializedName("drug_Name")
        private String drugName;
        @SerializedName("way")
        private String way;

        public String getUseTime() {
            return useTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }

        /**
         * The getter is getTotalDaily_Dose while the setter is setTotalDailyDose; both use
         * totalDailyDose, which transform() passes on as dose.
         */
        public String getTotalDaily_Dose() {
            return totalDailyDose;
        }

        public void setTotalDailyDose(String totalDailyDose) {
            this.totalDailyDose = totalDailyDose;
        }

        public String getWay() {
            return way;
        }

        public void setWay(String way) {
            this.way = way;
        }

        public String getDrugName() {
            return drugName;
        }

        public void setDrugName(String drugName) {
            this.drugName = drugName;
        }

        @Override
        public DrugViewModel transform() {
            DrugViewModel model = new DrugViewModel();
            model.name = StringUtils.getS(drugName);
            model.way = StringUtils.getS(way);
            model.dose = StringUtils.getS(totalDailyDose);
            model.date = StringUtils.getS(useTime);
            return model;
        }
    }

    /**
     * Reference to one assay item by id and URL; this class does no URL parsing or validation.
     */
    public static class AssayInfos implements Mapper<AssayInfoViewModel> {

        @SerializedName("assay_Id")
        private String assayId;
        @SerializedName("assay_Url")
        private String assayUrl;

        public String getAssayUrl() {
            return assayUrl;
        }

        public void setAssayUrl(String assayUrl) {
            this.assayUrl = assayUrl;
        }

        public String getAssayId() {
            return assayId;
        }

        public void setAssayId(String assayId) {
            this.assayId = assayId;
        }

        @Override
        public AssayInfoViewModel transform() {
            AssayInfoViewModel model = new AssayInfoViewModel();
            model.assayId = StringUtils.getS(assayId);
            model.assayUrl = StringUtils.getS(assayUrl);
            return model;
        }
    }

    public static class BabyInfos implements Mapper<BabyViewModel> {

        private BaseInfo baseInfo;
        private AssayResult assayResult;
        private List<BabyInoculateds> babyInoculateds;


        public BaseInfo getBaseInfo() {
            return baseInfo;
        }

        public void setBaseInfo(BaseInfo baseInfo) {
            this.baseInfo = baseInfo;
        }

        public AssayResult getAssayResult() {
            return assayResult;
        }

        public void setAssayResult(AssayResult assayResult) {
            this.assayResult = assayResult;
        }

        public List<BabyInoculateds> getBabyInoculateds() {
            return babyInoculateds;
        }

        public void setBabyInoculateds(List<BabyInoculateds> babyInoculateds) {
            this.babyInoculateds = babyInoculateds;
        }


        @Override
        public BabyViewModel transform() {
            // A group missing from the JSON leaves its view-model fields unassigned. The exception
            // is babyDrugList, which is always set and is empty when there are no inoculations.
            BabyViewModel model = new BabyViewModel();

            if (baseInfo != null) {
                model.bodyWeight = StringUtils.getS(baseInfo.weight);//出生体重
                model.height = StringUtils.getS(baseInfo.height);//出生身长
                model.headCircumference = StringUtils.getS(baseInfo.headCircumference);//头围
                model.apgar = StringUtils.getS(baseInfo.apgar);//APGAR
                // Flags are copied without checking the paired text, so apgarSign true with a null
                // apgar still marks the APGAR value.
                model.isMarkApgar = baseInfo.apgarSign;
                model.birthDefects = StringUtils.getS(baseInfo.physiologicalDefect);//出生缺陷
                model.isMarkBirthDefects = baseInfo.physiologicalDefectSign;

                // blockingResults is the one base-info value here with no flag of its own.
                model.blockResults = StringUtils.getS(baseInfo.blockingResults);//阻断
            }

            if (assayResult != null) {
                // dna_Sign is read as a field and liver_Five_Sign through its getter; both yield
                // the stored boolean.
                model.hbvDbna = StringUtils.getS(assayResult.dna);
                model.isMarkHbvDna = assayResult.dna_Sign;

                model.hepatitisBFiver = StringUtils.getS(assayResult.liver_Five);
                model.isMarkHepatitisBFiver = assayResult.isLiver_Five_Sign();
            }

            // Same rule as RecordsBean.transform(): a null or empty babyInoculateds gives an empty
            // babyDrugList, not null.
            List<BabyViewModel.BabyDrugViewModel> list = new ArrayList<>();
            if (babyInoculateds != null && !babyInoculateds.isEmpty()) {
                for (BabyInoculateds item : babyInoculateds) {
                    list.add(item.transform());
                }
            }
            model.babyDrugList = list;
            return model;
        }

        /**
         * One inoculation entry holding dose, place and time for HBIG and HBV, plus a reason for
         * each when the shot was not given. transform() adds four derived booleans. Whether each
         * shot was had comes from its reason being null, and whether each is marked comes from its
         * time equalling a fixed literal.
         */
        public static class BabyInoculateds implements Mapper<BabyViewModel.BabyDrugViewModel> {

            @SerializedName("inoculated_HBIG_Dose")
            private String inoculatedHBIGDose;
            @SerializedName("inoculated_HBIG_Place")
            private String inoculatedHBIGPlace;
            @SerializedName("inoculated_HBIG_Time")
            private String inoculatedHBIGTime;
            @SerializedName("inoculated_HBV_Dose")
            private String inoculatedHBVDose;
            @SerializedName("inoculated_HBV_Place")
            private String inoculatedHBVPlace;
            @SerializedName("inoculated_HBV_Time")
            private String inoculatedHBVTime;
            /**
             * The Java names drop the not_ prefix of the JSON keys; these fields hold the
             * not-inoculated reasons that isHadHepatitis and isHadHbig test.
             */
            @SerializedName("not_Inoculated_HBIG_Reason")
            private String inoculatedHBIGReason;
            @SerializedName("not_Inoculated_HBV_Reason")
            private String inoculatedHBVReason;
            @SerializedName("number")
            private String number;

            public String getInoculatedHBIGReason() {
                return inoculatedHBIGReason;
            }

            public void setInoculatedHBIGReason(String inoculatedHBIGReason) {
                this.inoculatedHBIGReason = inoculatedHBIGReason;
            }

            public String getInoculatedHBVReason() {
                return inoculatedHBVReason;
            }

            public void setInoculatedHBVReason(String inoculatedHBVReason) {
                this.inoculatedHBVReason = inoculatedHBVReason;
            }

            public String getInoculatedHBVTime() {
                return inoculatedHBVTime;
            }

            public void setInoculatedHBVTime(String inoculatedHBVTime) {
                this.inoculatedHBVTime = inoculatedHBVTime;
            }

            public String getInoculatedHBIGPlace() {
                return inoculatedHBIGPlace;
            }

            public void setInoculatedHBIGPlace(String inoculatedHBIGPlace) {
                this.inoculatedHBIGPlace = inoculatedHBIGPlace;
            }

            public String getInoculatedHBVDose() {
                return inoculatedHBVDose;
            }

            public void setInoculatedHBVDose(String inoculatedHBVDose) {
                this.inoculatedHBVDose = inoculatedHBVDose;
            }

            public String getInoculatedHBIGDose() {
                return inoculatedHBIGDose;
            }

            public void setInoculatedHBIGDose(String inoculatedHBIGDose) {
                this.inoculatedHBIGDose = inoculatedHBIGDose;
            }

            public String getInoculatedHBVPlace() {
                return inoculatedHBVPlace;
            }

            public void setInoculatedHBVPlace(String inoculatedHBVPlace) {
                this.inoculatedHBVPlace = inoculatedHBVPlace;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getInoculatedHBIGTime() {
                return inoculatedHBIGTime;
            }

            public void setInoculatedHBIGTime(String inoculatedHBIGTime) {
                this.inoculatedHBIGTime = inoculatedHBIGTime;
            }

            @Override
            public BabyViewModel.BabyDrugViewModel transform() {
                BabyViewModel.BabyDrugViewModel model = new BabyViewModel.BabyDrugViewModel();
                // The derived flags are computed from the raw fields, not from StringUtils.getS
                // results, so a null reason or time is seen as null.
                model.isHadHepatitis = isHadHepatitis();
                model.isHadHbig = isHadHbig();
                model.hepatitisBDate = StringUtils.getS(inoculatedHBVTime);//乙型肝炎首针接种日期
                model.isMarkHepatitis = isMarkHepatitis();
                model.isMarkHbig = isMarkHbig();
                model.hepatitisBPlace = StringUtils.getS(inoculatedHBVPlace);//乙型肝炎首针接种地点

                model.hepatitisBDose = StringUtils.getS(inoculatedHBVDose);//乙型肝炎首针接种剂量
                model.hepatitisReason = StringUtils.getS(inoculatedHBVReason);//乙型肝炎首针未接种原因

                model.hBIGDate = StringUtils.getS(inoculatedHBIGTime);//HBIG首针接种日期
                model.hBIGDose = StringUtils.getS(inoculatedHBIGDose);//HBIG首针接种剂量
                model.hBIGPlace = StringUtils.getS(inoculatedHBIGPlace);//HBIG首针接种地点

                model.hBIGReason = StringUtils.getS(inoculatedHBIGReason);//HBIG首针未接种原因

                return model;
            }

            /**
             * Marked when the HBV time holds the literal 未接种 instead of a date. The constant sits
             * on the left of equals, so a null time gives false instead of throwing.
             */
            private boolean isMarkHepatitis() {
                return "未接种".equals(getInoculatedHBVTime());
            }

            /**
             * The same literal test, applied to the HBIG time.
             */
            private boolean isMarkHbig() {
                return "未接种".equals(getInoculatedHBIGTime());
            }

            /**
             * The HBV shot counts as had exactly when the not-inoculated reason is null, so an
             * empty-string reason gives false. Example: a present reason string with a null time
             * yields isHadHepatitis false and isMarkHepatitis false.
             */
            private boolean isHadHepatitis() {
                return inoculatedHBVReason == null;
            }

            /**
             * HBIG counterpart, testing inoculatedHBIGReason for null.
             */
            private boolean isHadHbig() {
                return inoculatedHBIGReason == null;
            }
        }

        /**
         * Birth measurements for one baby, kept as strings, with boolean flags for the APGAR score
         * and the physiological defect. BabyInfos.transform() reads these fields directly rather
         * than through the accessors below.
         */
        public static class BaseInfo {
            @SerializedName("physiological_Defect_Sign")
            private boolean physiologicalDefectSign;
            @SerializedName("apgar_Sign")
            private boolean apgarSign;

            @SerializedName("head_Circumference")
            private String headCircumference;
            @SerializedName("weight")
            private String weight;
            @SerializedName("blocking_Results")
            private String blockingResults;
            @SerializedName("physiological_Defect")
            private String physiologicalDefect;
            @SerializedName("apgar")
            private String apgar;
            @SerializedName("height")
            private String height;

            /**
             * Two setters write blockingResults: setBlockingResults here and setBlocking_Results
             * further down.
             */
            public void setBlockingResults(String blockingResults) {
                this.blockingResults = blockingResults;
            }

            /**
             * This boolean getter uses the get prefix, unlike the is-prefixed isApgarSign.
             */
            public boolean getPhysiologicalDefectSign() {
                return physiologicalDefectSign;
            }

            public void setPhysiologicalDefectSign(boolean physiologicalDefectSign) {
                this.physiologicalDefectSign = physiologicalDefectSign;
            }

            public boolean isApgarSign() {
                return apgarSign;
            }

            public void setApgarSign(boolean apgarSign) {
                this.apgarSign = apgarSign;
            }

            public String getHeadCircumference() {
                return headCircumference;
            }

            public void setHeadCircumference(String headCircumference) {
                this.headCircumference = headCircumference;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getBlockingResults() {
                return blockingResults;
            }

            public void setBlocking_Results(String blockingResults) {
                this.blockingResults = blockingResults;
            }

            public String getPhysiologicalDefect() {
                return physiologicalDefect;
            }

            public void setPhysiologicalDefect(String physiologicalDefect) {
                this.physiologicalDefect = physiologicalDefect;
            }

            public String getApgar() {
                return apgar;
            }

            public void setApgar(String apgar) {
                this.apgar = apgar;
            }
        }

        /**
         * Baby lab values: the DNA result and the liver_Five result, each with its flag. The Java
         * field names and accessors keep the underscore spelling of the JSON keys.
         */
        public static class AssayResult {

            @SerializedName("dna")
            private String dna;
            @SerializedName("liver_Five")
            private String liver_Five;

            @SerializedName("dna_Sign")
            private boolean dna_Sign;
            @SerializedName("liver_Five_Sign")
            private boolean liver_Five_Sign;

            public boolean isDna_Sign() {
                return dna_Sign;
            }

            public void setDna_Sign(boolean dna_Sign) {
                this.dna_Sign = dna_Sign;
            }

            public boolean isLiver_Five_Sign() {
                return liver_Five_Sign;
            }

            public void setLiver_Five_Sign(boolean liver_Five_Sign) {
                this.liver_Five_Sign = liver_Five_Sign;
            }

            public String getDna() {
                return dna;
            }

            public void setDna(String dna) {
                this.dna = dna;
            }

            public String getLiver_Five() {
                return liver_Five;
            }

            public void setLiver_Five(String liver_Five) {
                this.liver_Five = liver_Five;
            }
        }
    }
}
