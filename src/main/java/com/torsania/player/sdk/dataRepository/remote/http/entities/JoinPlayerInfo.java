/*
 * Serializable holder for a player's id, name, direction type, width, height and its list of
 * screen positions, read and written only through plain getters and setters. Nothing here checks
 * or derives any value.
 */
package com.torsania.player.sdk.dataRepository.remote.http.entities;

import java.io.Serializable;
import java.util.List;

public class JoinPlayerInfo implements Serializable {

    /**
     * Every field is boxed and starts null, so an unset value reads as null, never zero, and
     * unboxing it without a check throws.
     */
    private Long id = null;

    private String name = null;

    private Short directionType = null;

    private Integer width = null;

    private Integer height = null;

    private Integer positionCount = null;

    /**
     * This list and positionCount are set separately; nothing here keeps the count equal to the
     * list's size.
     */
    private List<JoinScreenPosition> positionList = null;

    public JoinPlayerInfo() {

    }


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

    /**
     * Hands back the stored reference itself, so a caller editing the list edits this object.
     */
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
