/*
 * Turns a help item into an Android view by looking up a factory keyed by the item's exact runtime
 * class. Text items become styled TextViews, and image items become ImageViews. The static
 * initializer fills the map once with the two nested factories, and getPageHelpView dispatches
 * through it. The raw map value type lets a plain HelpItem reach the typed createPageHelpItemView.
 */
package com.obrelix.smartblue.app.gui.sensormenu.help;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.utils.DeviceImageCreator;
import com.obrelix.smartblue.domain.model.sensormenu.help.HelpItem;
import com.obrelix.smartblue.domain.model.sensormenu.help.ImageHelpItem;
import com.obrelix.smartblue.domain.model.sensormenu.help.TextHelpItem;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public abstract class DeviceMenuHelpItemViewFactory<T extends HelpItem>
{
    /**
     * Lookup uses the exact runtime class, so a subclass of TextHelpItem or ImageHelpItem finds no
     * entry and is rejected.
     */
    private static final Map<Class<? extends HelpItem>, DeviceMenuHelpItemViewFactory> PAGE_HELP_ITEM_VIEW_CREATOR_MAP = new HashMap<Class<? extends HelpItem>, DeviceMenuHelpItemViewFactory>();

    static
    {
        PAGE_HELP_ITEM_VIEW_CREATOR_MAP.put(TextHelpItem.class, new TextDeviceMenuHelpItemViewFactory());
        PAGE_HELP_ITEM_VIEW_CREATOR_MAP.put(ImageHelpItem.class, new ImageDeviceMenuHelpItemViewFactory());
    }

    public static View getPageHelpView(Context context, HelpItem pageHelpItem)
    {
        // Rejects unregistered types with their simple name instead of failing on a null factory;
        // a null pageHelpItem already throws on getClass here.
        if (!PAGE_HELP_ITEM_VIEW_CREATOR_MAP.containsKey(pageHelpItem.getClass()))
        {
            throw new IllegalArgumentException("HelpItem type " + pageHelpItem.getClass().getSimpleName() + " not registered in Map");
        }
        return PAGE_HELP_ITEM_VIEW_CREATOR_MAP.get(pageHelpItem.getClass()).createPageHelpItemView(context, pageHelpItem);
    }

    /**
     * Each registered subclass implements this for the single HelpItem type it is keyed under.
     */
    abstract View createPageHelpItemView(Context context, T pageHelpItem);

    private static class TextDeviceMenuHelpItemViewFactory extends DeviceMenuHelpItemViewFactory<TextHelpItem>
    {

        @Override
        public View createPageHelpItemView(Context context, TextHelpItem pageHelpItem)
        {
            TextView helpItemView = new TextView(context);
            // setTextAppearance(int) exists only from API 23 (M); older versions need the overload
            // that takes a Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                helpItemView.setTextAppearance(R.style.SB_SensorMenu_PageHelp_TableRow);
            }
            else
            {
                //noinspection deprecation
                helpItemView.setTextAppearance(context, R.style.SB_SensorMenu_PageHelp_TableRow);
            }

            // START and END are relative gravities, so left and right follow the layout direction;
            // any other alignment keeps the TextView's default gravity.
            switch (pageHelpItem.getAlignment())
            {
            case LEFT:
                helpItemView.setGravity(Gravity.START);
                break;
            case CENTER:
                helpItemView.setGravity(Gravity.CENTER);
                break;
            case RIGHT:
                helpItemView.setGravity(Gravity.END);
                break;
            default:
                break;
            }
            // trimToEmpty turns a null text into an empty string and strips surrounding
            // whitespace, e.g. "  Hi " becomes "Hi".
            helpItemView.setText(StringUtils.trimToEmpty(pageHelpItem.getText()));
            return helpItemView;
        }
    }

    private static class ImageDeviceMenuHelpItemViewFactory extends DeviceMenuHelpItemViewFactory<ImageHelpItem>
    {

        @Override
        public View createPageHelpItemView(Context context, ImageHelpItem pageHelpItem)
        {
            ImageView helpItemView = new ImageView(context);
            Drawable image = DeviceImageCreator.createImage(context, pageHelpItem.getImage(), null, DeviceImageCreator.ImageSize.LARGE);
            helpItemView.setImageDrawable(image);
            // Needed for the max size below; set before the scale type, since it resets it.
            helpItemView.setAdjustViewBounds(true);
            // The FIT_* scale types keep the aspect ratio and place the scaled image at the start,
            // center or end, matching the item's alignment; other values keep the default scale
            // type.
            switch (pageHelpItem.getAlignment())
            {
            case LEFT:
                helpItemView.setScaleType(ScaleType.FIT_START);
                break;
            case CENTER:
                helpItemView.setScaleType(ScaleType.FIT_CENTER);
                break;
            case RIGHT:
                helpItemView.setScaleType(ScaleType.FIT_END);
                break;
            default:
                break;
            }
            // setMaxHeight and setMaxWidth take pixels, so the cap is 800 px on every screen
            // density.
            helpItemView.setMaxHeight(800);
            helpItemView.setMaxWidth(800);
            return helpItemView;
        }

    }
}
