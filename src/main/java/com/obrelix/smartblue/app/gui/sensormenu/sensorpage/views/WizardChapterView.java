/*
 * Renders one chapter label in a horizontal wizard progress strip. `create` picks a layout from
 * where the chapter sits relative to the current chapter and the strip ends, then inflates it and
 * binds the chapter and scroll view before calling `init`. `setChapter` derives a processing
 * state. `onCreateDrawableState` merges that state in as a custom drawable state, so layout
 * selectors can style past, current and upcoming chapters. `init` registers a one-shot layout
 * callback that centres the current chapter in the scroll view. `addDisplayContentChapter` reports
 * the chapter to automation.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.automation.AutomationIdHandler;
import com.obrelix.smartblue.app.automation.Utils;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Chapters;
import com.obrelix.smartblue.domain.model.sensormenu.Chapter;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WizardChapterView extends AppCompatTextView {
    /**
     * Each array holds a single custom attribute for `mergeDrawableStates`. This matches the one
     * extra slot reserved in `onCreateDrawableState`.
     */
    private static final int[] STATE_PROCESSED = {R.attr.state_processed};

    private static final int[] STATE_ACTUAL = {R.attr.state_actual};

    private static final int[] STATE_UNPROCESSED = {R.attr.state_unprocessed};

    private Chapter chapter;
    private boolean isCurrent;
    private HorizontalScrollView scrollView;
    private ProcessingState processingState = ProcessingState.Unprocessed;

    public WizardChapterView(Context context) {
        super(context);
    }

    public WizardChapterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The chapter is bound before `init` so that `init` already sees the label and `isCurrent`.
     */
    public WizardChapterView(Context context, HorizontalScrollView scrollView, @Nullable AttributeSet attrs, int defStyleAttr, Chapter chapter) {
        super(context, attrs, defStyleAttr);
        setScrollView(scrollView);
        if (chapter != null) {
            setChapter(chapter);
        }
        init(context, attrs);
    }

    /**
     * Example with `chapterCount` 3 and current chapter 1: index 0 gets `wizard_chapter_first`,
     * index 1 gets plain `wizard_chapter`, and index 2 gets `wizard_chapter_last`. With one
     * chapter that is current, the result is `first_last`. A processed middle chapter keeps
     * `wizard_chapter`, while an upcoming middle chapter gets `wizard_chapter_upcoming`.
     */
    public static WizardChapterView create(Context context, HorizontalScrollView scrollView, Chapter chapter, int chapterCount) {
        final int chapterIndex = chapter.getIndex();
        final int currentChapterIndex = chapter.getCurrent();

        final boolean isFirstItem = chapterIndex == 0;
        final boolean isLastItem = chapterIndex == chapterCount - 1;

        int resource = R.layout.wizard_chapter;
        if (chapterIndex < currentChapterIndex) {
            if (isFirstItem) {
                resource = R.layout.wizard_chapter_first;
            } else if (isLastItem) {
                resource = R.layout.wizard_chapter_last;
            }
        } else if (chapterIndex == currentChapterIndex) {
            if (isFirstItem && isLastItem) {
                resource = R.layout.wizard_chapter_first_last;
            } else if (isFirstItem) {
                resource = R.layout.wizard_chapter_first;
            } else if (isLastItem) {
                resource = R.layout.wizard_chapter_last;
            }
        } else if (isLastItem) {
            resource = R.layout.wizard_chapter_last;
        } else {
            resource = R.layout.wizard_chapter_upcoming;
        }

        return create(context, scrollView, chapter, resource, chapterCount);
    }

    /**
     * Passes null attributes to `init`, so the processing state comes only from `setChapter`, not
     * from XML.
     */
    public static WizardChapterView create(Context context, HorizontalScrollView scrollView, Chapter chapter, int resource, int chapterCount) {
        context = CalligraphyContextWrapper.wrap(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        WizardChapterView chapterView = (WizardChapterView) inflater.inflate(resource, null);
        chapterView.setChapter(chapter);
        chapterView.setScrollView(scrollView);
        chapterView.init(context, null);
        return chapterView;
    }

    public void setScrollView(HorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setChapter(Chapter chapter) {
        this.chapter = chapter;

        if (chapter != null) {
            setText(chapter.getLabel());
        }

        final int chapterIndex = chapter.getIndex();
        final int currentChapterIndex = chapter.getCurrent();

        // `isCurrent` is read later by the layout callback in `init` to decide whether to scroll.
        this.isCurrent = chapterIndex == currentChapterIndex;

        // Index below current means processed, equal means actual, and above means unprocessed.
        // The state change also refreshes the drawable state.
        if (chapterIndex < currentChapterIndex) {
            setProcessingState(ProcessingState.Processed);
        } else if (chapterIndex == currentChapterIndex) {
            setProcessingState(ProcessingState.Actual);
        } else {
            setProcessingState(ProcessingState.Unprocessed);
        }
    }

    /**
     * Centres this view using the full display width. Example: display width 1080, measured width
     * 280, and `getLeft` 1500 give a margin of 400 and a scroll to 1100. The view then starts 400
     * px from the screen's left edge, with 400 px to its right.
     */
    private void scrollToCurrent(Context context) {
        if (scrollView != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            final int left = size.x - getMeasuredWidth();
            final int leftMargin = left / 2;
            final int newScrollPos = getLeft() - leftMargin;

            scrollView.smoothScrollTo(newScrollPos, 0);
        }
    }

    /**
     * `attrs` is non-null only on the XML constructor path. Attribute values 0, 1 and 2 map to the
     * three states, and any other value leaves the state unchanged.
     */
    protected void init(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.WizardChapterView);
            // index 4 of the WizardChapterView styleable holds the processing state
            if (attributes.hasValue(4)) {
                final int processingState = attributes.getInt(4, 0);

                switch (processingState) {
                    case 0:
                        setProcessingState(ProcessingState.Unprocessed);
                        break;
                    case 1:
                        setProcessingState(ProcessingState.Actual);
                        break;
                    case 2:
                        setProcessingState(ProcessingState.Processed);
                        break;
                }
            }

            attributes.recycle();
        }

        refreshDrawableState();

        // In the layout editor preview, runtime bindings are cleared so no label or scroll is
        // applied.
        if (isInEditMode()) {
            scrollView = null;
            isCurrent = false;
            chapter = null;
        }

        setId(View.generateViewId());

        if (chapter != null) {
            setText(chapter.getLabel());
        }

        // Scrolling waits for layout because `getLeft` and `getMeasuredWidth` are zero before
        // then. The listener removes itself on its first call, so the scroll happens at most once
        // per `init`.
        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                if (isCurrent) {
                    scrollToCurrent(context);
                }
            }
        });
    }

    /**
     * `refreshDrawableState` triggers `onCreateDrawableState`, so the background selector picks up
     * the new state at once.
     */
    public void setProcessingState(ProcessingState processingState) {
        this.processingState = processingState;
        refreshDrawableState();
    }

    public ProcessingState getProcessingState() {
        return processingState;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        refreshDrawableState();
    }

    /**
     * When a state is set, one extra slot is reserved for the single merged custom state. The null
     * branch covers calls made while `processingState` is still unset.
     */
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState;

        if (processingState != null) {
            drawableState = super.onCreateDrawableState(extraSpace + 1);
            switch (processingState) {
                case Unprocessed:
                    mergeDrawableStates(drawableState, STATE_UNPROCESSED);
                    break;
                case Actual:
                    mergeDrawableStates(drawableState, STATE_ACTUAL);
                    break;
                case Processed:
                    mergeDrawableStates(drawableState, STATE_PROCESSED);
                    break;
            }
        } else {
            drawableState = super.onCreateDrawableState(extraSpace);
        }

        return drawableState;
    }

    public void addDisplayContentChapter(Chapters chapters) {
        // Builds the automation chapter from the label and the shown text. The index and current
        // values are narrowed to `short`, and `Utils.isOnScreen` supplies visibility. Requires
        // `chapter` to be set.
        com.obrelix.smartblue.automation.datacontracts.displaycontent.Chapter c = new com.obrelix.smartblue.automation.datacontracts.displaycontent.Chapter(chapter.getLabel(), getText().toString(), 1.0, AutomationIdHandler.createViewId(this), (short) chapter.getIndex(), (short) chapter.getCurrent(), Utils.isOnScreen(this));
        chapters.addChapter(c);
    }

    public enum ProcessingState {
        Unprocessed,
        Actual,
        Processed
    }
}
