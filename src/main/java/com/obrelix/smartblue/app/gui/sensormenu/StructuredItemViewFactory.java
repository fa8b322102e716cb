/*
 * Turns help items and structured sensor-menu items into Android views. convertToStructuredItem
 * copies a HelpItem into the matching StructuredItem and translates its enums by ordinal. The
 * createStructuredItemView overloads then pick a builder by item type. Images become an ImageView
 * capped at 800 by 800 pixels, and text becomes a TextView inflated from a layout chosen by font
 * size; both are aligned as the item says. Items that are neither text nor image make the view
 * builders throw.
 */
package com.obrelix.smartblue.app.gui.sensormenu;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.utils.DeviceImageCreator;
import com.obrelix.smartblue.domain.model.sensormenu.StructuredAlignableItem;
import com.obrelix.smartblue.domain.model.sensormenu.StructuredImageItem;
import com.obrelix.smartblue.domain.model.sensormenu.StructuredItem;
import com.obrelix.smartblue.domain.model.sensormenu.StructuredTextItem;
import com.obrelix.smartblue.domain.model.sensormenu.help.HelpItem;
import com.obrelix.smartblue.domain.model.sensormenu.help.ImageHelpItem;
import com.obrelix.smartblue.domain.model.sensormenu.help.TextHelpItem;

import org.apache.commons.lang3.StringUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class StructuredItemViewFactory {

    /**
     * Pixel limits passed to setMaxWidth and setMaxHeight.
     */
    private final static int MAX_WIDTH = 800;
    private final static int MAX_HEIGHT = 800;

    public static StructuredItem convertToStructuredItem(HelpItem helpItem){
        // Stays null when helpItem is null or is neither a text nor an image help item, since
        // instanceof is false in both cases.
        StructuredItem structuredItem = null;
        if (helpItem instanceof TextHelpItem){
            TextHelpItem textHelpItem = (TextHelpItem) helpItem;
            StructuredTextItem textItem = new StructuredTextItem();
            structuredItem=textItem;
            // Maps by ordinal, so both enums must declare their constants in the same order; the
            // help alignment with ordinal 1 becomes ItemAlignment.values()[1], and an ordinal past
            // the end throws ArrayIndexOutOfBoundsException.
            textItem.setAlignment(StructuredAlignableItem.ItemAlignment.values()[textHelpItem.getAlignment().ordinal()]);
            textItem.setText(textHelpItem.getText());
            // The same ordinal mapping applies to font size, with the same ordering rule.
            textItem.setFontSize(StructuredTextItem.FontSize.values()[textHelpItem.getFontSize().ordinal()]);
        }else if (helpItem instanceof ImageHelpItem){
            ImageHelpItem imageHelpItem = (ImageHelpItem) helpItem;
            StructuredImageItem imageItem = new StructuredImageItem(imageHelpItem.getImage());
            structuredItem=imageItem;
            imageItem.setAlignment(StructuredAlignableItem.ItemAlignment.values()[imageHelpItem.getAlignment().ordinal()]);
        }
        return structuredItem;
    }

    public static View createStructuredItemView(Context context, HelpItem helpItem) {
        // A null result from the conversion matches neither branch below and ends in the
        // exception.
        StructuredItem structuredItem = convertToStructuredItem(helpItem);
        View structuredItemView;
        if (structuredItem instanceof StructuredTextItem) {
            StructuredTextItem structuredTextItem = (StructuredTextItem) structuredItem;
            structuredItemView = createStructuredTextItemView(context, structuredTextItem);
        } else if (structuredItem instanceof StructuredImageItem) {
            StructuredImageItem structuredImageItem = (StructuredImageItem) structuredItem;
            structuredItemView = createStructuredImageItemView(context, structuredImageItem);
        } else {
            throw new RuntimeException("");
        }
        return structuredItemView;
    }

    /**
     * Same dispatch as the HelpItem overload, for items that are already structured.
     */
    public static View createStructuredItemView(Context context, StructuredItem structuredItem) {
        View structuredItemView;
        if (structuredItem instanceof StructuredTextItem) {
            StructuredTextItem structuredTextItem = (StructuredTextItem) structuredItem;
            structuredItemView = createStructuredTextItemView(context, structuredTextItem);
        } else if (structuredItem instanceof StructuredImageItem) {
            StructuredImageItem structuredImageItem = (StructuredImageItem) structuredItem;
            structuredItemView = createStructuredImageItemView(context, structuredImageItem);
        } else {
            throw new RuntimeException("");
        }
        return structuredItemView;
    }

    public static View createStructuredImageItemView(Context context, StructuredImageItem structuredImageItem) {
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(DeviceImageCreator.createImage(context, structuredImageItem.getImage(), null, DeviceImageCreator.ImageSize.LARGE));
        // Needed for the max size below to take effect. Set before the scale type, since it resets it.
        imageView.setAdjustViewBounds(true);

        // Any alignment not handled below keeps ImageView's default scale type.
        switch (structuredImageItem.getAlignment()) {
            case LEFT:
                imageView.setScaleType(ImageView.ScaleType.FIT_START);
                break;
            case CENTER:
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
            case RIGHT:
                imageView.setScaleType(ImageView.ScaleType.FIT_END);
                break;
            default:
                break;
        }

        // Because view bounds are adjusted, the aspect ratio is kept; for example, a 1600 by 1200
        // image is shown at 800 by 600.
        imageView.setMaxHeight(MAX_HEIGHT);
        imageView.setMaxWidth(MAX_WIDTH);

        return imageView;
    }

    public static View createStructuredTextItemView(Context context, StructuredTextItem structuredTextItem) {
        TextView textView;
        switch (structuredTextItem.getFontSize()) {
            case SMALL:
                // Wrapping the context lets Calligraphy apply the custom fonts set in the layout.
                // Inflating with a null root skips the root's layout parameters, so the caller
                // supplies them when it adds the view.
                LayoutInflater layoutInflater = LayoutInflater.from(CalligraphyContextWrapper.wrap(context));
                textView = (TextView) layoutInflater.inflate(R.layout.structured_content_text_small, null);
                break;
            case MEDIUM:
                LayoutInflater layoutInflater2 = LayoutInflater.from(CalligraphyContextWrapper.wrap(context));
                textView = (TextView) layoutInflater2.inflate(R.layout.structured_content_text_medium, null);
                break;
            case LARGE:
                LayoutInflater layoutInflater3 = LayoutInflater.from(CalligraphyContextWrapper.wrap(context));
                textView = (TextView) layoutInflater3.inflate(R.layout.structured_content_text_large, null);
                break;
            default:
                // A size with no layout falls back to a plain TextView without the layout's
                // styling or the Calligraphy wrapper.
                textView = new TextView(context);
                break;
        }

        switch (structuredTextItem.getAlignment()) {
            case LEFT:
                // START and END follow the layout direction, so in a right-to-left locale LEFT
                // aligns text to the right edge.
                textView.setGravity(Gravity.START);
                break;
            case CENTER:
                textView.setGravity(Gravity.CENTER);
                break;
            case RIGHT:
                textView.setGravity(Gravity.END);
                break;
            default:
                break;
        }
        // trimToEmpty turns null into an empty string and strips surrounding whitespace, so "  Hi
        // \n" is shown as "Hi".
        textView.setText(StringUtils.trimToEmpty(structuredTextItem.getText()));

        return textView;
    }

}
