package com.torsania.player.sdk.common;

/**
 * A task received by push: the same three values as a PlayTask.
 */
public class PushMessageEvent {
    private long id;

    private long taskId;

    private short type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }
}
