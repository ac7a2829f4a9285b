/*
 * Realm-persisted cube record keyed by id. CubeFlowService looks up thumbName as a drawable
 * resource name to pick the notification icon, while colorRes and the chosen flag are plain stored
 * values.
 */
package com.torriza.me.rtfi.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Cube extends RealmObject {
    @PrimaryKey
    private String id;
    private String thumbName;
    private int colorRes;
    /**
     * New cubes start unchosen until setIsChosen is called.
     */
    private boolean isChosen = false;

    public String getThumbName() {
        return thumbName;
    }

    public void setThumbName(String thumbName) {
        this.thumbName = thumbName;
    }

    public boolean isChosen() {
        return isChosen;
    }

    public void setIsChosen(boolean isChosen) {
        this.isChosen = isChosen;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getColorRes() {
        return colorRes;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }
}
