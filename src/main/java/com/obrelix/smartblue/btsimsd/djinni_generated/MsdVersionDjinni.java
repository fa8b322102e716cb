/*
 * Three-part version held as signed Java bytes, fixed at construction and returned as they are.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

public final class MsdVersionDjinni {
  /**
   * Java bytes are signed, so a stored bit pattern of 0xC8 reads and prints as -56, not 200; mask
   * with 0xFF to recover the unsigned value.
   */
  final byte main;

  final byte major;

  final byte minor;

  public MsdVersionDjinni(
          byte main,
          byte major,
          byte minor) {
    this.main = main;
    this.major = major;
    this.minor = minor;
  }

  public byte getMain() {
    return main;
  }

  public byte getMajor() {
    return major;
  }

  public byte getMinor() {
    return minor;
  }

  @Override
  public String toString() {
    return "MsdVersionDjinni{" +
            "main=" + main +
            "," + "major=" + major +
            "," + "minor=" + minor +
    "}";
  }

}
