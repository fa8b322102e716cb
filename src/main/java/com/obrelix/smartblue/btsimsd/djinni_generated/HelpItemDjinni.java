/*
 * Describes one element of help content: its element type, text, image, alignment and font size,
 * all fixed at construction and exposed through getters.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

public final class HelpItemDjinni {
    /**
     * The type sits beside text and image, but nothing here ties one to the other, so an item can
     * carry both, either, or neither.
     */
    final EHelpElementTypeDjinni type;
    final String text;
    final MSDImageDjinni image;
    final EHelpElementAlignmentTypeDjinni alignment;
    final EHelpElementFontSizeTypeDjinni fontSize;

    public HelpItemDjinni(EHelpElementTypeDjinni type, String text, MSDImageDjinni image, EHelpElementAlignmentTypeDjinni alignment, EHelpElementFontSizeTypeDjinni fontSize) {
        this.type = type;
        this.text = text;
        this.image = image;
        this.alignment = alignment;
        this.fontSize = fontSize;
    }

    public EHelpElementTypeDjinni getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public MSDImageDjinni getImage() {
        return image;
    }

    public EHelpElementAlignmentTypeDjinni getAlignment() {
        return alignment;
    }

    public EHelpElementFontSizeTypeDjinni getFontSize() {
        return fontSize;
    }

    /**
     * Builds the text by string concatenation, so a null text, image or enum field prints as
     * "null" instead of throwing.
     */
    @Override
    public String toString() {
        return "HelpItemDjinni{" +
                "type=" + type +
                ",text=" + text +
                ",image=" + image +
                ",alignment=" + alignment +
                ",fontSize=" + fontSize +
                "}";
    }
}
