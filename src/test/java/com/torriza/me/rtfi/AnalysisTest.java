package com.torriza.me.rtfi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.db.chart.model.ChartSet;
import com.db.chart.view.ChartView;
import com.torriza.me.rtfi.data.TaskRepository;
import com.torriza.me.rtfi.model.Cube;
import com.torriza.me.rtfi.model.Todo;
import com.torriza.me.rtfi.ui.WeeklyBarChart;
import com.torriza.me.rtfi.ui.WeeklyStats;
import com.torriza.me.rtfi.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

/** WilliamChart's animations read System.currentTimeMillis: instrumented, they follow Robolectric's clock. */
@Config(instrumentedPackages = "com.db.chart")
public class AnalysisTest extends AppTestCase {

    @Test
    public void analysisTabChartsTheLastSevenDays() {
        MainActivity main = launchMain();
        showTab(main, 2);
        assertEquals(main.getString(R.string.no_todo), text(main, R.id.average_count));
        assertEquals(View.GONE, main.findViewById(R.id.word).getVisibility());

        showTab(main, 0);
        createTodo(main, "Read", 1);
        createTodo(main, "Write", 9);
        TaskRepository.getInstance().markDone(TaskRepository.getInstance().findAllTodos().get(0));
        // cube, created and completed days ago (0: still pending)
        store("cat", ago(1), ago(1));
        store("cat", ago(2), ago(0));
        store("cat", ago(5), ago(5));
        store("cat", ago(5), 0);
        store("seed", ago(2), ago(2));
        store("seed", ago(5), ago(3));
        store("seed", ago(6), 0);
        store("robot", ago(2), 0);
        store("robot", ago(4), ago(4));
        store("robot", ago(6), ago(6));
        store("elk", ago(4), ago(0));
        store("elk", ago(5), 0);
        store("chick", ago(6), ago(2));
        showTab(main, 2);

        ChartSet created = chart(main, R.id.chart2).getData().get(0);
        assertArrayEquals(new float[]{3, 4, 2, 0, 3, 1, 2}, values(created), 0);
        assertEquals("2.1", text(main, R.id.average_count));

        ChartView cubeChart = chart(main, R.id.chart3);
        String[] cubes = {"cat", "seed", "robot", "elk", "chick"};
        for (int i = 0; i < cubes.length; i++) {
            assertEquals(cubes[i], cubeChart.getData().get(0).getLabel(i));
            // Each bar's child view takes as its background the drawable whose resource entry name
            // is the cube's thumb name.
            int tooltipBackground = shadowOf(cubeChart.getChildAt(i).getBackground()).getCreatedFromResId();
            assertEquals(cubes[i], main.getResources().getResourceEntryName(tooltipBackground));
        }

        ChartView weekly = chart(main, R.id.chart7);
        assertArrayEquals(new float[]{1, 1, 1, 1, 2, 1, 3}, values(weekly.getData().get(0)), 0);
        // Bar 4 is two days ago, whose value is 2; tapping its centre shows that value at full
        // opacity.
        Rect bar = weekly.getEntriesArea(0).get(4);
        tap(weekly, bar.centerX(), bar.centerY());
        assertEquals("2", text(main, R.id.value));
        assertEquals(1f, main.findViewById(R.id.value).getAlpha(), 0);
        // A tap on the chart's last pixel corner hides the value label by fading its alpha to 0.
        tap(weekly, weekly.getWidth() - 1, weekly.getHeight() - 1);
        assertEquals(0f, main.findViewById(R.id.value).getAlpha(), 0);
    }

    @Test
    public void weekEndsTodayAndLeavesOutTodosAWeekOld() {
        // Exactly seven days before now lies outside a window that ends today, while ago(6) falls
        // on its first day.
        long weekAgo = System.currentTimeMillis() - 7 * 86400000L;
        store("elk", weekAgo, weekAgo);
        store("elk", ago(6), ago(6));
        float[] firstDayOnly = {1, 0, 0, 0, 0, 0, 0};
        assertArrayEquals(firstDayOnly, new WeeklyStats().weeklyValues(), 0);
        // WeeklyStats and WeeklyBarChart must agree on both the values and the labels.
        assertArrayEquals(firstDayOnly, new WeeklyBarChart().weeklyValues(), 0);

        SimpleDateFormat weekday = new SimpleDateFormat("EEE", Locale.ENGLISH);
        String[] names = new String[7];
        for (int i = 0; i < 7; i++) {
            // Labels are English short weekday names, from six days ago up to today.
            names[i] = weekday.format(ago(6 - i));
        }
        assertArrayEquals(names, new WeeklyStats().weekDayLabels());
        assertArrayEquals(names, new WeeklyBarChart().weekDayLabels());
    }

    /** Stores a todo as the app does, with the given creation and (if not 0) completion time. */
    private static void store(String cube, long created, long done) {
        Todo todo = new Todo();
        todo.setId(UUID.randomUUID().toString());
        todo.setName(cube);
        todo.setCube(new Cube());
        todo.getCube().setId(UUID.randomUUID().toString());
        todo.getCube().setThumbName(cube);
        todo.setPosition(-1);
        todo.setCreateDate(created);
        if (done != 0) {
            todo.setIsDone(true);
            todo.setFinishDate(done);
        }
        TaskRepository.getInstance().insertTodo(todo);
    }

    private static long ago(int days) {
        Calendar calendar = Calendar.getInstance();
        // Moves the date back while keeping the time of day; ago(0) is the current moment.
        calendar.add(Calendar.DATE, -days);
        return calendar.getTimeInMillis();
    }

    private static void showTab(MainActivity main, int page) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(page);
        // Five seconds of looper time let the page change and the chart animations run to their
        // end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static void tap(View view, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time form a tap; the second of idling lets the
        // value label's fade finish.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static float[] values(ChartSet set) {
        float[] values = new float[set.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = set.getValue(i);
        }
        return values;
    }

    private static ChartView chart(MainActivity main, int id) {
        return (ChartView) main.findViewById(id);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
