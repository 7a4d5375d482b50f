/*
 * One schedule entry: its own id, screen id, start string and start time, duration, plan id, and
 * idle and monitor flags. equals and hashCode depend on id alone. Entries sharing an id collapse
 * into one in sets and map keys, whatever their other fields hold.
 */
package com.torsania.player.sdk.dataRepository.remote.http.entities;

public class PlayMenu {
    private long id;

    private long scrId;

    private String start;

    /**
     * 是否是空闲时间，true：播放空闲时间，false：正常播放，默认正常播放
     */
    private boolean isIdle;

    private long planId;

    private int duration;


    /**
     * Unlike isIdle, this flag starts true, so an entry built without calling setIsMonitor counts
     * as monitored.
     */
    private boolean isMonitor = true;

    private long startTime;

    public int getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public boolean getIsIdle() {
        return isIdle;
    }

    public boolean getIsMonitor() {
        return isMonitor;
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

    public long getStartTime() {
        return startTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsIdle(boolean isIdle) {
        this.isIdle = isIdle;
    }

    public void setIsMonitor(boolean isMonitor) {
        this.isMonitor = isMonitor;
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

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o)
            return true;

        // Compares exact classes, so a subclass instance never equals a PlayMenu even with the
        // same id, and null falls through to false.
        if (o != null && PlayMenu.class == o.getClass()) {

            PlayMenu menu = (PlayMenu)o;
            return this.id == menu.id;
        }

        return false;
    }

    @Override
    public int hashCode(){
        // Folds the upper 32 bits into the lower ones, the same way Long.hashCode does. For
        // example, id 0x100000002 gives 0x100000002 ^ 0x1 = 0x100000003, which the int cast turns
        // into 3.
        return (int)(id^(id>>>32));
    }

}
