/*
 * Serializable record for one screen position: an IP string, position id, play code, sort value
 * and two send-play URLs, set and read through plain accessors with no checks.
 */
package com.torsania.player.sdk.dataRepository.remote.http.entities;

import java.io.Serializable;

public class JoinScreenPosition implements Serializable {

    private String ip = null;

    private Long positionId = null;

    private String playCode = null;

    /**
     * Boxed like the fields above, so a missing sort reads as null; any caller that sorts on it
     * must handle null first.
     */
    private Integer sort = null;
    
    /**
     * This field and the next have no initializer but still default to null.
     */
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
