/*
 * Event reporting transfer progress as a single int, set at construction and read through
 * getProgress.
 */
package com.obrelix.smartblue.domain.events.sensormenu;

public class FileTransferStatusChangedEvent {
    int progress;

    public FileTransferStatusChangedEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
