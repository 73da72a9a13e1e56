/*
 * A Serializable holder for one timAdmin string, which stays null until set.
 */
package com.mk.mktail.bean;

import java.io.Serializable;

public class TbTimUserRelation implements Serializable {
    private String timAdmin;

    public String getTimAdmin() {
        return timAdmin;
    }

    public void setTimAdmin(String timAdmin) {
        this.timAdmin = timAdmin;
    }
}
