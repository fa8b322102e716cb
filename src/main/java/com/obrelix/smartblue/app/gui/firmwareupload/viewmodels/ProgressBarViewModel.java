/*
 * Connects a progress bar row to its ListItemProgressBar. setProgress writes a progress value and
 * a millisecond time into the item, and the getters read back the stored progress and remaining
 * time for binding.
 */
package com.obrelix.smartblue.app.gui.firmwareupload.viewmodels;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.firmwareupload.models.ListItem;
import com.obrelix.smartblue.app.gui.firmwareupload.models.ListItemProgressBar;

public class ProgressBarViewModel extends BaseViewModel {

    public ProgressBarViewModel(ListItem listItem) {
        super(listItem);

        assert(listItem instanceof ListItemProgressBar);
    }

    public int getViewType() {
        return R.layout.progress_bar_listrow;
    }

    /**
     * Nothing is kept in the view model, so any view model wrapping the same item sees the update.
     */
    public void setProgress(int progress, long milliSeconds) {
        ((ListItemProgressBar)getListItem()).setProgress(progress, milliSeconds);
    }

    public int getProgress() {
        return ((ListItemProgressBar)getListItem()).getProgress();
    }

    public long getRemainingTime() { return ((ListItemProgressBar)getListItem()).getRemainingTime();  }
}
