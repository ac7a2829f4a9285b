package com.torriza.me.rtfi.ui;

import java.util.Comparator;
import java.util.Map;

/**
 * Raw-typed singleton comparator. It casts both arguments, so it only suits lists of
 * Map.Entry<String, Integer>.
 */
final class EntryValueComparator implements Comparator{
  private static final EntryValueComparator INSTANCE = new EntryValueComparator();

  private EntryValueComparator() {
  }

  public static Comparator getInstance() {
    return INSTANCE;
  }

  @Override public int compare(Object l, Object r) {
    return CubeBarChart.compareByValueDesc((Map.Entry<String, Integer>) l, (Map.Entry<String, Integer>) r);
  }
}
