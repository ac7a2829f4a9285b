package com.torriza.me.rtfi.ui;

import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.db.chart.view.HorizontalBarChartView;
import com.db.chart.view.ChartView;
import com.torriza.me.architect.context.ContextHolder;
import com.torriza.me.rtfi.R;
import com.torriza.me.rtfi.data.TaskRepository;
import com.torriza.me.rtfi.model.Todo;
import com.torriza.me.rtfi.util.DateUtil;
import com.torriza.me.rtfi.util.ThemeSettings;

import io.realm.RealmResults;

import java.util.Calendar;
import java.util.Date;

public class WeeklyBarChart {

    /**
     * Returns seven day names ordered oldest to newest. Calendar gives 1 for Sunday through 7 for
     * Saturday, so after the decrement 0 is Sunday and dayOfWeek is today's index.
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

        // Walks back i days from today, wrapping from Sunday to Saturday, and fills the array from
        // the end. Example: on a Wednesday dayOfWeek is 3, giving list = {4, 5, 6, 0, 1, 2, 3},
        // Thursday through Wednesday with today in slot 6.
        for (int i = 0; i < 7; i++) {
            int day = dayOfWeek - i;

            if (day < 0) {
                day = 7 + dayOfWeek - i;
            }

            list[6 - i] = day;
        }

        for (int i = 0; i < list.length; i++) {
            int item = list[i];
            // Names come from DateUtil.weekNames by the same 0-based index.
            labels[i] = DateUtil.weekNames.get(item);
        }

        return labels;
    }

    public float[] weeklyValues() {
        RealmResults<Todo> todos = TaskRepository.getInstance().findTodosByDone(true);

        int sun = 0;
        int mon = 0;
        int tue = 0;
        int wed = 0;
        int thu = 0;
        int fri = 0;
        int sat = 0;
        for (int i = 0; i < todos.size(); i++) {
            Todo todo = todos.get(i);
            long finishDate = todo.getFinishDate();
            long delta = System.currentTimeMillis() - finishDate;
            if (delta / DateUtils.DAY_IN_MILLIS < 7) {
                switch (DateUtil.getWeekIndex(new Date(finishDate))) {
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

        // Overwrites the same shared weekCounts map that WeeklyStats writes; every slot is set
        // before it is read below.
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

        // Repeats the rotation of weekDayLabels so values[i] is the count for labels[i].
        for (int i = 0; i < 7; i++) {
            int day = dayOfWeek - i;

            if (day < 0) {
                day = 7 + dayOfWeek - i;
            }

            list[6 - i] = day;
        }

        for (int i = 0; i < list.length; i++) {
            int item = list[i];
            // Unboxes the stored count; the puts above ensure every index 0 to 6 is present.
            int count = DateUtil.weekCounts.get(item);
            values[i] = count;
        }

        return values;
    }

    /**
     * Expects a HorizontalBarChartView, since it casts to set bar spacing; any other ChartView
     * fails with a ClassCastException. Labels and values are computed once here, so the chart
     * shows counts as of this call.
     */
    public void populateChart(ChartView chartView) {
        // init tooltip
        com.db.chart.view.Tooltip tooltip = new com.db.chart.view.Tooltip(ContextHolder.getContext());
        tooltip.setBackgroundColor(ContextHolder.getColor(R.color.colorAccent));

        // Tooltip fade animations are only set on API 14 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            tooltip.setEnterAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1)).setDuration(150);
            tooltip.setExitAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0)).setDuration(150);
        }

        String[] weekNames = weekDayLabels();
        float[] weeklyValues = weeklyValues();

        chartView.setTooltips(tooltip);

        com.db.chart.model.BarSet chartSet = new com.db.chart.model.BarSet();

        for (int i = 0; i < weekNames.length; i++) {
            com.db.chart.model.Bar chartItem = new com.db.chart.model.Bar(weekNames[i], weeklyValues[i]);

            // Each of the seven bars gets a fixed color by position, one palette for the dark
            // theme and another for the light one.
            switch (i) {
                case 0:
                    if (ThemeSettings.isDarkTheme()) {
                        chartItem.setColor(Color.parseColor("#f6f5f5"));
                    } else {
                        chartItem.setColor(Color.parseColor("#b3e5fc"));
                    }
                    break;
                case 1:
                    if (ThemeSettings.isDarkTheme()) {
                        chartItem.setColor(Color.parseColor("#cfd8dc"));
                    } else {
                        chartItem.setColor(Color.parseColor("#64b5f6"));
                    }
                    break;
                case 2:
                    if (ThemeSettings.isDarkTheme()) {
                        chartItem.setColor(Color.parseColor("#bfbfbf"));
                    } else {
                        chartItem.setColor(Color.parseColor("#80deea"));
                    }
                    break;
                case 3:
                    if (ThemeSettings.isDarkTheme()) {
                        chartItem.setColor(Color.parseColor("#a7b8c0"));
                    } else {
                        chartItem.setColor(Color.parseColor("#01affe"));
                    }
                    break;
                case 4:
                    if (ThemeSettings.isDarkTheme()) {
                        chartItem.setColor(Color.parseColor("#272626"));
                    } else {
                        chartItem.setColor(Color.parseColor("#2979ff"));
                    }
                    break;
                case 5:
                    if (ThemeSettings.isDarkTheme()) {
                        chartItem.setColor(Color.parseColor("#757575"));
                    } else {
                        chartItem.setColor(Color.parseColor("#2196f3"));
                    }
                    break;
                case 6:
                    if (ThemeSettings.isDarkTheme()) {
                        chartItem.setColor(Color.parseColor("#889da8"));
                    } else {
                        chartItem.setColor(Color.parseColor("#00bcd4"));
                    }
                    break;
            }

            chartSet.addBar(chartItem);
        }


        chartView.addData(chartSet);

        ((HorizontalBarChartView) chartView).setBarSpacing(com.db.chart.Tools.fromDpToPx(4));

        // Turns off both axes, the x-axis labels and the border spacing.
        chartView.setBorderSpacing(0)
                .setXAxis(false)
                .setYAxis(false)
                .setLabelsColor(Color.parseColor("#FF8E8A84"))
                .setXLabels(com.db.chart.view.AxisController.LabelPosition.NONE);


        // The order array animates entries from index 6, today's bar, back to index 0, with an
        // overlap factor of 0.5 between them.
        chartView.show(new com.db.chart.view.animation.Animation().setOverlap(.5f, new int[]{6, 5, 4, 3, 2, 1, 0}));
    }

    /**
     * Entry clicks show the clicked bar's count in textView; any other click on the chart fades it
     * out.
     */
    public void attachListeners(ChartView chartView, TextView textView) {
        // setup listeners
        chartView.setOnEntryClickListener(EntryClickListener.create(this, textView));
        chartView.setOnClickListener(ValueClickListener.create(textView));
    }

    /**
     * Recomputes weeklyValues, so the text reflects the database at click time and
     * DateUtil.weekCounts is rewritten; entryIndex picks the bar in the order populateChart used.
     */
    final void showEntryValue(TextView valueView, int setIndex, int entryIndex, Rect rect) {
        float[] weeklyValues = weeklyValues();

        valueView.setText(Integer.toString((int) weeklyValues[entryIndex]));

        // On API 12 and later the view fades to full opacity over 200 ms; older versions just make
        // it visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            valueView.animate().alpha(1).setDuration(200);
        } else {
            valueView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverse of showEntryValue: fades to transparent over 100 ms on API 12+, otherwise sets
     * INVISIBLE so the layout keeps its space.
     */
    static void fadeOut(TextView valueView, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            valueView.animate().alpha(0).setDuration(100);
        } else {
            valueView.setVisibility(View.INVISIBLE);
        }
    }
}
