/*
 * Builds and parses the string ids that name UI elements for automation. The create methods join
 * an element-type constant, the "_" separator and an Android view id, tag or fixed word, then
 * append positions after "@". getAutomationID splits such a string back into an AutomationID by
 * token count. The is... predicates then test its element type, and for dialog-style elements also
 * its id and index. A tag or uuid that itself contains "_" or "@" splits into extra tokens, which
 * changes how it parses.
 */
package com.obrelix.smartblue.app.automation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import timber.log.Timber;

public class AutomationIdHandler {

    public static final String View = "View";
    public static final String ViewTag = "ViewTag";
    public static final String ListItem = "ListItem";
    public static final String LiveListItem = "LiveListItem";
    /**
     * Fills the element-id slot for preference list items, so the id still parses into type, id
     * and index: createPreferenceListItemId(2) gives "PreferenceListItem_NotUsed@2".
     */
    private static final String notUsed = "NotUsed";
    public static final String ListColumn = "ListColumn";
    public static final String ScrollItem = "ScrollItem";
    public static final String Preference = "Preference";
    public static final String PreferenceListItem = "PreferenceListItem";
    public static final String Toolbar = "Toolbar";
    public static final String Titlebar = "Titlebar";
    public static final String BackButton = "BackButton";
    public static final String NavigationIcon = "NavigationIcon";
    public static final String ContextMenu = "ContextMenu";
    public static final String Dialog = "Dialog";
    public static final String MessageBox = "MessageBox";
    /**
     * Both separators are joined into the split pattern "_|@" in getAutomationID. Neither is a
     * regex metacharacter, so a split happens on either character, and the two are never told
     * apart once parsed.
     */
    private static final String indexSeparator = "@";
    private static final String tokenSeparator = "_";


    public static String createViewId(@NonNull View view) {
        return View + tokenSeparator + getAndroidId(view);
    }

    public static String createViewId(int resourceId) {
        return View + tokenSeparator + getAndroidId(resourceId);
    }

    public static String createViewTagId(String tag) {
        return ViewTag + tokenSeparator + tag;
    }

    /**
     * A view with id 7 at position 4 gives "ListItem_7@4", which parses to type ListItem, id "7"
     * and index 4.
     */
    public static String createListItemId(@NonNull View view, int itemPosition) {
        return ListItem + tokenSeparator + getAndroidId(view) + indexSeparator +
                String.valueOf(itemPosition);
    }

    public static String createLiveListItemID(String uuid) {
        return LiveListItem + tokenSeparator + uuid;
    }

    /**
     * "ListColumn_7@3@1" splits into four tokens, the only form that fills the column index on
     * parsing.
     */
    public static String createListColumnId(@NonNull View view, int itemPosition, int columnPosition) {
        return ListColumn + tokenSeparator + getAndroidId(view) + indexSeparator +
                String.valueOf(itemPosition) + indexSeparator + String.valueOf(columnPosition);
    }

    public static String createScrollItemId(@NonNull View view) {
        return ScrollItem + tokenSeparator + getAndroidId(view);
    }

    public static String createPreferenceListItemId(int valuePos) {
        return PreferenceListItem + tokenSeparator + notUsed + indexSeparator + String.valueOf(valuePos);
    }

    public static String createPreferenceId(@NonNull View view, int summaryId) {
        return Preference + tokenSeparator + getAndroidId(view) + indexSeparator + String.valueOf(summaryId);
    }

    public static String createToolbarId(String tag) {
        return Toolbar + tokenSeparator + tag;
    }

    /**
     * The back-button, titlebar and navigation-icon ids are a bare type with no separator, so they
     * parse to a single token and no element id.
     */
    public static String createBackButtonId() {
        return BackButton;
    }

    public static String createTitlebarId() {
        return Titlebar;
    }

    public static String createNavigationIconId() {
        return NavigationIcon;
    }

    /**
     * "ContextMenu_7_Title" has a non-numeric third token, so getAutomationID takes its catch
     * branch and keeps "7_Title" as the element id.
     */
    public static String createContextMenuTitleId(@NonNull View view) {
        return ContextMenu + tokenSeparator + getAndroidId(view) + tokenSeparator + "Title";
    }

    /**
     * "ContextMenu_Item@2" parses to type ContextMenu, id "Item" and index 2, exactly the shape
     * isContextMenuItem accepts.
     */
    public static String createContextMenuItemId(int itemPosition) {
        return ContextMenu + tokenSeparator + "Item" + indexSeparator + String.valueOf(itemPosition);
    }

    public static String createContextMenuButtonsId(@NonNull View view) {
        return ContextMenu + tokenSeparator + getAndroidId(view) + tokenSeparator + "Buttons";
    }

    public static String createContextMenuButtonId(int itemPosition) {
        return ContextMenu + tokenSeparator + "Button" + indexSeparator + String.valueOf(itemPosition);
    }

    /**
     * These ids carry the Dialog type, not MessageBox, so isMessageBoxButton matches only ids from
     * createMessageBoxButtonId.
     */
    public static String createMessageBoxId(@NonNull View view, int buttonId) {
        return Dialog + tokenSeparator + getAndroidId(view) + indexSeparator +
                String.valueOf(buttonId);
    }

    public static String createMessageBoxButtonId(int buttonPosition) {
        return MessageBox + tokenSeparator + "Button" + indexSeparator + String.valueOf(buttonPosition);
    }



    /**
     * A null parent gives the bare "IgnoreMe"; otherwise "_IgnoreMe" is appended, so "View_7"
     * becomes "View_7_IgnoreMe".
     */
    public static String createIgnoreMeId(@Nullable String parenId){
        if (parenId == null){
            return "IgnoreMe";
        } else{
            return parenId + "_IgnoreMe";
        }

    }

    /**
     * A view without an id is logged as an error but still encoded, as the string of View.NO_ID
     * (-1), so the id becomes e.g. "View_-1".
     */
    private static String getAndroidId(@NonNull View view) {
        String androidId;
        int id = view.getId();
        if (id == android.view.View.NO_ID) {
            Timber.e("getAndroidId has found a view without id: view " + view.toString());
        }
        androidId = String.valueOf(id);
        return androidId;
    }

    private static String getAndroidId(int id) {
        String androidId;
        if (id == android.view.View.NO_ID) {
            Timber.e("getAndroidId has found a view without id");
        }
        androidId = String.valueOf(id);
        return androidId;
    }

    public static AutomationID getAutomationID(String id) {

        // Splitting "ListItem_7@4" yields ["ListItem", "7", "4"]. An empty input yields one empty
        // token, so its element type is "".
        String[] tokens = id.split(tokenSeparator + "|" + indexSeparator);

        // The token count decides which fields are filled. The third and fourth tokens are parsed
        // as integers, except that a non-numeric third token stays part of the id.
        if (tokens.length == 1) {
            return new AutomationID(tokens[0]);
        } else if (tokens.length == 2) {
            return new AutomationID(tokens[0], tokens[1]);
        } else if (tokens.length == 3) {
            try {
                return new AutomationID(tokens[0], tokens[1], Integer.valueOf(tokens[2]));
            } catch (NumberFormatException e) {
                // Keeps everything after the type and its separator, so the separators inside the
                // id survive: "ContextMenu_7_Title" gives id "7_Title".
                return new AutomationID(tokens[0], id.substring(tokens[0].length() + 1));
            }
        } else if (tokens.length == 4) {
            // Neither integer parse is caught here, so a non-numeric third or fourth token throws
            // NumberFormatException to the caller.
            return new AutomationID(tokens[0], tokens[1], Integer.valueOf(tokens[2]), Integer.valueOf(tokens[3]));
        }

        // Five or more tokens fall through to null, so callers must check before using the result.
        return null;
    }

    public static boolean isView(AutomationID automationID) {
        // compareTo == 0 is an exact, case-sensitive match on the type only; the id and index
        // parts are not examined.
        return automationID.getElementType().compareTo(View) == 0;
    }

    public static boolean isViewTag(AutomationID automationID) {
        return automationID.getElementType().compareTo(ViewTag) == 0;
    }

    public static boolean isListItem(AutomationID automationID) {
        return automationID.getElementType().compareTo(ListItem) == 0;
    }

    public static boolean isLiveListItem(AutomationID automationID) {
        return automationID.getElementType().compareTo(LiveListItem) == 0;
    }

    public static boolean isListColumn(AutomationID automationID) {
        return automationID.getElementType().compareTo(ListColumn) == 0;
    }

    public static boolean isScrollItem(AutomationID automationID) {
        return automationID.getElementType().compareTo(ScrollItem) == 0;
    }

    public static boolean isPreferenceListItem(AutomationID automationID) {
        return automationID.getElementType().compareTo(PreferenceListItem) == 0;
    }

    public static boolean isPreference(AutomationID automationID) {
        return automationID.getElementType().compareTo(Preference) == 0;
    }

    public static boolean isToolbar(AutomationID automationID) {
        return automationID.getElementType().compareTo(Toolbar) == 0;
    }

    public static boolean isBackButton(AutomationID automationID) {
        return automationID.getElementType().compareTo(BackButton) == 0;
    }

    public static boolean isTitlebar(AutomationID automationID) {
        return automationID.getElementType().compareTo(Titlebar) == 0;
    }

    public static boolean isNavigationIcon(AutomationID automationID) {
        return automationID.getElementType().compareTo(NavigationIcon) == 0;
    }

    public static boolean isContextMenuButton(AutomationID automationID) {

        return isValidDialogElement(automationID, ContextMenu, "Button");

    }

    public static boolean isContextMenuItem(AutomationID automationID) {

        return isValidDialogElement(automationID, ContextMenu, "Item");

    }

    public static boolean isMessageBoxButton(AutomationID automationID) {

        return isValidDialogElement(automationID, MessageBox, "Button");
    }

    /**
     * The && chain short-circuits, so get() on an absent Optional is reached only after
     * isPresent() has held. A negative index is rejected.
     */
    private static boolean isValidDialogElement(AutomationID automationID, String type, String id) {

        boolean value = true;

        value = value && (automationID.getElementType().compareTo(type) == 0);

        value = value && automationID.getElementID().isPresent();

        value = value && automationID.getElementID().get().compareTo(id) == 0;

        value = value && automationID.getElementIndex().isPresent();

        value = value && automationID.getElementIndex().get() >= 0;

        return value;
    }
}
