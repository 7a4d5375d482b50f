/*
 * Serializable task entry holding a row id, a task id and a type, with a toString that prints all
 * three. equals is not overridden, so two tasks match only if they are the same object.
 */
package com.torsania.player.sdk.dataRepository.remote.http.entities;

import java.io.Serializable;

/**
 * 播放任务
 */
public class PlayTask implements Serializable{

    /**
     * ID
     */
    private long id;
    /**
     * 任务ID
     */
    private long taskId;
    /**
     * 任务类型
     */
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
    public String toString(){
        StringBuilder builder = new StringBuilder();
        // Starts with a newline, then comma-separated name:value pairs. For example, id 5, taskId
        // 7 and type 1 print a line break followed by id:5,taskId:7,type:1.
        builder.append("\n")
                .append("id").append(":").append(id).append(",")
                .append("taskId").append(":").append(taskId).append(",")
                .append("type").append(":").append(type);

        return builder.toString();
    }

}
