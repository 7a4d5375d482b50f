/*
 * Lists the SDK's error outcomes, each pairing a numeric code with a Chinese message that callers
 * read back through getCode and getMessage.
 */
package com.torsania.sdk;

public enum AdErrorCode {
    TORSANIA_INIT_FAILURE(1001, "初始化失败"),
    TORSANIA_AD_FAILURE(1002, "获取广告失败"),
    /**
     * Three constants share code 1002, so the code alone cannot tell them apart; compare the
     * constant itself or its message instead.
     */
    TORSANIA_AD_FAILURE2(1002, "获取广告失败,null"),
    TORSANIA_AD_FAILURE3(1002, "获取广告失败,未知异常"),
    TORSANIA_MD5_FAILURE(1003, "md5校验失败，获取广告失败"),
    DSP_REPORT_ERROR(1004, "上报dsp广告播放日志失败"),
    TORSANIA_GET_INIT_FAILURE(1005, "获取广告失败,请初始化成功后再调用获取广告"),
    TORSANIA_GET_DSP(1006, "DSP服务暂时关闭"),
    TORSANIA_NET_FAILURE(1007, "网络连接失败"),
    TORSANIA_UNKOWN_FAILURE(1008, "未知异常"),
    /**
     * 没有广告播放的时候
     */
    NO_AD_MAT(1, "无广告播放素材");

    private int code;
    private String message;

    AdErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
