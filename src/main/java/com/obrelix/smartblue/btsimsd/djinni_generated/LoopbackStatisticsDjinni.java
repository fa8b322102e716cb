/*
 * Immutable snapshot of three byte counters: queued for sending, sent, and received. They are
 * fixed at construction and read back through getters.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

public final class LoopbackStatisticsDjinni {
  /**
   * The three counters are independent ints, so nothing ties queued bytes to sent or received
   * bytes. Negative values are stored as given.
   */
  final int bytesInSendQueue;

  final int bytesSent;

  final int bytesReceived;

  public LoopbackStatisticsDjinni(
          int bytesInSendQueue,
          int bytesSent,
          int bytesReceived) {
    this.bytesInSendQueue = bytesInSendQueue;
    this.bytesSent = bytesSent;
    this.bytesReceived = bytesReceived;
  }

  public int getBytesInSendQueue() {
    return bytesInSendQueue;
  }

  public int getBytesSent() {
    return bytesSent;
  }

  public int getBytesReceived() {
    return bytesReceived;
  }

  @Override
  public String toString() {
    return "LoopbackStatisticsDjinni{" +
            "bytesInSendQueue=" + bytesInSendQueue +
            "," + "bytesSent=" + bytesSent +
            "," + "bytesReceived=" + bytesReceived +
    "}";
  }

}
