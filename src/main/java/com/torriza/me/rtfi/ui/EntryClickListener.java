/*
 * Adapts the chart library's entry click callback to WeeklyBarChart: each bar click passes its set
 * index, entry index and bounds to showEntryValue, which writes the count into the held TextView.
 * Instances come only from create().
 */
package com.torriza.me.rtfi.ui;

import android.graphics.Rect;
import android.widget.TextView;

final class EntryClickListener implements com.db.chart.listener.OnEntryClickListener {

    private final WeeklyBarChart chart;
    private final TextView valueView;

    private EntryClickListener(WeeklyBarChart chart, TextView valueView) {
        this.chart = chart;
        this.valueView = valueView;
    }

    public static com.db.chart.listener.OnEntryClickListener create(WeeklyBarChart chart, TextView valueView) {
        return new EntryClickListener(chart, valueView);
    }

    @Override
    public void onClick(int setIndex, int entryIndex, Rect rect) {
        chart.showEntryValue(valueView, setIndex, entryIndex, rect);
    }

}
