package com.torriza.me.rtfi.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DayTask extends RealmObject {
    /**
     * id is the Realm primary key, so copyToRealmOrUpdate overwrites the task with this id.
     */
    @PrimaryKey
    private String id;
    /**
     * The day this task counts, as DateUtil.getCurrentDate() formats it; queried as "date".
     */
    private String date;
    /**
     * Pending todos at the day's start plus every todo created that day.
     */
    private int totalCount;

    public void setId(String id) {
        this.id = id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
