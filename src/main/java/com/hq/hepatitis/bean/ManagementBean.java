/*
 * Receives summary counts and a score from JSON through Gson, with each field bound to a fixed key
 * by @SerializedName. transform, required by Mapper, copies them into a new ManagementViewModel
 * for display. The bean itself only stores values and has no logic between fields.
 */
package com.hq.hepatitis.bean;

import com.google.gson.annotations.SerializedName;
import com.hq.hepatitis.viewmodel.ManagementViewModel;
import com.hq.hepatitis.viewmodel.Mapper;

import java.io.Serializable;

public class ManagementBean implements Serializable,Mapper<ManagementViewModel> {

    /**
     * Gson binds by the annotated key string, not the field name. Renaming a field does not change
     * parsing, but editing the key string does. A key missing from the response leaves the field
     * at 0.
     */
    @SerializedName("being_managed_count")
    private int management;
    @SerializedName("successful_blocking_count")
    private int blocked;
    @SerializedName("being_antiviral_count")
    private int antiviral;
    /**
     * Has no getter or setter. It reaches the view model only through transform.
     */
    @SerializedName("need_antiviral_count")
    private int antiviraling;
    @SerializedName("visit_1_12_24_count")
    private int followUp12To24;
    @SerializedName("visit_2_24_32_count")
    private int followUp24To32;
    @SerializedName("visit_3_deliver_count")
    private int childBirth;
    @SerializedName("visit_4_delivery_4_8_count")
    private int postPartum4To8;
    @SerializedName("visit_5_delivery_7_12_count")
    private int postPartum7To12;
    /**
     * hadDeal is filled from the "already_processed_count" key.
     */
    @SerializedName("already_processed_count")
    private int hadDeal;
    /**
     * processed is filled from "pending_count", so it holds the pending value despite its name.
     */
    @SerializedName("pending_count")
    private int processed;
    @SerializedName("ranking_count")
    private int ranking;
    /**
     * The key must match the response spelling exactly, or the score stays 0.0.
     */
    @SerializedName("socre_count")
    private float score;

    public int getManagement() {
        return management;
    }

    public void setManagement(int management) {
        this.management = management;
    }

    public int getBlocked() {
        return blocked;
    }

    public void setBlocked(int blocked) {
        this.blocked = blocked;
    }

    public int getAntiviral() {
        return antiviral;
    }

    public void setAntiviral(int antiviral) {
        this.antiviral = antiviral;
    }

    public int getFollowUp12To24() {
        return followUp12To24;
    }

    public void setFollowUp12To24(int followUp12To24) {
        this.followUp12To24 = followUp12To24;
    }

    public int getFollowUp24To32() {
        return followUp24To32;
    }

    public void setFollowUp24To32(int followUp24To32) {
        this.followUp24To32 = followUp24To32;
    }

    public int getChildBirth() {
        return childBirth;
    }

    public void setChildBirth(int childBirth) {
        this.childBirth = childBirth;
    }

    public int getPostPartum4To8() {
        return postPartum4To8;
    }

    public void setPostPartum4To8(int postPartum4To8) {
        this.postPartum4To8 = postPartum4To8;
    }

    public int getPostPartum7To12() {
        return postPartum7To12;
    }

    public void setPostPartum7To12(int postPartum7To12) {
        this.postPartum7To12 = postPartum7To12;
    }

    public int getHadDeal() {
        return hadDeal;
    }

    public void setHadDeal(int hadDeal) {
        this.hadDeal = hadDeal;
    }

    public int getProcessed() {
        return processed;
    }

    public void setProcessed(int processed) {
        this.processed = processed;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    /**
     * Builds a fresh view model on every call and copies all 13 fields one to one, including
     * antiviraling. Since every field is a primitive, later changes to this bean do not reach a
     * view model already returned. A new field needs its own assignment here to reach the view.
     */
    @Override
    public ManagementViewModel transform() {
        ManagementViewModel viewModel = new ManagementViewModel();
        viewModel.management = management;
        viewModel.blocked = blocked;
        viewModel.antiviral = antiviral;
        viewModel.antiviraling = antiviraling;
        viewModel.followUp12To24 = followUp12To24;
        viewModel.followUp24To32 = followUp24To32;
        viewModel.childBirth = childBirth;
        viewModel.postPartum4To8 = postPartum4To8;
        viewModel.postPartum7To12 = postPartum7To12;
        viewModel.processed = processed;
        viewModel.hadDeal = hadDeal;
        viewModel.ranking = ranking;
        viewModel.score = score;
        return viewModel;
    }
}
