/*
 * Plain record of when a screen played within a plan: the plan and screen ids plus start and end
 * as strings.
 */
package com.torsania.player.sdk.dataRepository.http.entities;

/**
 * Play record of a screen within a plan.
 */
public class PlayLog {

    private long planId;
    private long scrId;
    private String start;
    private String end;

    public String getEnd() {
        return end;
    }

    public long getPlanId() {
        return planId;
    }

    public long getScrId() {
        return scrId;
    }

    public String getStart() {
        return start;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    /**
     * The parameter is named advId, but the value is stored as planId.
     */
    public void setPlanId(long advId) {
        this.planId = advId;
    }

    public void setScrId(long scrId) {
        this.scrId = scrId;
    }

    public void setStart(String start) {
        this.start = start;
    }

}
