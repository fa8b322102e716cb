/*
 * Converts help content from the native bridge into the domain DeviceMenuHelp model. Items are
 * walked in order and grouped into HelpLine rows, with each line-break item closing the current
 * row. Each non-break item is turned into a domain HelpItem by a type-specific mapper from a
 * static table, and alignment and font size are then copied onto it. Images go through
 * MSDImageMapper.
 */
package com.obrelix.smartblue.btsimsd.msd;

import com.obrelix.smartblue.btsimsd.djinni_generated.EHelpElementTypeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.HelpContentDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.HelpItemDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.MSDImageDjinni;
import com.obrelix.smartblue.domain.model.sensormenu.help.DeviceMenuHelp;
import com.obrelix.smartblue.domain.model.sensormenu.help.HelpItem;
import com.obrelix.smartblue.domain.model.sensormenu.help.HelpLine;
import com.obrelix.smartblue.domain.model.sensormenu.help.ImageHelpItem;
import com.obrelix.smartblue.domain.model.sensormenu.help.TextHelpItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceMenuHelpMapper {

    /**
     * Holds only the text and image types. For any other type, such as a line break, the lookup
     * returns null and mapHelpItemDjinni throws a NullPointerException, so callers must filter
     * those types out first.
     */
    private static final Map<EHelpElementTypeDjinni, HelpItemMapper> FACTORY_MAP;

    static {
        FACTORY_MAP = new HashMap<>();
        FACTORY_MAP.put(EHelpElementTypeDjinni.E_HET_TEXT, new TextPageHelpItemMapper()
        );
        FACTORY_MAP.put(EHelpElementTypeDjinni.E_HET_IMAGE, new ImagePageHelpItemMapper());
    }

    private DeviceMenuHelpMapper() {
    }

    /**
     * Converts help content to help lines, starting a new line at each line break item.
     *
     * @param helpContent The help content.
     * @return The device menu help.
     */
    static DeviceMenuHelp mapHelpContentDjinni(HelpContentDjinni helpContent) {
        // A row is emitted at every line break even when it is empty. Example: [text, break,
        // break, image] gives rows [text], [], [image]. [text, break] gives one row, and the flag
        // stops a second, empty row from being added at the end.
        DeviceMenuHelp deviceMenuHelp = DeviceMenuHelp.empty();

        // True while the current row holds items that have not yet been added as a HelpLine.
        boolean isHelpItemListNotAddedToDeviceMenuHelp = false;
        List<HelpItem> helpItemsOfRow = new ArrayList<>();

        for (HelpItemDjinni helpItemDjinni : helpContent.getHelpItems()) {
            if (helpItemDjinni.getType().equals(EHelpElementTypeDjinni.E_HET_LINEBREAK)) {
                deviceMenuHelp.addHelpLine(new HelpLine(helpItemsOfRow));

                isHelpItemListNotAddedToDeviceMenuHelp = false;
                // A new list is needed because the previous one now belongs to the HelpLine that
                // was just added.
                helpItemsOfRow = new ArrayList<>();
            } else {
                isHelpItemListNotAddedToDeviceMenuHelp = true;

                HelpItem helpItem = mapHelpItemDjinni(helpItemDjinni);
                helpItemsOfRow.add(helpItem);
            }
        }

        // Adds the last row when the content does not end with a line break.
        if (isHelpItemListNotAddedToDeviceMenuHelp) {
            deviceMenuHelp.addHelpLine(new HelpLine(helpItemsOfRow));
        }

        return deviceMenuHelp;
    }

    public static HelpItem mapHelpItemDjinni(HelpItemDjinni helpItemDjinni) {
        HelpItem helpItem = FACTORY_MAP.get(helpItemDjinni.getType()).mapHelpItem(helpItemDjinni);

        // Alignment values without a case leave the item's alignment at whatever default the
        // HelpItem constructor set. The font-size switch below behaves the same way.
        switch (helpItemDjinni.getAlignment()) {
            case E_HEA_LEFT:
                helpItem.setAlignment(HelpItem.HelpItemAlignment.LEFT);
                break;
            case E_HEA_CENTER:
                helpItem.setAlignment(HelpItem.HelpItemAlignment.CENTER);
                break;
            case E_HEA_RIGHT:
                helpItem.setAlignment(HelpItem.HelpItemAlignment.RIGHT);
                break;
        }

        switch (helpItemDjinni.getFontSize()) {
            case E_HEFS_SMALL:
                helpItem.setFontSize(HelpItem.HelpItemFontSize.SMALL);
                break;
            case E_HEFS_MEDIUM:
                helpItem.setFontSize(HelpItem.HelpItemFontSize.MEDIUM);
                break;
            case E_HEFS_LARGE:
                helpItem.setFontSize(HelpItem.HelpItemFontSize.LARGE);
                break;
        }
        return helpItem;
    }

    /**
     * Keeps the input order. Each element follows the same rules as mapHelpItemDjinni, so
     * line-break items here fail too.
     */
    public static List<HelpItem> mapHelpItemsDjinni(List<HelpItemDjinni> helpItemsDjinni) {
        List<HelpItem> helpItems = new ArrayList<>(helpItemsDjinni.size());

        for (HelpItemDjinni helpItemDjinni : helpItemsDjinni) {
            helpItems.add(DeviceMenuHelpMapper.mapHelpItemDjinni(helpItemDjinni));
        }

        return helpItems;
    }

    private static class TextPageHelpItemMapper extends HelpItemMapper {
        @Override
        public HelpItem mapHelpItem(HelpItemDjinni helpItemDjinni) {
            return new TextHelpItem(helpItemDjinni.getText());
        }
    }

    private static class ImagePageHelpItemMapper extends HelpItemMapper {
        @Override
        public HelpItem mapHelpItem(HelpItemDjinni helpItemDjinni) {
            // A null image is allowed: MSDImageMapper.mapImage turns it into a NoneImage.
            MSDImageDjinni image = helpItemDjinni.getImage();
            return new ImageHelpItem(MSDImageMapper.mapImage(image));
        }
    }


    abstract static class HelpItemMapper {
        public abstract HelpItem mapHelpItem(HelpItemDjinni helpItemDjinni);
    }
}
