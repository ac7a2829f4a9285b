/*
 * Click listener for the chart view itself: any click fades out the value TextView through
 * WeeklyBarChart.fadeOut, hiding a count shown by an entry click.
 */
package com.torriza.me.rtfi.ui;

import android.view.View;
import android.widget.TextView;

final class ValueClickListener implements View.OnClickListener {

    private final TextView valueView;

    private ValueClickListener(TextView valueView) {
        this.valueView = valueView;
    }

    public static View.OnClickListener create(TextView valueView) {
        return new ValueClickListener(valueView);
    }

    @Override
    public void onClick(View view) {
        WeeklyBarChart.fadeOut(valueView, view);
    }
}
