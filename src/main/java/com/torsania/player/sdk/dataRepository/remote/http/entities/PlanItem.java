/*
 * One plan put on this player, with its id, name, the screen it plays and its begin and end dates
 * as strings.
 */
package com.torsania.player.sdk.dataRepository.remote.http.entities;

/**
 * A plan put on this player (getPositionPuttingPlan), with the screen it plays.
 */
public class PlanItem {
    private long planId;

    private String planName;

    /**
     * A boxed Long that can be null while planId is a primitive; unboxing a null value into a long
     * throws NullPointerException, so callers must check it first.
     */
    private Long screenId;

    /**
     * Dates stay as the strings received; nothing here parses or orders them.
     */
    private String beginDate;

    private String endDate;

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public Long getScreenId() {
        return screenId;
    }

    public void setScreenId(Long screenId) {
        this.screenId = screenId;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
