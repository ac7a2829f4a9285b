package com.torriza.me.rtfi.ui;

import android.graphics.Color;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.db.chart.view.ChartView;
import com.torriza.me.architect.context.ContextHolder;
import com.torriza.me.rtfi.R;
import com.torriza.me.rtfi.data.TaskRepository;
import com.torriza.me.rtfi.model.Todo;
import com.torriza.me.rtfi.util.DateUtil;
import com.torriza.me.rtfi.util.ThemeSettings;

import io.realm.RealmResults;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

public class WeeklyStats {

    /**
     * Same as WeeklyBarChart.weekDayLabels: seven names from six days ago to today; on a Wednesday
     * the index order is {4, 5, 6, 0, 1, 2, 3}.
     */
    public String[] weekDayLabels() {
        String[] labels = new String[7];
        int list[] = new int[7];

        long curTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(curTime));
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        dayOfWeek--;
        if (dayOfWeek < 0) {
            dayOfWeek = 0;
        }

        for (int i = 0; i < 7; i++) {
            int day = dayOfWeek - i;

            if (day < 0) {
                day = 7 + dayOfWeek - i;
            }

            list[6 - i] = day;
        }

        for (int i = 0; i < list.length; i++) {
            int item = list[i];
            labels[i] = DateUtil.weekNames.get(item);
        }

        return labels;
    }

    public float[] weeklyValues() {
        RealmResults<Todo> todos = TaskRepository.getInstance().findAllTodos();

        int sun = 0;
        int mon = 0;
        int tue = 0;
        int wed = 0;
        int thu = 0;
        int fri = 0;
        int sat = 0;
        for (int i = 0; i < todos.size(); i++) {
            Todo todo = todos.get(i);
            long createDate = todo.getCreateDate();
            long delta = System.currentTimeMillis() - createDate;
            // A delta of 6.5 days gives 6 and is counted; 7.0 days gives 7 and is skipped.
            if (delta / DateUtils.DAY_IN_MILLIS < 7) {
                switch (DateUtil.getWeekIndex(new Date(createDate))) {
                    case 0:
                        sun = sun + 1;
                        break;
                    case 1:
                        mon = mon + 1;
                        break;
                    case 2:
                        tue = tue + 1;
                        break;
                    case 3:
                        wed = wed + 1;
                        break;
                    case 4:
                        thu = thu + 1;
                        break;
                    case 5:
                        fri = fri + 1;
                        break;
                    case 6:
                        sat = sat + 1;
                        break;
                }
            }
        }

        // weekCounts is a static map shared with WeeklyBarChart; all seven slots are rewritten
        // here before being read below, so no counts carry over from the other chart.
        DateUtil.weekCounts.put(0, sun);
        DateUtil.weekCounts.put(1, mon);
        DateUtil.weekCounts.put(2, tue);
        DateUtil.weekCounts.put(3, wed);
        DateUtil.weekCounts.put(4, thu);
        DateUtil.weekCounts.put(5, fri);
        DateUtil.weekCounts.put(6, sat);

        float[] values = new float[7];
        int list[] = new int[7];

        long curTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(curTime));
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        dayOfWeek--;
        if (dayOfWeek < 0) {
            dayOfWeek = 0;
        }

        // Rotation matching weekDayLabels, so values[i] lines up with labels[i] in the line set.
        for (int i = 0; i < 7; i++) {
            int day = dayOfWeek - i;

            if (day < 0) {
                day = 7 + dayOfWeek - i;
            }

            list[6 - i] = day;
        }

        for (int i = 0; i < list.length; i++) {
            int item = list[i];
            int count = DateUtil.weekCounts.get(item);
            values[i] = count;
        }

        return values;
    }

    /**
     * Labels and values go into the LineSet together, so both must keep the same length and order.
     */
    public void populateChart(ChartView chartView) {
        com.db.chart.model.LineSet lineSet = new com.db.chart.model.LineSet(weekDayLabels(), weeklyValues());

        // Line and gradient colors depend on the theme; the fill color is the same in both.
        if (ThemeSettings.isDarkTheme()) {
            lineSet.setColor(Color.parseColor("#bfbfbf"))
                    .setFill(Color.parseColor("#3d6c73"))
                    .setGradientFill(new int[]{Color.parseColor("#201d1a"), Color.parseColor("#424242")}, null);
        } else {
            lineSet.setColor(ContextHolder.getColor(R.color.back))
                    .setFill(Color.parseColor("#3d6c73"))
                    .setGradientFill(new int[]{Color.parseColor("#2196f3"), Color.parseColor("#e8f7fe")}, null);
        }

        chartView.addData(lineSet);

        // Axes and both label rows are turned off, and border spacing ends at 5 dp converted to
        // pixels.
        chartView.setBorderSpacing(1f)
                .setXLabels(com.db.chart.view.AxisController.LabelPosition.NONE)
                .setYLabels(com.db.chart.view.AxisController.LabelPosition.NONE)
                .setXAxis(false)
                .setYAxis(false)
                .setBorderSpacing(com.db.chart.Tools.fromDpToPx(5));

        chartView.show(new com.db.chart.view.animation.Animation());
    }

    public String averageText(TextView averageView) {
        String average;

        RealmResults<Todo> todos = TaskRepository.getInstance().findAllTodos();
        if (todos.size() == 0) {
            averageView.setVisibility(View.GONE);
            average = ContextHolder.getString(R.string.no_todo);
        } else {
            averageView.setVisibility(View.VISIBLE);
            float countSum = 0;

            float[] countWeek = weeklyValues();

            for (int i = 0; i < countWeek.length; i++) {
                float countPerDay = countWeek[i];
                countSum += countPerDay;
            }

            float averageCount = countSum / 7;

            // The pattern keeps one decimal and at least one integer digit, e.g. 0.4286 becomes
            // 0.4.
            DecimalFormat df = new DecimalFormat("##0.0");
            average = df.format(averageCount);
        }

        return average;
    }
}
