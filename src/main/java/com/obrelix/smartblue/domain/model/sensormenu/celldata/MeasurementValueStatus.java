package com.obrelix.smartblue.domain.model.sensormenu.celldata;

/**
 * Maps a stored number to a constant by declaration order, so reordering the constants changes
 * what each number means.
 */
public enum MeasurementValueStatus {
  UNAVAILABLE,
  GOOD,
  UNCERTAIN,
  BAD;

  /**
   * For example, 3 returns BAD and 4 throws IllegalStateException.
   */
  public static MeasurementValueStatus fromOrdinal(int ordinal)
  {
    if (ordinal >= values().length) {
      throw new IllegalStateException("illegal MeasurementValueStatus enum ordinal " + ordinal);
    }
    return values()[ordinal];
  }
}
