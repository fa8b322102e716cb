/*
 * Turns a view model's optional device help into a one-line string, or a blank one when there is
 * no help.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.ListItemViewModel;
import com.obrelix.smartblue.domain.model.sensormenu.help.DeviceMenuHelp;
import com.obrelix.smartblue.domain.model.sensormenu.help.HelpItem;
import com.obrelix.smartblue.domain.model.sensormenu.help.HelpLine;
import com.obrelix.smartblue.domain.model.sensormenu.help.TextHelpItem;

public class SingleLineHelpTextExtractor {

    /**
     * Only the first item of the first help line counts, and only if it is a TextHelpItem. No
     * help, no lines, an empty first line or a non-text first item all give an empty string. For
     * example, a first line whose only item is not text yields blank even if later lines hold
     * text.
     */
    public static String getHelpTextOrBlankIfNotAvailable(ListItemViewModel<?, ?, ?> viewModel) {
        String helpText = "";
        if (viewModel.getDeviceMenuHelp().isPresent()) {
            DeviceMenuHelp deviceMenuHelp = viewModel.getDeviceMenuHelp().get();
            //Use the first help item of the first line as single line help text
            if (deviceMenuHelp.getHelpLines().size() > 0 && deviceMenuHelp.getHelpLines().get(0).getHelpItemsOfRow().size() > 0) {
                HelpItem firstHelpItem = deviceMenuHelp.getHelpLines().get(0).getHelpItemsOfRow().get(0);
                if (firstHelpItem instanceof TextHelpItem) {
                    TextHelpItem textHelpItem = (TextHelpItem) firstHelpItem;

                    //TODO check how to to it also with Translations
                    helpText = textHelpItem.getText();

                }
            }
        }
        return helpText;
    }
}
