package com.torriza.me.rtfi.data;

import android.text.TextUtils;

import com.torriza.me.rtfi.model.DayTask;
import com.torriza.me.rtfi.util.DateUtil;
import com.torriza.me.rtfi.util.PreferenceHelper;

import io.realm.Realm;

import java.util.UUID;

public class DayTaskManager {

    private static final DayTaskManager instance = new DayTaskManager();

    public static DayTaskManager getInstance() {
        return instance;
    }

    private DayTaskManager() {
    }

    public void init() {
        ensureDailyTask();
    }

    private void ensureDailyTask() {
        // On the first run the stored date is empty, so today is recorded and its task created.
        if (TextUtils.isEmpty(PreferenceHelper.getString("pre_date_key", ""))) {
            PreferenceHelper.putString("pre_date_key", DateUtil.getCurrentDate());
            createDayTask(DateUtil.getCurrentDate());
        }

        // The stored date is written only when empty; whenever it differs from today, today's task
        // is created unless one already exists.
        if (!PreferenceHelper.getString("pre_date_key", "")
        .equals(DateUtil.getCurrentDate())) {
            if (TaskRepository.getInstance().findDayTaskByDate(DateUtil.getCurrentDate()) == null)
                createDayTask(DateUtil.getCurrentDate());
        }
    }

    private void createDayTask(String date) {
        DayTask dayTask = new DayTask();
        dayTask.setId(UUID.randomUUID().toString());
        dayTask.setDate(date);
        dayTask.setTotalCount(TaskRepository.getInstance().findTodosByDone(false).size());
        TaskRepository.getInstance().saveDayTask(dayTask);
    }

    public void incrementTotalCount(String date) {
        // Opens its own transaction around the change; a DayTask for the given date must already
        // exist, since a null lookup result is dereferenced.
        Realm realm = RealmManager.getInstance().getRealm();
        realm.beginTransaction();
        DayTask dayTask = TaskRepository.getInstance().findDayTaskByDate(date);
        dayTask.setTotalCount(dayTask.getTotalCount() + 1);
        realm.commitTransaction();
    }
}
