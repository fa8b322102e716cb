/*
 * Tracks the progress of one firmware update. reset leaves it confirmed, COMPLETED and SUCCESS;
 * start makes it unconfirmed and ONGOING; setPercentage records progress and returns the estimated
 * remaining milliseconds; complete returns it to COMPLETED with an outcome. Mutators and getCopy
 * lock on the instance and the plain getters do not, so getCopy is the way to read all fields as
 * one consistent snapshot. The asserts check this call order only when assertions are enabled.
 */
package com.obrelix.smartblue.domain.model.firmwareupdate;

import java.util.Calendar;

public class FirmwareUpdateStatus {

  public enum Status {
	COMPLETED,
	ONGOING
  }

  public enum CompletionStatus {
	SUCCESS,
	ABORTED,
	FAILED
  }


  private boolean confirmed;
  private Status status;
  private CompletionStatus completionStatus;
  private float percentage;

  /**
   * A value of 0 means no progress has been reported since start or reset; otherwise it holds
   * wall-clock milliseconds.
   */
  private long startTime;

  public FirmwareUpdateStatus() {
	reset();
  }

  protected FirmwareUpdateStatus(final FirmwareUpdateStatus model) {
	this.confirmed = model.confirmed;
	this.status = model.status;
	this.completionStatus = model.completionStatus;
	this.percentage = model.percentage;
	this.startTime = model.startTime;
  }

  public boolean isConfirmed() {
	return confirmed;
  }

  public Status getStatus() {
	return status;
  }

  public CompletionStatus getCompletionStatus() {
	return completionStatus;
  }

  public float getPercentage() {
	return percentage;
  }

  public FirmwareUpdateStatus getCopy() {
	synchronized (this) {
	  return new FirmwareUpdateStatus(this);
	}
  }

  public void reset() {
	synchronized (this) {
	  this.confirmed = true;
	  this.status = Status.COMPLETED;
	  this.completionStatus = CompletionStatus.SUCCESS;
	  // -1 marks unknown progress; getRemainingTime returns 0 for it.
	  this.percentage = -1;
	  this.startTime = 0;
	}
  }

  public void start() {
	synchronized (this) {
	  assert (this.status == Status.COMPLETED);
	  this.confirmed = false;
	  this.status = Status.ONGOING;
	  this.percentage = -1;
	  this.startTime = 0;
	}
  }

  public long setPercentage(float percentage) {
	synchronized (this) {
	  assert (this.status == Status.ONGOING);

	  // The start time is set when 0% is reported, or at the first report if it is above 0%.
	  if ((percentage == 0) || (this.startTime == 0))
		this.startTime = Calendar.getInstance().getTimeInMillis();

	  this.percentage = percentage;
	  // The estimate uses the percentage just stored, so the very first report gives 0 because no
	  // time has elapsed yet.
	  return getRemainingTime();
	}
  }

  public void complete(CompletionStatus completionStatus) {
	synchronized (this) {
	  assert (this.status == Status.ONGOING);

	  // confirmed is left false here; only reset sets it back to true.
	  this.status = Status.COMPLETED;
	  this.completionStatus = completionStatus;
	}
  }

  @Override
  public String toString() {
	final StringBuilder sb = new StringBuilder();
	sb.append("[");
	sb.append(getClass().getName());
	sb.append(": confirmed ");
	sb.append(isConfirmed());
	sb.append(", status ");
	sb.append(getStatus());
	sb.append(", completionStatus ");
	sb.append(getCompletionStatus());
	sb.append(", percentage ");
	sb.append(getPercentage());
	sb.append("]");
	return sb.toString();
  }

  public long getRemainingTime() {
	synchronized (this) {
	  long remaining = 0;

	  // Only an ongoing update with progress above 0 is estimated, which also keeps 100F /
	  // percentage away from zero and the -1 marker.
	  if ((this.status == Status.ONGOING) && (getPercentage() > 0)) {
		final long now = Calendar.getInstance().getTimeInMillis();
		final long time = now - this.startTime;
		if (time > 0) {
		  // Linear extrapolation of elapsed time: 60000 ms elapsed at 25% gives 60000 * (4 - 1) =
		  // 180000 ms left, and 100% gives 0.
		  remaining = (long) ((double) time * ((100F / getPercentage()) - 1));
		}
	  }
	  return remaining;
	}
  }

}
