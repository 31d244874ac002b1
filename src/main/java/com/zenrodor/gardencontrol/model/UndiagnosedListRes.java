/*
 * Reply body for the pending-diagnosis list; its message field holds the ToBeDiagnoseBean entries
 * parsed from JSON.
 */
package com.zenrodor.gardencontrol.model;

import java.util.List;

public class UndiagnosedListRes extends BaseRes {
    private List<ToBeDiagnoseBean> message;

    public List<ToBeDiagnoseBean> getMessage() {
        return message;
    }

    public void setMessage(List<ToBeDiagnoseBean> message) {
        this.message = message;
    }
}
