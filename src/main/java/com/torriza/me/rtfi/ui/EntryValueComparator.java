/*
 * Orders map entries by their integer value, largest first, by delegating to
 * CubeBarChart.compareByValueDesc; it holds no state, so one shared instance serves every sort.
 */
package com.torriza.me.rtfi.ui;

import java.util.Comparator;
import java.util.Map;

/**
 * Singleton comparator of cube counts, highest first.
 */
final class EntryValueComparator implements Comparator<Map.Entry<String, Integer>> {
  private static final EntryValueComparator INSTANCE = new EntryValueComparator();

  private EntryValueComparator() {
  }

  public static Comparator<Map.Entry<String, Integer>> getInstance() {
    return INSTANCE;
  }

  @Override public int compare(Map.Entry<String, Integer> l, Map.Entry<String, Integer> r) {
    return CubeBarChart.compareByValueDesc(l, r);
  }
}
