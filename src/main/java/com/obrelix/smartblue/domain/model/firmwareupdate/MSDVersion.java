/*
 * Three-part version made of signed bytes, with a zero-padded display form. Unlike its holders, it
 * is mutable through set, so every object sharing one instance sees the change.
 */
package com.obrelix.smartblue.domain.model.firmwareupdate;

public class MSDVersion {

  private byte main;
  private byte major;
  private byte minor;

  public byte getMain() {
	return main;
  }

  public byte getMajor() {
	return major;
  }

  public byte getMinor() {
	return minor;
  }

  public MSDVersion(byte main, byte major, byte minor) {
	this.main = main;
	this.major = major;
	this.minor = minor;
  }

  public String getFormattedVersionToDisplay() {
	// Each part is padded to two digits, e.g. 1, 2, 3 gives "01.02.03"; a negative byte such as -1
	// shows as "-1".
	return (String.format("%02d", getMain()) + "." + String.format("%02d", getMajor()) + "." + String.format("%02d", getMinor()));
  }

  public void set(byte main, byte major, byte minor) {
	this.main = main;
	this.major = major;
	this.minor = minor;
  }

  @Override
  public String toString() {
	final StringBuilder sb = new StringBuilder();
	sb.append("[");
	sb.append(getClass().getName());
	sb.append(" main ");
	sb.append(getMain());
	sb.append(", major ");
	sb.append(getMajor());
	sb.append(", minor ");
	sb.append(getMinor());
	sb.append("]");
	return sb.toString();
  }
}
