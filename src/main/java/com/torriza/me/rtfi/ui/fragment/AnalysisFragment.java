/*
 * Builds the statistics screen. onCreateView inflates the chart layout and stores its views in
 * fields, and onViewCreated, which runs after it, fills three charts: a line chart from
 * WeeklyStats, a bar chart from CubeBarChart and a horizontal bar chart from WeeklyBarChart.
 * Scrolling the page shows or hides the host MainActivity's floating button. The two summary
 * labels get white or black text depending on the theme.
 */
package com.torriza.me.rtfi.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.db.chart.view.BarChartView;
import com.db.chart.view.HorizontalBarChartView;
import com.db.chart.view.LineChartView;
import com.torriza.me.architect.context.ContextHolder;
import com.torriza.me.rtfi.R;
import com.torriza.me.rtfi.ui.CubeBarChart;
import com.torriza.me.rtfi.ui.WeeklyBarChart;
import com.torriza.me.rtfi.ui.WeeklyStats;
import com.torriza.me.rtfi.ui.activity.MainActivity;
import com.torriza.me.rtfi.util.ThemeSettings;

public class AnalysisFragment extends Fragment {

    /**
     * Assigned only in onCreateView and null until then, so onViewCreated depends on running after
     * it.
     */
    private LineChartView lineChart;
    private BarChartView barChart;
    private HorizontalBarChartView horizontalBarChart;
    private TextView valueText;
    private NestedScrollView scrollView;
    private TextView averageText;
    private TextView wordText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chart, container, false);
        lineChart = (LineChartView) view.findViewById(R.id.chart2);
        barChart = (BarChartView) view.findViewById(R.id.chart3);
        horizontalBarChart = (HorizontalBarChartView) view.findViewById(R.id.chart7);
        valueText = (TextView) view.findViewById(R.id.value);
        scrollView = (NestedScrollView) view.findViewById(R.id.scrollview);
        averageText = (TextView) view.findViewById(R.id.average_count);
        wordText = (TextView) view.findViewById(R.id.word);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A negative dy means the content moved towards the top, which shows the floating
                // button. Any other value, including zero, hides it. getActivity() must return a
                // MainActivity, or the cast throws.
                int dy = scrollY - oldScrollY;
                if (dy < 0) {
                    ((MainActivity) getActivity()).getFab().show();
                } else {
                    ((MainActivity) getActivity()).getFab().hide();
                }
            }
        });

        // One WeeklyStats object fills the line chart and, below, also produces the average
        // string, with wordText passed in to it.
        WeeklyStats weeklyStats = new WeeklyStats();
        weeklyStats.populateChart(lineChart);
        // The dark theme gets white label text and every other theme gets black, and the colour is
        // set before the text is.
        if (ThemeSettings.isDarkTheme()) {
            averageText.setTextColor(ContextHolder.getColor(R.color.white));
            wordText.setTextColor(ContextHolder.getColor(R.color.white));
        } else {
            averageText.setTextColor(ContextHolder.getColor(R.color.black));
            wordText.setTextColor(ContextHolder.getColor(R.color.black));
        }
        averageText.setText(weeklyStats.averageText(wordText));

        CubeBarChart cubeChart = new CubeBarChart();
        cubeChart.setup(barChart);

        WeeklyBarChart weeklyBarChart = new WeeklyBarChart();
        // The horizontal chart's helper also receives valueText, and its listeners are attached
        // before the chart data is filled in.
        weeklyBarChart.attachListeners(horizontalBarChart, valueText);
        weeklyBarChart.populateChart(horizontalBarChart);
    }

    /**
     * Only calls the superclass, so nothing is rebuilt on resume and the charts keep the data from
     * view creation.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}
