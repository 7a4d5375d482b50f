/*
 * Serializable entry for one position in a JoinPlayerInfo list. It carries a position id, a play
 * code, a sort value, an ip string and two send-play URL strings. Every field reads null until its
 * setter is called.
 */
package com.torsania.player.sdk.dataRepository.http.entities;

import java.io.Serializable;

public class JoinScreenPosition implements Serializable {
    private Long positionId = null;
    private String playCode = null;
    /**
     * Boxed Integer, so unboxing it while it is still unset throws NullPointerException.
     */
    private Integer sort = null;
    private String ip = null;
    private String sendPlayUrl;
    private String sendPlayObjUrl;

    public String getIp() {
        return ip;
    }

    public String getPlayCode() {
        return playCode;
    }

    public Long getPositionId() {
        return positionId;
    }

    public String getSendPlayObjUrl() {
        return sendPlayObjUrl;
    }

    public String getSendPlayUrl() {
        return sendPlayUrl;
    }

    public Integer getSort() {
        return sort;
    }


    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPlayCode(String playCode) {
        this.playCode = playCode;
    }

    public void setPositionId(Long positionId) {
        this.positionId = positionId;
    }

    public void setSendPlayObjUrl(String sendPlayObjUrl) {
        this.sendPlayObjUrl = sendPlayObjUrl;
    }

    public void setSendPlayUrl(String sendPlayUrl) {
        this.sendPlayUrl = sendPlayUrl;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
