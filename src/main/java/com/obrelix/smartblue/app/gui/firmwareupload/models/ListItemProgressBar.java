/*
 * Holds the progress value and remaining time for a progress bar row. Both the constructor and
 * setProgress assign the two values together.
 */
package com.obrelix.smartblue.app.gui.firmwareupload.models;

/**
 * Model to represent the state of a progress bar
 */
public class ListItemProgressBar extends ListItem {
    private int progress = 0;
    private long remainingTime = 0;

    public ListItemProgressBar(PageContainer pageContainer, int progress, long remainingTime) {
        super(pageContainer);
        this.progress = progress;
        this.remainingTime = remainingTime;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * There is no setter for one value alone, so each update supplies both.
     */
    public void setProgress(final int progress, final long remainingTime) {
        this.progress = progress;
        this.remainingTime = remainingTime;
    }
}
