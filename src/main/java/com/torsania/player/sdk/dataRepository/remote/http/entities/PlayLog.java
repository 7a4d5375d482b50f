/*
 * Mutable record tying a screen id and plan id to start and end strings; the times stay as text,
 * with no parsing or ordering check.
 */
package com.torsania.player.sdk.dataRepository.remote.http.entities;

public class PlayLog {

    /**
     * Both ids are primitive longs that default to 0 when never set.
     */
    private long scrId;

    private long planId;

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

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setScrId(long scrId) {
        this.scrId = scrId;
    }

    public void setStart(String start) {
        this.start = start;
    }
}
