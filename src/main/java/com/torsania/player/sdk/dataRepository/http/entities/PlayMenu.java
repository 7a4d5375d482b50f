/*
 * One entry of the rotation menu. It holds its own id, plan and screen ids, a start string and a
 * separate long startTime, a duration, and idle and monitor flags. equals and hashCode depend on
 * id alone, so two entries with the same id match in sets and maps even when every other field
 * differs.
 */
package com.torsania.player.sdk.dataRepository.http.entities;

/**
 * Advertising rotation menu data.
 */
public class PlayMenu {

    private long id;
    private long planId;
    private long scrId;
    private String start;
    private int duration;
    /**
     * isMonitor starts true and isIdle starts false, so a new entry counts as monitored until
     * setIsMonitor(false) is called.
     */
    private boolean isMonitor = true;
    private boolean isIdle;
    private long startTime;


    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        // Compares classes exactly rather than using instanceof, so an instance of a subclass
        // never equals a PlayMenu.
        if (obj == null || PlayMenu.class != obj.getClass())
            return false;

        PlayMenu play = (PlayMenu) obj;
        return id == play.id;
    }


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


    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits the way Long.hashCode does; for id 0x100000001 the
        // upper half 1 is XORed into the lower half 1, which gives 0.
        return (int) (id ^ (id >>> 32));
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsIdle(boolean idle) {
        isIdle = idle;
    }

    public void setIsMonitor(final boolean monitor) {
        isMonitor = monitor;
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

    public void setStartTime(final long startTime) {
        this.startTime = startTime;
    }
}
