/*
 * Serializable description of a joined group of player positions. It holds an id and name, a
 * direction type, an overall width and height, and a list of JoinScreenPosition entries together
 * with a stated count. Every field is boxed and starts as null, so a value that was never set
 * reads back as null rather than zero and must be checked before unboxing.
 */
package com.torsania.player.sdk.dataRepository.http.entities;

import java.io.Serializable;
import java.util.List;

public class JoinPlayerInfo implements Serializable {
    private Long id = null;
    private String name = null;
    private Short directionType = null;
    private Integer width = null;
    private Integer height = null;
    /**
     * Set independently of positionList; nothing in this class keeps the count and the list's size
     * in step.
     */
    private Integer positionCount = null;
    private List<JoinScreenPosition> positionList = null;

    public Short getDirectionType() {
        return directionType;
    }

    public Integer getHeight() {
        return height;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }


    public Integer getPositionCount() {
        return positionCount;
    }

    public List<JoinScreenPosition> getPositionList() {
        return positionList;
    }

    public Integer getWidth() {
        return width;
    }

    public void setDirectionType(Short directionType) {
        this.directionType = directionType;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPositionCount(Integer positionCount) {
        this.positionCount = positionCount;
    }

    public void setPositionList(List<JoinScreenPosition> positionList) {
        this.positionList = positionList;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }
}
