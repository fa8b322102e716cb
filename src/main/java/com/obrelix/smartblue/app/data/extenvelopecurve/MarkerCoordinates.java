/*
 * Holds an immutable marker position where either axis may be absent, built through the
 * constructors or the two static factories that leave one axis out.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve;

import com.google.common.base.Optional;

public class MarkerCoordinates {

  private final Optional<Float> x;
  private final Optional<Float> y;

  public static final MarkerCoordinates withAbsentX(float y) {
    return new MarkerCoordinates(Optional.<Float> absent(), Optional.of(Float.valueOf(y)));
  }

  public static final MarkerCoordinates withAbsentY(float x) {
    return new MarkerCoordinates(Optional.of(Float.valueOf(x)), Optional.<Float> absent());
  }

  private MarkerCoordinates(Optional<Float> x, Optional<Float> y) {
    this.x = x;
    this.y = y;
  }

  public MarkerCoordinates() {
    this.x = Optional.absent();
    this.y = Optional.absent();
  }

  public MarkerCoordinates(float x) {
    this.x = Optional.of(Float.valueOf(x));
    this.y = Optional.absent();
  }

  public MarkerCoordinates(float x, float y) {
    this.x = Optional.of(Float.valueOf(x));
    this.y = Optional.of(Float.valueOf(y));
  }

  public Optional<Float> getX() {
    return x;
  }

  public Optional<Float> getY() {
    return y;
  }

  @Override
  public String toString() {
    // x is checked first, so any instance without x, including one made by withAbsentX, prints as
    // empty even when y is set.
    if (x.isPresent() == false) {
      return "[MarkerCoordinates empty]";
    }
    else if (y.isPresent() == false) {
      // %f prints six decimals, so x = 2.5 gives "[MarkerCoordinates X: {2.500000}, Y: empty]".
      return String.format("[MarkerCoordinates X: {%f}, Y: empty]", x.get());
    }
    else {
      return String.format("[MarkerCoordinates X: {%f}, Y: {%f}]", x.get(), y.get());
    }
  }

}
