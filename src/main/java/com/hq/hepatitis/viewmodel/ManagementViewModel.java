/*
 * Counters plus a float score and its ranking for a management summary. Unlike most view models
 * here, it does not implement Serializable.
 */
package com.hq.hepatitis.viewmodel;

public class ManagementViewModel {
    public float score;
    public int ranking;
    public int management;
    public int blocked;
    public int antiviral;
    public int antiviraling;
    public int followUp12To24;
    public int followUp24To32;
    public int postPartum4To8;
    public int childBirth;
    public int postPartum7To12;
    public int processed;
    public int hadDeal;
}
