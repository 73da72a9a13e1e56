/*
 * Serializable holder of six string fields that link an item id to a three id, a scene id and two
 * cover values, each read and written through a plain getter and setter with no checks, so any
 * field stays null until its setter runs.
 */
package com.mk.mktail.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure, and
 * adding, removing or renaming a field changes that id.
 */
public class TbItemThreeRelation implements Serializable {

    private String cover3d;
    private String id;
    private String itemId;
    private String senceCover;
    private String senceId;
    private String threeId;

    public String getCover3d() {
        return cover3d;
    }

    public void setCover3d(String cover3d) {
        this.cover3d = cover3d;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getSenceCover() {
        return senceCover;
    }

    public void setSenceCover(String senceCover) {
        this.senceCover = senceCover;
    }

    public String getSenceId() {
        return senceId;
    }

    public void setSenceId(String senceId) {
        this.senceId = senceId;
    }

    public String getThreeId() {
        return threeId;
    }

    public void setThreeId(String threeId) {
        this.threeId = threeId;
    }
}
