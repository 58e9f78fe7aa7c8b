/*
 * Plays a precomputed sort as a timed animation over ten numbered slots, each paired with an
 * arrow. onCreate reads the input list, sort type and order from the launching intent and wires
 * the views and buttons. The start button picks a delay from the speed radio group and calls
 * animateSort. animateSort asks the matching sorter for its whole list of steps up front and posts
 * one runnable per step on a shared static Handler, with step k firing at (k+1) times the delay.
 * Each runnable clears the highlight recorded in highlightedA and highlightedB, repaints every
 * slot from its step's snapshot and marks the new indices; the last one shows the stats and
 * re-enables the controls, while pause drops every posted runnable and resume calls animateSort
 * again.
 */
package com.jalneria.sortingdemo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.jalneria.sortingdemo.sorting.BubbleSort;
import com.jalneria.sortingdemo.sorting.HeapSort;
import com.jalneria.sortingdemo.sorting.InsertionSort;
import com.jalneria.sortingdemo.sorting.QuickSorter;
import com.jalneria.sortingdemo.sorting.SelectionSort;
import com.jalneria.sortingdemo.sorting.SelectionSorter;
import com.jalneria.sortingdemo.sorting.SortState;

import java.util.ArrayList;

/**
 * Run state lives in fields shared by the click listeners and the posted step runnables; a few of
 * them are static and therefore shared by every instance of the activity.
 */
public class GraphicalDemo extends AppCompatActivity {

    /**
     * Ten value slots in display order; index i is slot i in every step's snapshot.
     */
    ArrayList<TextView> valueViews = new ArrayList<>();
    /**
     * Arrow images paired by index with valueViews; a step makes visible the arrows of the slots
     * it highlights.
     */
    ArrayList<ImageView> arrowViews = new ArrayList<>();
    View timeLayout;
    View statsLayout;

    /**
     * Static and reassigned on every pass of the bubble branch loop, so it ends up holding the
     * runnable for the last step.
     */
    static Runnable stepRunnable;
    TextView stepDescription; // description of current step
    ArrayList<SortStep> steps; // steps to reach a sorted state
    static int stepIndex; // curr index of step
    RadioGroup speedGroup;

    /**
     * Static, so every instance shares it; each start press sets it from the speed group before it
     * is used.
     */
    static int delayMs = 600; // delay by this much between steps
    /**
     * Static and shared by all instances; every step runnable is posted here, togglePause replaces
     * it, and onDestroy clears its queue.
     */
    static Handler handler = new Handler();

    /**
     * Slots highlighted by the last drawn step, or -1 when none; the next step restores these to
     * black and hides their arrows before drawing its own.
     */
    int highlightedA = -1, highlightedB = -1;
    /**
     * Used by bubble sort only: the index, within the current steps list, of the next step to
     * draw, updated as each step draws.
     */
    int resumeIndex = 0;

    AppCompatButton startButton;
    /**
     * Set on the first start press; after that, start takes the restart path and pause may resume.
     */
    Boolean hasStarted = false;

    /**
     * Comparison count and swap count, filled by showStats.
     */
    TextView statsValue1;
    TextView statsValue2;

    String sortType;
    Boolean descending = false;
    /**
     * True except between a pause and the following resume or start; bubble runnables read it when
     * they fire so they can skip drawing.
     */
    Boolean isRunning = true;

    /**
     * Builds the step list for the sort named by sortType and schedules it; delay is the gap in
     * milliseconds between steps and values is the ten-slot input. Only the branch whose string
     * resource equals sortType does anything, so an unmatched type posts nothing. Each branch's
     * sorter is captured by its runnables so that the last one can read the sorter's statistics
     * once every step has drawn.
     */
    private void animateSort(int delay, final int values[]) {

        // Check if it's bubble sort
        if (sortType.equals(getString(R.string.type_bubble_sort))) {

            // Type 1 steps paint the pair in the accent color and type 2 steps in green; any other
            // type leaves the pair black after the reset.
            final int accent = ContextCompat.getColor(GraphicalDemo.this, R.color.colorAccent);
            final int red = ContextCompat.getColor(GraphicalDemo.this, R.color.red_500);
            final int green = ContextCompat.getColor(GraphicalDemo.this, R.color.green_500);
            final int black = Color.parseColor("#000000");

            final BubbleSort bs = new BubbleSort(values);
            // isRunning is false here only when togglePause resumes after a pause, because the
            // start button sets it true before calling; this path keeps only the steps not yet
            // drawn.
            if (!isRunning) {
                // resume
                isRunning = true;
                // resumeIndex counts within the current list, so after several pause and resume
                // cycles each slice is taken from the previous slice. For example, with 20 steps
                // paused after step 6 drew, resumeIndex is 7, which leaves 13 steps renumbered 0
                // to 12.
                steps = new ArrayList<>(steps.subList(resumeIndex, steps.size()));
                Log.d("Steps resuming from ", " position " + resumeIndex);
                // the sorter runs the same input again, so the stats shown are those of this run
                if (descending) bs.sortDescendingWithSteps(); else bs.sortAscendingWithSteps();
            } else {
                steps = new ArrayList<>();
                steps = (descending) ? bs.sortDescendingWithSteps() :
                        bs.sortAscendingWithSteps();
            }
            // stepIndex is a static field used as the loop counter; stepNo copies it because each
            // runnable fires later, when stepIndex already equals steps.size().
            for (stepIndex = 0; stepIndex < steps.size(); ++stepIndex) {
                final int stepNo = stepIndex;
                final SortStep step = steps.get(stepIndex);
                // Both indices are slot positions used directly on valueViews and arrowViews, so
                // they must lie within the ten slots.
                final int higher = step.getFirstIndex(), lower = step.getSecondIndex();
                stepRunnable = new Runnable() {
                    @Override
                    public void run() {

                        // A runnable that still fires while paused returns without drawing, which
                        // leaves resumeIndex at the first undrawn step.
                        if (!isRunning) {
                            Log.d("Paused state from " + resumeIndex, "True at " + stepNo);
                            return;
                        } else Log.d("Paused state", "False at " + stepNo);

                        // Recorded before drawing, so a pause right after this step resumes from
                        // the next one.
                        resumeIndex = stepNo + 1;
                        // Undoes the previous step's highlight; -1 means nothing has been
                        // highlighted yet.
                        if (highlightedA != -1) {
                            arrowViews.get(highlightedA).setVisibility(View.INVISIBLE);
                            valueViews.get(highlightedA).setTextColor(black);
                        }
                        if (highlightedB != -1) {
                            arrowViews.get(highlightedB).setVisibility(View.INVISIBLE);
                            valueViews.get(highlightedB).setTextColor(black);
                        }
                        // Each step carries a full snapshot of the array, so every slot is
                        // overwritten rather than two slots being swapped.
                        for (int j = 0; j < step.getValues().size(); ++j)
                            valueViews.get(j).setText(String.valueOf(step.getValues().get(j)));
                        arrowViews.get(higher).setVisibility(View.VISIBLE);
                        arrowViews.get(lower).setVisibility(View.VISIBLE);
                        if (step.getType() == 1) {
                            valueViews.get(higher).setTextColor(accent);
                            valueViews.get(lower).setTextColor(accent);
                        } else if (step.getType() == 2) {
                            valueViews.get(higher).setTextColor(green);
                            valueViews.get(lower).setTextColor(green);
                        }
                        if (step.getDescription() != null) {
                            stepDescription.setText(step.getDescription());
                        }
                        highlightedA = higher;
                        highlightedB = lower;
                        // Compared against the list in use when the runnable fires; on a resumed
                        // run that is the trimmed list, so its final step still triggers the
                        // stats.
                        if (stepNo == steps.size() - 1) {
                            stepDescription.setText("SORTED");
                            showStats(bs.summarize());
                        }
                    }
                };
                // All delays count from now: with delay 600 the first step fires at 600 ms and the
                // fifth at 3000 ms, so the whole run is queued at once.
                handler.postDelayed(stepRunnable, (stepIndex + 1) * delay);
            }
        }

        // Quick-sort here
        if (sortType.equals(getString(R.string.type_quick_sort))) {

            final int accent = ContextCompat.getColor(GraphicalDemo.this, R.color.colorAccent);
            final int red = ContextCompat.getColor(GraphicalDemo.this, R.color.red_500);
            final int green = ContextCompat.getColor(GraphicalDemo.this, R.color.green_500);
            final int black = Color.parseColor("#000000");

            // Quick sort has no resume path and its runnables don't read isRunning, so a resume
            // from togglePause replays it from the first step.
            final QuickSorter qs = new QuickSorter(values);
            steps = new ArrayList<>();
            steps = (descending) ?
                    qs.quickSortDescendingSteps(0, values.length - 1) : qs.quickSortAscendingSteps(0, values.length - 1);
            for (int h = 0; h < steps.size(); ++h) {
                final SortStep step = steps.get(h);
                final int higher = step.getFirstIndex(), lower = step.getSecondIndex();
                final int i = h;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("i", " is " + i);
                        if (highlightedA != -1) {
                            arrowViews.get(highlightedA).setVisibility(View.INVISIBLE);
                            valueViews.get(highlightedA).setTextColor(black);
                        }
                        if (highlightedB != -1) {
                            arrowViews.get(highlightedB).setVisibility(View.INVISIBLE);
                            valueViews.get(highlightedB).setTextColor(black);
                        }
                        Log.d("Swapping " + higher, " and " + lower);
                        for (int j = 0; j < step.getValues().size(); ++j) {
                            valueViews.get(j).setText(String.valueOf(step.getValues().get(j)));
                        }
                        arrowViews.get(lower).setVisibility(View.VISIBLE);
                        arrowViews.get(higher).setVisibility(View.VISIBLE);
                        if (step.getType() == 1) {
                            valueViews.get(higher).setTextColor(accent);
                            valueViews.get(lower).setTextColor(accent);
                        } else if (step.getType() == 2) {
                            valueViews.get(higher).setTextColor(green);
                            valueViews.get(lower).setTextColor(green);
                        }
                        highlightedA = higher;
                        highlightedB = lower;

                        if (step.getDescription() != null) stepDescription.setText(step.getDescription());
                        if (i == steps.size() - 1) {
                            stepDescription.setText("SORTED");
                            showStats(qs.getStats());
                        }
                    }
                }, delay * (h + 1));
            }
        }

        // bubble sort = improved
        if (sortType.equals(getString(R.string.type_improved_bubble_sort))) {
            // This branch also retitles the screen, replacing the title that onCreate set from
            // AlgorithmNames.
            setTitle(getString(R.string.improved_bubble_sort));

            final int accent = ContextCompat.getColor(GraphicalDemo.this, R.color.colorAccent);
            final int green = ContextCompat.getColor(GraphicalDemo.this, R.color.green_500);

            final int black = Color.parseColor("#000000");

            // Steps for this type are produced by SelectionSort and are read the same way as the
            // other SortStep lists.
            SelectionSort ims = new SelectionSort(values);
            steps = new ArrayList<>();
            steps = (descending) ? ims.sortDescendingWithSteps() :
                    ims.sortAscendingWithSteps();
            for (int h = 0; h < steps.size(); ++h) {

                final SortStep step = steps.get(h);
                final int higher = step.getFirstIndex(), lower = step.getSecondIndex();
                final int i = h;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("i", " is " + i);
                        if (highlightedA != -1) {
                            arrowViews.get(highlightedA).setVisibility(View.INVISIBLE);
                            valueViews.get(highlightedA).setTextColor(black);
                        }
                        if (highlightedB != -1) {
                            arrowViews.get(highlightedB).setVisibility(View.INVISIBLE);
                            valueViews.get(highlightedB).setTextColor(black);
                        }
                        Log.d("Swapping " + higher, " and " + lower);
                        for (int j = 0; j < step.getValues().size(); ++j) {
                            valueViews.get(j).setText(String.valueOf(step.getValues().get(j)));
                        }
                        // An index of -1 gets no arrow, while the other index can still show its
                        // arrow.
                        if (lower != -1) {
                            arrowViews.get(lower).setVisibility(View.VISIBLE);
                        }
                        if (higher != -1) {
                            arrowViews.get(higher).setVisibility(View.VISIBLE);
                        }
                        if (step.getType() == 1) {
                            valueViews.get(higher).setTextColor(accent);
                            valueViews.get(lower).setTextColor(accent);
                        } else if (step.getType() == 2) {
                            valueViews.get(higher).setTextColor(green);
                            valueViews.get(lower).setTextColor(green);
                        }
                        if (step.getDescription() != null) {
                            stepDescription.setText(step.getDescription());
                        }
                        highlightedA = higher;
                        highlightedB = lower;
                        if (i == steps.size() - 1) {
                            stepDescription.setText("SORTED");
                            showStats(ims.summarize());
                        }
                    }
                }, delay * (h + 1));
            }
        }
        if (sortType.equals(getString(R.string.type_heap_sort))) {

            final int accent = ContextCompat.getColor(GraphicalDemo.this, R.color.colorAccent);
            final int green = ContextCompat.getColor(GraphicalDemo.this, R.color.green_500);

            final int black = Color.parseColor("#000000");

            final HeapSort hs = new HeapSort(values);
            steps = new ArrayList<>();
            // Descending uses sortDescendingWithSteps and ascending uses
            // sortAscendingWithMessages; both return SortStep lists that the runnables below read.
            steps = (descending) ? hs.sortDescendingWithSteps() :
                    hs.sortAscendingWithMessages();
            for (int h = 0; h < steps.size(); ++h) {

                final SortStep step = steps.get(h);
                final int higher = step.getFirstIndex(), lower = step.getSecondIndex();
                final int i = h;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("i", " is " + i);
                        if (highlightedA != -1) {
                            arrowViews.get(highlightedA).setVisibility(View.INVISIBLE);
                            valueViews.get(highlightedA).setTextColor(black);
                        }
                        if (highlightedB != -1) {
                            arrowViews.get(highlightedB).setVisibility(View.INVISIBLE);
                            valueViews.get(highlightedB).setTextColor(black);
                        }
                        Log.d("Swapping " + higher, " and " + lower);
                        for (int j = 0; j < step.getValues().size(); ++j)
                            valueViews.get(j).setText(String.valueOf(step.getValues().get(j)));
                        arrowViews.get(higher).setVisibility(View.VISIBLE);
                        arrowViews.get(lower).setVisibility(View.VISIBLE);
                        // The first index turns green for type 2 and accent otherwise, and the
                        // second index is always accent, so every heap step colors both of its
                        // slots.
                        if (step.getType() == 2)
                            valueViews.get(higher).setTextColor(green);
                        else valueViews.get(higher).setTextColor(accent);
                        valueViews.get(lower).setTextColor(accent);
                        if (step.getDescription() != null) {
                            stepDescription.setText(step.getDescription());
                        }
                        highlightedA = higher;
                        highlightedB = lower;
                        if (i == steps.size() - 1) {
                            stepDescription.setText("SORTED");
                            showStats(hs.summarize());
                        }
                    }
                }, delay * (h + 1));
            }
        }

        // Insertion sort
        if (sortType.equals(getString(R.string.type_insertion_sort))) {
            final int accent = ContextCompat.getColor(GraphicalDemo.this, R.color.colorAccent);
            final int red = ContextCompat.getColor(GraphicalDemo.this, R.color.red_500);
            final int green = ContextCompat.getColor(GraphicalDemo.this, R.color.green_500);

            final int black = Color.parseColor("#000000");
            // These views are used only by insertion sort; their layout is revealed here and stays
            // visible afterwards.
            final TextView insertionDesc = (TextView) findViewById(R.id.insertionDesc);
            final TextView insertionCardText = (TextView) findViewById(R.id.insertionCardText);
            final View insertionLayout = findViewById(R.id.insertionDescLayout);
            final View insertionCard = findViewById(R.id.insertionCard);
            insertionLayout.setVisibility(View.VISIBLE);

            InsertionSort insertionSort = new InsertionSort(values);
            // Insertion sort returns SortState records that track a single selected slot instead
            // of a pair, so only highlightedA is used and highlightedB is left as it was.
            ArrayList<SortState> listOfSteps = (descending) ? insertionSort.sortDescendingWithSteps() :
                    insertionSort.sortAscendingWithSteps();
            for (int i = 0; i < listOfSteps.size(); ++i) {

                final SortState state = listOfSteps.get(i);
                final int stepNo = i;
                // Copied into final locals so that the anonymous runnable can capture them.
                final InsertionSort sorter = insertionSort;
                final ArrayList<SortState> insertionSteps = listOfSteps;
                final TextView insertionDescFinal = insertionDesc;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // reset the previous highlight
                        try {
                            if (highlightedA != -1) {
                                arrowViews.get(highlightedA).setVisibility(View.INVISIBLE);
                                valueViews.get(highlightedA).setTextColor(black);
                            }

                            for (int i = 0; i < state.getValues().size(); ++i) {
                                // replace the current text with new one
                                valueViews.get(i).setText(String.valueOf(state.getValues().get(i)));
                            }

                            // The sorted flag is checked before the ready flag, so a state that is
                            // both is painted in the accent color.
                            if (state.getSorted()) {
                                // sorted element
                                arrowViews.get(state.getSelected()).setVisibility(View.VISIBLE);
                                valueViews.get(state.getSelected()).setTextColor(accent);
                            } else if (state.getReady()) {
                                // this must be compared against
                                arrowViews.get(state.getSelected()).setVisibility(View.VISIBLE);
                                valueViews.get(state.getSelected()).setTextColor(red);
                            } else {
                                arrowViews.get(state.getSelected()).setVisibility(View.VISIBLE);
                                valueViews.get(state.getSelected()).setTextColor(green);
                            }

                            insertionDescFinal.setText(state.getLabel());
                            // The position card shows getPosition only for ready or sorted states
                            // and is hidden for the rest.
                            if (state.getReady() || state.getSorted()) {
                                insertionCard.setVisibility(View.VISIBLE);
                                insertionCardText.setText(String.valueOf(state.getPosition()));
                            } else {
                                insertionCard.setVisibility(View.GONE);
                            }

                            highlightedA = state.getSelected();

                            // On the last state, the label and card give way to SORTED and the
                            // stats.
                            if (stepNo == insertionSteps.size() - 1) {
                                insertionDescFinal.setText("SORTED");
                                insertionCard.setVisibility(View.GONE);
                                showStats(sorter.summarize());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, delay * (i + 1));
            }
        }

        // SIMPLE SELECTION SORT
        if (sortType.equals(getString(R.string.type_selection_sort))) {

            final int accent = ContextCompat.getColor(GraphicalDemo.this, R.color.colorAccent);
            final int red = ContextCompat.getColor(GraphicalDemo.this, R.color.red_500);
            final int green = ContextCompat.getColor(GraphicalDemo.this, R.color.green_500);

            final int black = Color.parseColor("#000000");

            SelectionSorter ss = new SelectionSorter(values);
            steps = new ArrayList<>();
            steps = (descending) ? ss.selectionSortDescendingSteps() :
                    ss.selectionSortAscendingSteps();
            for (int h = 0; h < steps.size(); ++h) {

                final SortStep step = steps.get(h);
                final int higher = step.getFirstIndex(), lower = step.getSecondIndex();
                final int i = h;
                final SelectionSorter finalSlsrt = ss;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("i", " is " + i);
                        if (highlightedA != -1) {
                            arrowViews.get(highlightedA).setVisibility(View.INVISIBLE);
                            valueViews.get(highlightedA).setTextColor(black);
                        }
                        if (highlightedB != -1) {
                            arrowViews.get(highlightedB).setVisibility(View.INVISIBLE);
                            valueViews.get(highlightedB).setTextColor(black);
                        }

                        // Unlike the other branches this sets the text unconditionally, so a null
                        // description leaves the text empty.
                        stepDescription.setText(step.getDescription());
                        Log.d("Swapping " + higher, " and " + lower);
                        // Every slot is colored from the step: the slot at getSelectedIndex red,
                        // slots after getFirstIndex green, and the rest black. For example, with
                        // first index 2 and selected index 5, slots 0 to 2 are black, slot 5 is
                        // red, and slots 3, 4 and 6 to 9 are green.
                        for (int j = 0; j < step.getValues().size(); ++j) {
                            valueViews.get(j).setText(String.valueOf(step.getValues().get(j)));
                            if (j == step.getSelectedIndex()) { // this is the minimum found just now
                                valueViews.get(j).setTextColor(red);
                            } else {
                                if (j > step.getFirstIndex()) valueViews.get(j).setTextColor(green);
                                else valueViews.get(j).setTextColor(black);
                            }
                        }
                        arrowViews.get(higher).setVisibility(View.VISIBLE);
                        arrowViews.get(lower).setVisibility(View.VISIBLE);
                        // Type 2 then repaints the pair in the accent color over the per-slot
                        // colors above; other types keep those colors.
                        if (step.getType() == 2) {
                            valueViews.get(higher).setTextColor(accent);
                            valueViews.get(lower).setTextColor(accent);
                        }
                        highlightedA = higher;
                        highlightedB = lower;

                        if (i == steps.size() - 1) {
                            stepDescription.setText("SORTED");
                            showStats(finalSlsrt.getStats());
                        }
                    }
                }, delay * (h + 1));
            }
        }
    }

    /**
     * Called only from a final step runnable. It shows the comparison and swap counts, re-enables
     * start with the label Restart, turns the speed radios back on, and then may offer the rating
     * snackbar.
     */
    private void showStats(SortStats sortStats) {
        statsLayout.setVisibility(View.VISIBLE);
        statsValue1.setText(String.valueOf(sortStats.getComparisons()));
        statsValue2.setText(String.valueOf(sortStats.getSwaps()));
        startButton.setEnabled(true);
        startButton.setText("Restart");
        setControlsEnabled(true);

        // hasClickedRate in the algoPrep preferences becomes true only when the snackbar action is
        // tapped, so the prompt comes back after each completed run until then.
        SharedPreferences gP = getSharedPreferences("algoPrep", MODE_PRIVATE);
        boolean hasClickedRate = gP.getBoolean("hasClickedRate", false);

        if (!hasClickedRate) {
            final SharedPreferences.Editor editor = gP.edit();
            // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or its action is
            // taken.
            Snackbar.make(findViewById(R.id.coordinatorLayout), "Loved the experience ?", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RATE NOW", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the store listing through an ACTION_VIEW intent before the
                            // flag is recorded.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.sortingdemo"));
                            startActivity(intent);
                            // apply runs before the analytics call, so a failure while logging the
                            // event is printed and the flag is still set.
                            try {
                                editor.putBoolean("hasClickedRate", true);
                                editor.apply();
                                Answers.getInstance().logCustom(new CustomEvent("Rate app on Play store from Real-Time Viz"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).show();
        }
    }

    /**
     * Enables or disables each child of the speed radio group, so the delay can't be changed while
     * a run is in progress.
     */
    private void setControlsEnabled(Boolean state) {
        for (int i = 0; i < speedGroup.getChildCount(); ++i)
            speedGroup.getChildAt(i).setEnabled(state);
    }

    /**
     * Parses the inputStr extra, a list of space-separated integers, into a fixed ten-slot array
     * that matches the ten views; slots with no token stay 0. For example "5 3 8" gives 5, 3, 8
     * followed by seven zeros. More than ten tokens, a non-numeric token or a doubled space makes
     * it throw.
     */
    private int[] readInputArray() {
        String str = getIntent().getStringExtra("inputStr");
        Log.d("Getting input array ", str);
        String s[] = str.split(" ");

        int[] array = new int[10];
        for (int i = 0; i < s.length; ++i) array[i] = Integer.parseInt(s[i]);
        return array;
    }

    /**
     * Pausing cancels every waiting step and drops the shared handler for a new one. Resuming
     * rebuilds the steps from the original input once a run has started (bubble sort goes on from
     * the paused step).
     */
    private void togglePause() {
        // Before any start, a press only clears isRunning; a second press then does nothing
        // because hasStarted is still false.
        if (isRunning) {
            //pause
            isRunning = false;
            Log.d("Paused", "at " + resumeIndex);
            // Drops every step still waiting, whichever sort posted it.
            handler.removeCallbacksAndMessages(null);
            // A fresh Handler replaces the static one, so every runnable posted from now on goes
            // to the new handler.
            handler = new Handler();
        } else if (hasStarted) {
            // resume
            animateSort(delayMs, readInputArray());
            // Set after the call because the bubble branch reads the false value to choose its
            // resume path.
            isRunning = true;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graphical_demo);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // setup color-changing arrows and resp. numbers

        valueViews.add((TextView) findViewById(R.id.text1));
        // Order matters here: list index i is slot i of every step, with text1 added first as slot
        // 0.
        valueViews.add((TextView) findViewById(R.id.text2));
        valueViews.add((TextView) findViewById(R.id.text3));
        valueViews.add((TextView) findViewById(R.id.text4));
        valueViews.add((TextView) findViewById(R.id.text5));
        valueViews.add((TextView) findViewById(R.id.text6));
        valueViews.add((TextView) findViewById(R.id.text7));
        valueViews.add((TextView) findViewById(R.id.text8));
        valueViews.add((TextView) findViewById(R.id.text9));
        valueViews.add((TextView) findViewById(R.id.text10));

        // Arrows are added in the same order, so arrowViews.get(i) pairs with valueViews.get(i).
        arrowViews.add((ImageView) findViewById(R.id.arrow1));
        arrowViews.add((ImageView) findViewById(R.id.arrow2));
        arrowViews.add((ImageView) findViewById(R.id.arrow3));
        arrowViews.add((ImageView) findViewById(R.id.arrow4));
        arrowViews.add((ImageView) findViewById(R.id.arrow5));
        arrowViews.add((ImageView) findViewById(R.id.arrow6));
        arrowViews.add((ImageView) findViewById(R.id.arrow7));
        arrowViews.add((ImageView) findViewById(R.id.arrow8));
        arrowViews.add((ImageView) findViewById(R.id.arrow9));
        arrowViews.add((ImageView) findViewById(R.id.arrow10));

        timeLayout = findViewById(R.id.timeLayout);
        statsLayout = findViewById(R.id.statsLayout);

        stepDescription = (TextView) findViewById(R.id.step_description);
        startButton = (AppCompatButton) findViewById(R.id.start);
        statsValue1 = (TextView) findViewById(R.id.value_stats_1);
        statsValue2 = (TextView) findViewById(R.id.value_stats_2);

        // get the array from intent

        final int[] inputArray = readInputArray();

        // sort_type is matched against string resources in animateSort; when isDescending is
        // absent the order defaults to ascending.
        sortType = getIntent().getStringExtra("sort_type");
        descending = getIntent().getBooleanExtra("isDescending", false);
        AlgorithmNames algoNames = new AlgorithmNames(this);
        String algoTypePrint = algoNames.getSortName(sortType);

        setTitle(algoTypePrint);

        // Failures while logging analytics are printed and don't stop setup.
        try {
            String order = (descending) ? "Descending" : "Ascending";
            String name = algoTypePrint + " in " + order + " order";
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName(name)
                    .putContentType("Real-time visualization")
                    .putContentId(sortType));
        } catch (Exception e) {
            e.printStackTrace();
        }

        showComplexity();

        // Shows all ten slots, including any zero padding, before the first start.
        for (int i = 0; i < inputArray.length; ++i)
            valueViews.get(i).setText(String.valueOf(inputArray[i]));

        speedGroup = (RadioGroup) findViewById(R.id.swap_speed_group);

        final int black = Color.parseColor("#000000");

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Maps the checked radio button to the gap between steps: high speed is the
                // shortest delay at 600 ms, medium is 1000 ms and low is 2000 ms; with none
                // checked it falls back to 600 ms.
                switch (speedGroup.getCheckedRadioButtonId()) {
                    case R.id.high:
                        delayMs = 600;
                        break;
                    case R.id.medium:
                        delayMs = 1000;
                        break;
                    case R.id.low:
                        delayMs = 2000;
                        break;
                    default:
                        delayMs = 600;
                        break;
                }
                // Start stays disabled until showStats runs at the end of a run, so a new run
                // can't be queued on top of one that is still posting steps.
                startButton.setEnabled(false);
                setControlsEnabled(false);
                // a start always runs, whatever Pause did before it
                isRunning = true;
                // The restart path resets every slot, arrow and stat so the new run draws on a
                // clean board.
                if (hasStarted) {
                    Log.d("Running 2nd time", "..");
                    // reset array and run .. { maybe through a common function }
                    int a[] = readInputArray();
                    // paint all in default color
                    for (int i = 0; i < a.length; ++i) {
                        // Black clears any accent, green or red color left by the previous run.
                        valueViews.get(i).setText(String.valueOf(a[i]));
                        valueViews.get(i).setTextColor(black);
                    }
                    // remove the arrows .. if they are present
                    if (highlightedA != -1)
                        arrowViews.get(highlightedA).setVisibility(View.INVISIBLE);
                    if (highlightedB != -1)
                        arrowViews.get(highlightedB).setVisibility(View.INVISIBLE);
                    // reset stats text
                    statsValue1.setText("-");
                    // The stats layout stays visible, showing dashes, until the new run's last
                    // step fills it.
                    statsValue2.setText("-");

                    // Runs on a fresh array parsed from the intent, not on the inputArray passed
                    // to the first run.
                    animateSort(delayMs, a);

                } else {
                    Log.d("Running 1st time", "..");
                    // Set before animateSort so that pause can resume and the next press takes the
                    // restart path.
                    hasStarted = true;
                    animateSort(delayMs, inputArray);
                }
            }
        });

        findViewById(R.id.pauseBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePause();
            }
        });
        findViewById(R.id.complexities).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The complexity detail screen receives the same sort_type key.
                Intent i = new Intent(GraphicalDemo.this, ComplexityCases.class);
                i.putExtra("sort_type", sortType);
                startActivity(i);
            }
        });
    }

    /**
     * Fills the best, average and worst cases from positions 0, 1 and 2 of getComplexities, which
     * must return at least three entries; each string is parsed as HTML, so markup in it shows as
     * styled text.
     */
    public void showComplexity() {
        TextView best = (TextView) findViewById(R.id.best_case);
        TextView avg = (TextView) findViewById(R.id.average_case);
        TextView worst = (TextView) findViewById(R.id.worst_case);
        String cases[] = (new AlgorithmNames(this)).getComplexities(sortType);
        best.setText(Html.fromHtml(cases[0]));
        avg.setText(Html.fromHtml(cases[1]));
        worst.setText(Html.fromHtml(cases[2]));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_graphical_demo, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending step so that no queued runnable draws after the activity is gone;
        // because the handler is static, this also drops runnables posted by any other instance.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        // Drops the references to the step snapshots and to the views.
        if (steps != null) steps.clear();
        if (arrowViews != null) arrowViews.clear();
        if (valueViews != null) valueViews.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar's up arrow closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        // Opens the pseudo code screen for the same sort type.
        if (id == R.id.pseudoButton) {
            Intent i = new Intent(GraphicalDemo.this, PseudoCode.class);
            i.putExtra("sort_type", sortType);
            startActivity(i);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
