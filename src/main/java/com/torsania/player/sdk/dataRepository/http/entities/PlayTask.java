/*
 * Serializable player task with a record id, a separate task id and a short type code.
 */
package com.torsania.player.sdk.dataRepository.http.entities;

import java.io.Serializable;

//播放器任务
public class PlayTask implements Serializable{
    private long id;

    /**
     *任务ID
     */
    private long taskId;

    private short type;


    public long getId() {
        return id;
    }

    public long getTaskId() {
        return taskId;
    }

    public short getType() {
        return type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setType(short type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Begins with a newline, so tasks printed in a row start on separate lines; id 1, taskId
        // 2, type 3 prints a line break and then id:1,taskId:2,type:3.
        return "\nid:" + this.id + ",taskId:" + this.taskId + ",type:" + this.type;
    }
}
