package com.obrelix.smartblue.host;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

/** Reads what a screen shows, and taps on it, as a user does. */
public final class Screen {

    private Screen() {
    }

    /** The texts of the shown text views, in the order of the view tree. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Lets the app run until the screen shows the text, at most 30 s, and a moment more for the rest; returns what it shows then. */
    public static List<String> waitFor(Activity activity, String text) {
        Phone.waitUntil(() -> texts(activity).contains(text));
        Phone.wait(300);
        return texts(activity);
    }

    /** The texts of a shown dialog, in the order of its view tree. */
    public static List<String> texts(android.app.Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Taps the first shown view whose text is the given one (in the drawer while it is open), as tap(View, String) does. */
    public static void tap(Activity activity, String text) {
        tap(openDrawer(activity.getWindow().getDecorView()), text);
    }

    /** Taps, as tap(View, String) does, in the dialog shown last. */
    public static void tapInDialog(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Taps the first shown view below root with the text: its row when in a list, else it or its nearest clickable parent. */
    private static void tap(View root, String text) {
        View window = root.getRootView();
        window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
        window.layout(0, 0, window.getWidth(), window.getHeight());
        View view = find(root, text);
        if (view == null) {
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            throw new AssertionError("\"" + text + "\" is not on the screen: " + texts);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Opens the screen's navigation drawer at once (nothing is drawn on the host, so no animation ends) and lets the app run a moment. */
    public static void showDrawer(Activity activity) {
        drawer(activity).openDrawer(Gravity.START, false);
        Phone.wait(200);
    }

    /** The navigation drawer of the screen, or null when it has none. */
    public static DrawerLayout drawer(Activity activity) {
        return drawer(activity.getWindow().getDecorView());
    }

    /** The open drawer of the screen, which covers the rest, or else the whole screen. */
    private static View openDrawer(View root) {
        DrawerLayout drawer = drawer(root);
        for (int i = 0; drawer != null && i < drawer.getChildCount(); i++) {
            View child = drawer.getChildAt(i);
            if (((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity != Gravity.NO_GRAVITY && drawer.isDrawerOpen(child)) {
                return child;
            }
        }
        return root;
    }

    private static DrawerLayout drawer(View view) {
        if (view instanceof DrawerLayout) {
            return (DrawerLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DrawerLayout found = drawer(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
