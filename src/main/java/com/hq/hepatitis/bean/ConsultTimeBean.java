/*
 * Carries the clinic-time codes and the optional notice; both classes are Serializable so the
 * whole object can be written out, for example into an Intent extra.
 */
package com.hq.hepatitis.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The doctor's clinic times (codes "<day 1-7><0 AM|1 PM>") and the active temporary notice, null when none.
 */
public class ConsultTimeBean implements Serializable {
    private List<String> clinicTime;
    private Notice notice;

    public List<String> getClinicTime() {
        return clinicTime;
    }

    public void setClinicTime(List<String> clinicTime) {
        this.clinicTime = clinicTime;
    }

    public Notice getNotice() {
        return notice;
    }

    public void setNotice(Notice notice) {
        this.notice = notice;
    }

    /**
     * Must be Serializable as well: serializing the outer bean writes this object too, and a
     * non-serializable field would make that fail.
     */
    public static class Notice implements Serializable {
        private String start_time;
        private String end_time;
        private String context;

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getContext() {
            return context;
        }
    }
}
