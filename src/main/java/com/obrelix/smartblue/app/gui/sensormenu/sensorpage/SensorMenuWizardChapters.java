/*
 * Shows a wizard's chapters as a row of overlapping views inside a horizontally scrolling strip.
 * All chapter views live in one LinearLayout holder, which init rebuilds in each constructor and
 * again after inflation. setChapters appends one WizardChapterView per chapter and shows the
 * strip, and clearChapters empties and hides it. buildDisplayContentChapters asks each chapter
 * view to add itself to a Chapters object. In the layout editor, three sample chapters are shown
 * in place of an empty, hidden strip.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views.WizardChapterView;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Chapters;
import com.obrelix.smartblue.domain.model.sensormenu.Chapter;

import java.util.Arrays;
import java.util.List;

public class SensorMenuWizardChapters extends HorizontalScrollView {
    public static final int CHAPTERS_HOLDER_ID = 42;

    // sample chapters shown in the layout editor
    private static final Chapter[] EDITOR_CHAPTERS = new Chapter[3];

    static {
        EDITOR_CHAPTERS[0] = new Chapter("First Chapter", 0, 1);
        EDITOR_CHAPTERS[1] = new Chapter("Second Chapter", 1, 1);
        EDITOR_CHAPTERS[2] = new Chapter("Third Chapter", 2, 1);
    }

    /**
     * The list last passed to setChapters; its size is handed to every chapter view created from
     * it.
     */
    List<Chapter> chapters;
    LinearLayout chaptersHolder;

    public SensorMenuWizardChapters(Context context) {
        super(context);
        init(context, null);
    }

    public SensorMenuWizardChapters(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SensorMenuWizardChapters(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        chaptersHolder = new LinearLayout(context);
        chaptersHolder.setId(CHAPTERS_HOLDER_ID);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        llp.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        chaptersHolder.setLayoutParams(llp);

        // HorizontalScrollView accepts only one direct child, so any earlier holder, such as the
        // one from the constructor's call, is removed before the new one is added.
        removeAllViews();
        addView(chaptersHolder);

        if (isInEditMode()) {
            setChapters(Arrays.asList(EDITOR_CHAPTERS));
        } else {
            clearChapters();
        }
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setScrollBarSize(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs init a second time, replacing the constructor's holder with a new empty one and
        // dropping any chapter views it held.
        init(getContext(), null);
    }

    public void clearChapters() {
        chaptersHolder.removeAllViews();
        setVisibility(GONE);
    }

    /**
     * Appends to the holder without removing earlier views, so clearChapters must come first to
     * replace the shown chapters. A null or empty list only hides the strip.
     */
    public void setChapters(final List<Chapter> chapters) {
        this.chapters = chapters;

        if (chapters == null || chapters.isEmpty()) {
            setVisibility(GONE);
        } else {
            for (final Chapter chapter : chapters) {
                createAndAddView(chapter);
            }
            setVisibility(VISIBLE);
        }
    }

    private void createAndAddView(final Chapter chapter) {
        WizardChapterView view = WizardChapterView.create(getContext(), this, chapter, chapters.size());

        int marginLeft = 0;
        // Each chapter after index 0 gets a negative left margin of 20 dp so it overlaps its left
        // neighbour; at a display density of 2.0 that is -40 px.
        if (chapter.getIndex() > 0) {
            marginLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -20, view.getResources().getDisplayMetrics());
        }

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llp.setMargins(marginLeft, 0, 0, 0);

        view.setLayoutParams(llp);

        chaptersHolder.addView(view);
    }

    /**
     * Returns null whenever the strip is not VISIBLE, for example after clearChapters; children
     * that are not WizardChapterView are skipped.
     */
    public Chapters buildDisplayContentChapters() {

        Chapters chapters = null;

        if (getVisibility() == VISIBLE) {
            chapters = new Chapters();

            for (int i = 0; i < chaptersHolder.getChildCount(); i++) {

                final View childAt = chaptersHolder.getChildAt(i);

                if (childAt instanceof WizardChapterView) {
                    WizardChapterView chapter = (WizardChapterView) childAt;
                    chapter.addDisplayContentChapter(chapters);
                }
            }
        }


        return chapters;
    }
}
