package com.torsania.player.sdk.common;

/**
 * Commands carried in the taskId of a COMMAND task.
 */
public enum CommandType {
    CONFIGURE_CHANGE(1L, "配置变更"),
    INITIAL_PLAYER(2L, "初始化播放器"),
    REMOTE_SCREENCAP(3L, "远程截屏"),
    HAVE_TASK(4L, "有新任务"),
    INCREASE_VOLUME(5L, "增大音量"),
    REDUCE_VOLUME(6L, "减小音量"),
    REBOOT_DEVICE(7L, "重启设备"),
    SHUTDOWN_DEVICE(8L, "关闭设备");

    private long code;

    private String description;

    CommandType(long code, String description) {
        this.code = code;
        this.description = description;
    }

    public long getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns null for a command the player does not know.
     */
    public static CommandType fromCode(long code) {
        for (CommandType type : CommandType.values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
