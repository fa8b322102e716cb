/*
 * Wraps a ListItemCategory as a section header row that uses the settings category layout.
 */
package com.obrelix.smartblue.app.gui.firmwareupload.viewmodels;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.firmwareupload.models.ListItem;
import com.obrelix.smartblue.app.gui.firmwareupload.models.ListItemCategory;

public class CategoryViewModel extends BaseViewModel {

    public CategoryViewModel(ListItem listItem) {
        super(listItem);
        assert(listItem instanceof ListItemCategory);
    }

    @Override
    public int getViewType() {
        return R.layout.settings_category_app_info;
    }

    /**
     * The section title and the text both come from the category's single text, so these two
     * getters always return the same string.
     */
    public String getSectionTitle() {
        return ((ListItemCategory)getListItem()).getText();
    }

    public String getText() {
        return ((ListItemCategory)getListItem()).getText();
    }
}
