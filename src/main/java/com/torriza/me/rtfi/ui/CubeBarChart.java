package com.torriza.me.rtfi.ui;

import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.db.chart.view.BarChartView;
import com.torriza.me.architect.context.ContextHolder;
import com.torriza.me.rtfi.R;
import com.torriza.me.rtfi.model.Todo;
import com.torriza.me.rtfi.data.RealmManager;
import com.torriza.me.rtfi.util.ThemeSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CubeBarChart {

    public void setup(com.db.chart.view.ChartView barChart) {
        // Labels and values are paired by index, so bar i is the i-th most used cube.
        com.db.chart.model.BarSet barSet = new com.db.chart.model.BarSet(getCubeNames(), getCubeCounts());

        barSet.setColor(ThemeSettings.isDarkTheme() ? Color.parseColor("#bfbfbf") : Color.parseColor("#01affe"));

        barChart.addData(barSet);
        ((BarChartView) barChart).setBarSpacing(com.db.chart.Tools.fromDpToPx(20));
        ((BarChartView) barChart).setRoundCorners(com.db.chart.Tools.fromDpToPx(2));
        ((BarChartView) barChart).setBarBackgroundColor(ThemeSettings.isDarkTheme() ? Color.parseColor("#313131") : Color.parseColor("#3f51b5"));
        barChart.setXAxis(false)
                .setYAxis(false)
                .setXLabels(com.db.chart.view.AxisController.LabelPosition.OUTSIDE)
                .setYLabels(com.db.chart.view.AxisController.LabelPosition.NONE)
                .setLabelsColor(Color.GRAY)
                .setAxisColor(Color.parseColor("#86705c"));

        // Tooltips are added from the animation's end action, after the bars have been shown,
        // because addTooltip anchors each one on a bar's drawn area.
        Runnable action = ChartRunnable.create(this, barChart);

        com.db.chart.view.animation.Animation anim = new com.db.chart.view.animation.Animation()
                .setOverlap(0.7f, new int[]{1, 0, 2, 3, 4})
                .setEndAction(action);

        barChart.show(anim);
    }

    public String[] getCubeNames() {
        List<Map.Entry<String, Integer>> sortedCubes = getSortedCounts();

        // Takes the five highest counts. getSortedCounts always returns ten entries, so indexes 0
        // to 4 exist even when every count is zero.
        return new String[]{sortedCubes.get(0).getKey(),
                sortedCubes.get(1).getKey(),
                sortedCubes.get(2).getKey(),
                sortedCubes.get(3).getKey(),
                sortedCubes.get(4).getKey()};
    }

    public float[] getCubeCounts() {
        List<Map.Entry<String, Integer>> sortedCubes = getSortedCounts();

        // Integer counts widen to float for the bar set; for example, counts 7, 4, 4, 1, 0 give
        // bars 7.0, 4.0, 4.0, 1.0, 0.0.
        return new float[]{sortedCubes.get(0).getValue(),
                sortedCubes.get(1).getValue(),
                sortedCubes.get(2).getValue(),
                sortedCubes.get(3).getValue(),
                sortedCubes.get(4).getValue(),};
    }

    final void addTooltips(com.db.chart.view.ChartView barChart) {
        // Five matches the number of bars built in setup, and tooltip i takes the cube name of bar
        // i so each image sits over its own bar.
        for (int i = 0; i < 5; i++) {
            addTooltip(barChart, i, getCubeNames()[i]);
        }
    }

    private List<Map.Entry<String, Integer>> getSortedCounts() {
        long chickCount = RealmManager.getInstance().getRealm().where(Todo.class).equalTo("cube.thumbName", "chick").count();
        long seedCount = RealmManager.getInstance().getRealm().where(Todo.class).equalTo("cube.thumbName", "seed").count();
        long monsterCount = RealmManager.getInstance().getRealm().where(Todo.class).equalTo("cube.thumbName", "monster").count();
        long elkCount = RealmManager.getInstance().getRealm().where(Todo.class).equalTo("cube.thumbName", "elk").count();
        long jellyfishCount = RealmManager.getInstance().getRealm().where(Todo.class).equalTo("cube.thumbName", "jellyfish").count();
        long oopsCount = RealmManager.getInstance().getRealm().where(Todo.class).equalTo("cube.thumbName", "oops").count();
        long eccentricCount = RealmManager.getInstance().getRealm().where(Todo.class).equalTo("cube.thumbName", "eccentric").count();
        long batmanCount = RealmManager.getInstance().getRealm().where(Todo.class).equalTo("cube.thumbName", "batman").count();
        long robotCount = RealmManager.getInstance().getRealm().where(Todo.class).equalTo("cube.thumbName", "robot").count();
        long catCount = RealmManager.getInstance().getRealm().where(Todo.class).equalTo("cube.thumbName", "cat").count();

        // Keyed by thumbnail name, which addTooltip also uses as the drawable resource name.
        Map<String, Integer> counts = new HashMap<>();
        counts.put("chick", (int) chickCount);
        counts.put("seed", (int) seedCount);
        counts.put("monster", (int) monsterCount);
        counts.put("elk", (int) elkCount);
        counts.put("jellyfish", (int) jellyfishCount);
        counts.put("oops", (int) oopsCount);
        counts.put("eccentric", (int) eccentricCount);
        counts.put("batman", (int) batmanCount);
        counts.put("robot", (int) robotCount);
        counts.put("cat", (int) catCount);

        // Collections.sort is stable, so cubes with equal counts keep the HashMap's iteration
        // order, which is fixed but unspecified.
        List<Map.Entry<String, Integer>> sortedCounts = new ArrayList<>(counts.entrySet());

        Collections.sort(sortedCounts, EntryValueComparator.getInstance());

        return sortedCounts;
    }

    // Describes an ordering to sort by values descending
    static int compareByValueDesc(Map.Entry<String, Integer> l, Map.Entry<String, Integer> r) {
        // Negative when l has the larger count, so l sorts first; for counts l=5 and r=2 this
        // gives 2 - 5 = -3.
        return r.getValue() - l.getValue();
    }

    private void addTooltip(com.db.chart.view.ChartView barChart, int index, String name) {
        com.db.chart.view.Tooltip tooltip = new com.db.chart.view.Tooltip(ContextHolder.getContext(), R.layout.square_tooltip);

        // getIdentifier returns 0 when no drawable has this name, so the tooltip is then given no
        // background image.
        int id = ContextHolder.getResources().getIdentifier(name, "drawable", ContextHolder.getContext().getPackageName());

        tooltip.setBackgroundResource(id);

        // Enter and exit animations are set only on API 14 and later; older devices get no tooltip
        // animation from this method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Entering grows to full opacity and size and exiting shrinks to zero, each over 200
            // ms.
            PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1);
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1);

            tooltip.setEnterAnimation(alpha, scaleX, scaleY)
                    .setDuration(200);

            PropertyValuesHolder hideAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0);
            PropertyValuesHolder hideScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0);
            PropertyValuesHolder hideScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0);

            tooltip.setExitAnimation(hideAlpha, hideScaleX, hideScaleY)
                    .setDuration(200);
        }

        tooltip.setVerticalAlignment(com.db.chart.view.Tooltip.Alignment.BOTTOM_TOP);
        // A 25 dp square, converted to pixels for the screen density.
        tooltip.setDimensions((int) com.db.chart.Tools.fromDpToPx(25), (int) com.db.chart.Tools.fromDpToPx(25));

        tooltip.setMargins(0, (int) com.db.chart.Tools.fromDpToPx(10), 0, (int) com.db.chart.Tools.fromDpToPx(10));

        // Anchors the tooltip on bar index of the first data set, which is the single set that
        // setup adds.
        tooltip.prepare(barChart.getEntriesArea(0).get(index), 0);

        barChart.showTooltip(tooltip, true);
    }
}
