package com.hq.hepatitis.eventbus;

/** A lab-sheet photo was deleted; position is its cell. */
public class PhotoDeteleSuccess {
    public boolean success;
    public int position;

    public PhotoDeteleSuccess(boolean success, int position) {
        this.success = success;
        this.position = position;
    }
}
