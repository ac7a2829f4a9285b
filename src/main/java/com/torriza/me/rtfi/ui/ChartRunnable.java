/*
 * Runnable that, when run, has a CubeBarChart add its cube tooltips to the given chart view; setup
 * uses it as the bar animation's end action.
 */
package com.torriza.me.rtfi.ui;

final class ChartRunnable implements Runnable{
  private final CubeBarChart chart;
  private final com.db.chart.view.ChartView barChart;

  private ChartRunnable(CubeBarChart chart, com.db.chart.view.ChartView barChart) {
    this.chart = chart;
    this.barChart = barChart;
  }

  public static Runnable create(CubeBarChart chart, com.db.chart.view.ChartView barChart) {
    return new ChartRunnable(chart, barChart);
  }

  @Override public void run() {
    chart.addTooltips(barChart);
  }
}
