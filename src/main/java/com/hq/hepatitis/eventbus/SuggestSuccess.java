/*
 * Event carrying a followUp number with a success flag; both fields are public and can be
 * reassigned.
 */
package com.hq.hepatitis.eventbus;

public class SuggestSuccess {
    public int followUp;
    public boolean isSucess;

    public SuggestSuccess(int followUp, boolean isSucess) {
        this.followUp = followUp;
        this.isSucess = isSucess;
    }
}
