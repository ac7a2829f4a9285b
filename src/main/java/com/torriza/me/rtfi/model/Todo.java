package com.torriza.me.rtfi.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Todo extends RealmObject {
    /**
     * id is the Realm primary key: copyToRealmOrUpdate overwrites the stored todo with this id.
     */
    @PrimaryKey
    private String id;
    private String name;
    /**
     * Queried as "isDone": false for the Todo list, true for the Done list.
     */
    private boolean isDone;
    /**
     * The day the todo was completed, as DateUtil.getCurrentDate() formats it.
     */
    private String date;
    /**
     * Link to the chosen cube; the analysis chart counts todos per "cube.thumbName".
     */
    private Cube cube;
    /**
     * Order in the Todo list. -1 means not stored yet (new todos, and rows migrated from schema
     * version 1); the first display of the list stores it.
     */
    private int position;
    /**
     * Creation and completion times in milliseconds; rows migrated from schema version 1 get 0.
     */
    private long createDate;
    private long finishDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsDone(boolean isDone) {
        this.isDone = isDone;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Cube getCube() {
        return cube;
    }

    public void setCube(Cube cube) {
        this.cube = cube;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(long finishDate) {
        this.finishDate = finishDate;
    }
}
