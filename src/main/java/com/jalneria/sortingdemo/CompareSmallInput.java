/*
 * Runs two sorting algorithms side by side on the same small array and animates each one, step by
 * step, in its own half of the screen. onCreate binds the static per-slot views for slots 0 and 1
 * and reads the two algorithm keys, the order flag and the input array from the intent. It then
 * starts one SortTask per slot, each with its own copy of the values. Each task calls playSteps,
 * which records the chosen algorithm's full step list and posts one runnable per step to the
 * static uiHandler, one second apart. Each runnable redraws its slot's ten cards and arrows, and
 * the last one hands the statistics to showResult, which shows the comparison message once both
 * slots have reported.
 */
package com.jalneria.sortingdemo;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
 * Most state is static, so that the static showResult and the posted runnables can reach either
 * slot's views; each new instance of the activity overwrites these fields in onCreate.
 */
public class CompareSmallInput extends AppCompatActivity {


    /**
     * Colour values resolved in onCreate; playSteps resolves its own local copies of the same
     * colours.
     */
    static int accentColor;
    /**
     * Text written to resultText once both slots have stored statistics; it is loaded from
     * resources in onCreate.
     */
    static String resultMessage="";
    /**
     * In each of these arrays, index 0 belongs to the first algorithm and index 1 to the second,
     * matching the slot argument passed to playSteps and showResult.
     */
    static TextView[] comparisonCountViews=new TextView[2];
    static TextView[] swapCountViews=new TextView[2];
    static TextView[] timeViews=new TextView[2];
    static TextView[] stepViews=new TextView[2];

    /**
     * Per-slot containers; statsLayouts[slot] becomes visible when that slot reports non-null
     * statistics.
     */
    static View timeLayouts[] = new View[2];
    static View statsLayouts[] = new View[2];
    /**
     * Visible while a slot animates; showResult sets that slot's bar to GONE when its last step
     * runs.
     */
    static ProgressBar progressBars[] = new ProgressBar[2];



    /**
     * Holds each slot's statistics once reported; the comparison message appears only when neither
     * entry is null.
     */
    static SortStats sortResults[]=new SortStats[2];

    static TextView resultText;

    /**
     * Card positions highlighted by the previous step of each slot; the next runnable of that slot
     * uses them to turn those cards black and hide their arrows. Both arrays start at 0 because
     * int arrays default to zero, so a slot's first step clears position 0 before drawing.
     */
    static int lastFirstIndex[]=new int[2];
    static int lastSecondIndex[]=new int[2];

    /**
     * One handler queues every step of both slots; onDestroy clears its whole queue.
     */
    static Handler uiHandler = new Handler();

    /**
     * Boxed flag that onCreate sets before starting the tasks, so playSteps can unbox it.
     */
    static Boolean descending;

    /**
     * Ten card views per slot in on-screen order, so a list index equals a position in the array
     * being sorted.
     */
    ArrayList<TextView> firstTextViews = new ArrayList<>();
    ArrayList<TextView> secondTextViews = new ArrayList<>();

    static int spareCount;
    /**
     * Display names from AlgorithmNames, used in the on-screen titles and in the logged events.
     */
    static String algorithm1Name;
    static String algorithm2Name;
    static int redColor,greenColor,blackColor;

    // Schedules one UI update per recorded step, one second apart, for the given slot (0 or 1)
    private void playSteps(final String algorithm, final int slot, final ArrayList<TextView> textViews, final ArrayList<ImageView> imageViews, final int[] values){
        // Resolved once per call and captured by every runnable posted below.
        final int accent = ContextCompat.getColor(CompareSmallInput.this,R.color.colorAccent);
        final int red =  ContextCompat.getColor(CompareSmallInput.this, R.color.red_500);
        final int green = ContextCompat.getColor(CompareSmallInput.this,R.color.green_500);
        final int black = Color.parseColor("#000000");

        // The branches test the key in turn against string resources; a key that matches none
        // posts nothing, so the slot's progress bar stays visible and showResult never runs for
        // it.
        if(algorithm.equals(getString(R.string.type_bubble_sort))){

            // The whole step list is built here, before any runnable runs, so the animation only
            // replays recorded snapshots.
            final BubbleSort bubbleSort = new BubbleSort(values);
            final ArrayList<SortStep> sortedSliderArray;
            if(descending){
                sortedSliderArray=bubbleSort.sortDescendingWithSteps();
            }
            else {
                sortedSliderArray=bubbleSort.sortAscendingWithSteps();
            }

            // Step i is posted with a delay of 1000 * (i + 1) ms, so a 12-step list shows its
            // first step after 1 s and its last after 12 s. The two slots are timed independently,
            // so the algorithm with fewer steps finishes first.
            for (int i = 0; i < sortedSliderArray.size(); i++) {

                final int i1 = i;
                final ArrayList<SortStep> finalSortedSliderArray = sortedSliderArray;
                // The indices are read here, outside the runnable, so each closure holds its own
                // step's pair.
                final int finalFirst = sortedSliderArray.get(i).getFirstIndex();
                final int finalSecond = sortedSliderArray.get(i).getSecondIndex();
                // postDelayed counts the delay from this call, so all of a slot's steps are queued
                // at once and run on the handler's thread in time order.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Undo the previous step's highlight for this slot: hide both arrows and
                        // turn both cards black, skipping an index of -1.
                        if (lastFirstIndex[slot] != -1) {
                            imageViews.get(lastFirstIndex[slot]).setVisibility(View.INVISIBLE);
                            textViews.get(lastFirstIndex[slot]).setTextColor(black);

                        }
                        if (lastSecondIndex[slot] != -1) {
                            imageViews.get(lastSecondIndex[slot]).setVisibility(View.INVISIBLE);
                            textViews.get(lastSecondIndex[slot]).setTextColor(black);
                        }

                        // Rewrites every card from the step's snapshot; the snapshot must hold no
                        // more values than the ten card views, or textViews.get(i) throws
                        // IndexOutOfBoundsException.
                        for (int i = 0; i < finalSortedSliderArray.get(i1).getValues().size(); i++) {
                            textViews.get(i).setText(String.valueOf(finalSortedSliderArray.get(i1).getValues().get(i)));
                        }
                        imageViews.get(finalFirst).setVisibility(View.VISIBLE);
                        imageViews.get(finalSecond).setVisibility(View.VISIBLE);
                        // Type 1 paints the pair in the accent colour and type 2 in green; any
                        // other type leaves the pair's colour as it stands.
                        if (finalSortedSliderArray.get(i1).getType()==1) {
                            textViews.get(finalFirst).setTextColor(accent);
                            textViews.get(finalSecond).setTextColor(accent);
                        } else if (finalSortedSliderArray.get(i1).getType()==2) {
                            textViews.get(finalFirst).setTextColor(green);
                            textViews.get(finalSecond).setTextColor(green);
                        }

                        stepViews[slot].setText(finalSortedSliderArray.get(i1).getDescription());

                        // Remember this pair so the next step of the same slot can clear it.
                        lastFirstIndex[slot] = finalFirst;
                        lastSecondIndex[slot] = finalSecond;


                        // The last step replaces the description with SORTED and reports the
                        // sorter's statistics; an empty step list posts nothing, so showResult is
                        // never called for this slot.
                        if (i1 == finalSortedSliderArray.size() - 1) {
                            stepViews[slot].setText("SORTED");
                            showResult(slot,bubbleSort.summarize());

                        }

                    }
                }, 1000 * (i + 1));
            }
        }

        if(algorithm.equals(getString(R.string.type_quick_sort))){
            final QuickSorter quickSorter = new QuickSorter(values);

            final ArrayList<SortStep> sortedSliderArray;
            if(descending){

                // Quick sort is given the full index range, 0 to length - 1; for a ten-element
                // input that is 0 to 9.
                sortedSliderArray=quickSorter.quickSortDescendingSteps(0,values.length-1);
            }
            else {
                sortedSliderArray=quickSorter.quickSortAscendingSteps(0,values.length-1);
            }


            for (int i = 0; i < sortedSliderArray.size(); i++) {

                final int i1 = i;
                final ArrayList<SortStep> finalSortedSliderArray = sortedSliderArray;
                final int finalFirst = sortedSliderArray.get(i).getFirstIndex();
                final int finalSecond = sortedSliderArray.get(i).getSecondIndex();
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("i", " is " + i1);

                        if (lastFirstIndex[slot] != -1) {
                            imageViews.get(lastFirstIndex[slot]).setVisibility(View.INVISIBLE);
                            textViews.get(lastFirstIndex[slot]).setTextColor(black);
                        }
                        if (lastSecondIndex[slot] != -1) {
                            imageViews.get(lastSecondIndex[slot]).setVisibility(View.INVISIBLE);
                            textViews.get(lastSecondIndex[slot]).setTextColor(black);
                        }
                        Log.d("Swapping " + finalFirst, " and " + finalSecond);

                        for (int i = 0; i < finalSortedSliderArray.get(i1).getValues().size(); i++) {
                            textViews.get(i).setText(String.valueOf(finalSortedSliderArray.get(i1).getValues().get(i)));


                        }
                        imageViews.get(finalSecond).setVisibility(View.VISIBLE);
                        imageViews.get(finalFirst).setVisibility(View.VISIBLE);
                        if (finalSortedSliderArray.get(i1).getType()==1) {
                            textViews.get(finalFirst).setTextColor(accent);
                            textViews.get(finalSecond).setTextColor(accent);
                        } else if (finalSortedSliderArray.get(i1).getType()==2) {
                            textViews.get(finalFirst).setTextColor(green);
                            textViews.get(finalSecond).setTextColor(green);
                        }

                        stepViews[slot].setText(finalSortedSliderArray.get(i1).getDescription());

                        lastFirstIndex[slot] = finalFirst;
                        lastSecondIndex[slot] = finalSecond;

                        if (i1 == finalSortedSliderArray.size() - 1) {
                            stepViews[slot].setText("SORTED");
                            // Quick sort's statistics come from getStats rather than summarize.
                            showResult(slot,quickSorter.getStats());

                        }

                    }
                }, 1000 * (i + 1));
            }
        }

        if(algorithm.equals(getString(R.string.type_improved_bubble_sort))){

            // The improved bubble sort option is animated from SelectionSort's step lists.
            final SelectionSort selectionSort = new SelectionSort(values);
            final ArrayList<SortStep> sortedSliderArray;

            if(descending){
                sortedSliderArray=selectionSort.sortDescendingWithSteps();
            }
            else {

                sortedSliderArray=selectionSort.sortAscendingWithSteps();
            }

            for (int i = 0; i < sortedSliderArray.size(); i++) {

                final int i1 = i;
                final ArrayList<SortStep> finalSortedSliderArray = sortedSliderArray;
                final int finalFirst = sortedSliderArray.get(i).getFirstIndex();
                final int finalSecond = sortedSliderArray.get(i).getSecondIndex();
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("i", " is " + i1);

                        if (lastFirstIndex[slot] != -1) {
                            imageViews.get(lastFirstIndex[slot]).setVisibility(View.INVISIBLE);
                            textViews.get(lastFirstIndex[slot]).setTextColor(black);
                        }
                        if (lastSecondIndex[slot] != -1) {
                            imageViews.get(lastSecondIndex[slot]).setVisibility(View.INVISIBLE);
                            textViews.get(lastSecondIndex[slot]).setTextColor(black);
                        }
                        Log.d("Swapping " + finalFirst, " and " + finalSecond);

                        for (int i = 0; i < finalSortedSliderArray.get(i1).getValues().size(); i++) {
                            textViews.get(i).setText(String.valueOf(finalSortedSliderArray.get(i1).getValues().get(i)));

                        }
                        imageViews.get(finalFirst).setVisibility(View.VISIBLE);
                        imageViews.get(finalSecond).setVisibility(View.VISIBLE);
                        if (finalSortedSliderArray.get(i1).getType()==1) {
                            textViews.get(finalFirst).setTextColor(accent);
                            textViews.get(finalSecond).setTextColor(accent);
                        } else if (finalSortedSliderArray.get(i1).getType()==2) {
                            textViews.get(finalFirst).setTextColor(green);
                            textViews.get(finalSecond).setTextColor(green);
                        }

                        // A step may carry no description; the previous text then stays on screen
                        // instead of being replaced.
                        if(finalSortedSliderArray.get(i1).getDescription()!=null){
                            stepViews[slot].setText(finalSortedSliderArray.get(i1).getDescription());
                        }


                        lastFirstIndex[slot] = finalFirst;
                        lastSecondIndex[slot] = finalSecond;


                        if (i1 == finalSortedSliderArray.size() - 1) {
                            stepViews[slot].setText("SORTED");
                            showResult(slot,selectionSort.summarize());

                        }

                    }
                }, 1000 * (i + 1));
            }
        }

        if(algorithm.equals(getString(R.string.type_heap_sort))){

            final HeapSort heapSort = new HeapSort(values);
            final ArrayList<SortStep> sortedSliderArray;

            // Only the ascending message list is built in this branch; descending is not read
            // here.
            sortedSliderArray=heapSort.sortAscendingWithMessages();
            for (int i = 0; i < sortedSliderArray.size(); i++) {

                final int i1 = i;
                final ArrayList<SortStep> finalSortedSliderArray = sortedSliderArray;
                final int finalFirst = sortedSliderArray.get(i).getFirstIndex();
                final int finalSecond = sortedSliderArray.get(i).getSecondIndex();
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("i", " is " + i1);

                        if (lastFirstIndex[slot] != -1) {
                            imageViews.get(lastFirstIndex[slot]).setVisibility(View.INVISIBLE);
                            textViews.get(lastFirstIndex[slot]).setTextColor(black);
                        }
                        if (lastSecondIndex[slot] != -1) {
                            imageViews.get(lastSecondIndex[slot]).setVisibility(View.INVISIBLE);
                            textViews.get(lastSecondIndex[slot]).setTextColor(black);
                        }
                        Log.d("Swapping " + finalFirst, " and " + finalSecond);

                        for (int i = 0; i < finalSortedSliderArray.get(i1).getValues().size(); i++) {
                            textViews.get(i).setText(String.valueOf(finalSortedSliderArray.get(i1).getValues().get(i)));

                        }
                        imageViews.get(finalFirst).setVisibility(View.VISIBLE);
                        imageViews.get(finalSecond).setVisibility(View.VISIBLE);
                        // Only the first card's colour depends on the type: green for type 2,
                        // accent otherwise. The second card is always accent and is set
                        // afterwards, so when both indices are equal the card ends up accent.
                        if (finalSortedSliderArray.get(i1).getType()==2) {
                            textViews.get(finalFirst).setTextColor(green);
                        } else {
                            textViews.get(finalFirst).setTextColor(accent);

                        }
                        textViews.get(finalSecond).setTextColor(accent);

                        if(finalSortedSliderArray.get(i1).getDescription()!=null){
                            stepViews[slot].setText(finalSortedSliderArray.get(i1).getDescription());
                        }


                        lastFirstIndex[slot] = finalFirst;
                        lastSecondIndex[slot] = finalSecond;


                        if (i1 == finalSortedSliderArray.size() - 1) {
                            stepViews[slot].setText("Sorted");
                            showResult(slot,heapSort.summarize());

                        }

                    }
                }, 1000 * (i + 1));
            }
        }


        if(algorithm.equals(getString(R.string.type_insertion_sort))){

            TextView insertionDescription = (TextView) findViewById(R.id.insertionDesc);

            final InsertionSort insertionSort = new InsertionSort(values);
            // Insertion sort records SortState objects instead of SortStep, read through
            // getSelected, getSorted and getReady, so only one card is marked per step and only
            // lastFirstIndex is tracked for this slot.
            final ArrayList<SortState> sortedSliderArray;

            if(descending){
                sortedSliderArray=insertionSort.sortDescendingWithSteps();
            }
            else {
                sortedSliderArray=insertionSort.sortAscendingWithSteps();
            }
            for (int i = 0; i < sortedSliderArray.size(); i++) {

                final int i1 = i;
                final ArrayList<SortState> finalSortedSliderArray = sortedSliderArray;
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Any exception while drawing a step is printed and swallowed, so a
                        // failing step is skipped instead of propagating out of the handler's run.
                        try {
                            if (lastFirstIndex[slot] != -1) {
                                imageViews.get(lastFirstIndex[slot]).setVisibility(View.INVISIBLE);
                                textViews.get(lastFirstIndex[slot]).setTextColor(black);
                            }

                            for (int i = 0; i < finalSortedSliderArray.get(i1).getValues().size(); i++) {
                                textViews.get(i).setText(String.valueOf(finalSortedSliderArray.get(i1).getValues().get(i)));
                            }

                            // The selected card is coloured by state: accent when sorted, red when
                            // ready, green otherwise. Sorted is checked first, so a state with
                            // both flags set shows accent.
                            if(finalSortedSliderArray.get(i1).getSorted()){
                                imageViews.get(finalSortedSliderArray.get(i1).getSelected()).setVisibility(View.VISIBLE);
                                textViews.get(finalSortedSliderArray.get(i1).getSelected()).setTextColor(accent);

                            }
                            else if(finalSortedSliderArray.get(i1).getReady()){
                                imageViews.get(finalSortedSliderArray.get(i1).getSelected()).setVisibility(View.VISIBLE);
                                textViews.get(finalSortedSliderArray.get(i1).getSelected()).setTextColor(red);

                            }
                            else {
                                imageViews.get(finalSortedSliderArray.get(i1).getSelected()).setVisibility(View.VISIBLE);
                                textViews.get(finalSortedSliderArray.get(i1).getSelected()).setTextColor(green);
                            }

                            // Sorted and ready states append getPosition to the label; other
                            // states show the label alone.
                            if(finalSortedSliderArray.get(i1).getSorted()||finalSortedSliderArray.get(i1).getReady()){
                                stepViews[slot].setText(finalSortedSliderArray.get(i1).getLabel() + " " + finalSortedSliderArray.get(i1).getPosition());
                            }
                            else {
                                stepViews[slot].setText(finalSortedSliderArray.get(i1).getLabel());

                            }

                            lastFirstIndex[slot] = finalSortedSliderArray.get(i1).getSelected();


                            if (i1 == sortedSliderArray.size() - 1) {
                                stepViews[slot].setText("SORTED");
                                showResult(slot,insertionSort.summarize());

                            }
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }, 1000 * (i + 1));
            }
        }

        if(algorithm.equals(getString(R.string.type_selection_sort))){
            // Unlike the branches above, this one recolours every card on each step, not just the
            // highlighted pair.
            final SelectionSorter selectionSort = new SelectionSorter(values);
            final ArrayList<SortStep> sortedSliderArray;

            if(descending){
                sortedSliderArray=selectionSort.selectionSortDescendingSteps();
            }
            else {
                sortedSliderArray=selectionSort.selectionSortAscendingSteps();
            }
            for (int i = 0; i < sortedSliderArray.size(); i++) {

                final int i1 = i;
                final ArrayList<SortStep> finalSortedSliderArray = sortedSliderArray;
                final int finalFirst = sortedSliderArray.get(i).getFirstIndex();
                final int finalSecond = sortedSliderArray.get(i).getSecondIndex();
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("i", " is " + i1);

                        if (lastFirstIndex[slot] != -1) {
                            imageViews.get(lastFirstIndex[slot]).setVisibility(View.INVISIBLE);
                            textViews.get(lastFirstIndex[slot]).setTextColor(black);
                        }
                        if (lastSecondIndex[slot] != -1) {
                            imageViews.get(lastSecondIndex[slot]).setVisibility(View.INVISIBLE);
                            textViews.get(lastSecondIndex[slot]).setTextColor(black);
                        }
                        stepViews[slot].setText(finalSortedSliderArray.get(i1).getDescription());
                        Log.d("Swapping " + finalFirst, " and " + finalSecond);


                        // Each card is red if it is the selected index, green if it comes after
                        // firstIndex, and black otherwise. Example with firstIndex 2 and
                        // selectedIndex 5 on ten cards: 0 to 2 black, 3, 4 and 6 to 9 green, 5
                        // red.
                        for (int i = 0; i < finalSortedSliderArray.get(i1).getValues().size(); i++) {
                            textViews.get(i).setText(String.valueOf(finalSortedSliderArray.get(i1).getValues().get(i)));
                            if (i==finalSortedSliderArray.get(i1).getSelectedIndex()) {
                                textViews.get(i).setTextColor(red);
                            } else if (i > finalSortedSliderArray.get(i1).getFirstIndex()) {
                                textViews.get(i).setTextColor(green);
                            }
                            else {
                                textViews.get(i).setTextColor(black);
                            }

                        }


                        imageViews.get(finalFirst).setVisibility(View.VISIBLE);
                        imageViews.get(finalSecond).setVisibility(View.VISIBLE);
                        // Type 2 then overrides the pair with the accent colour; other types keep
                        // the per-card colours just set.
                        if (finalSortedSliderArray.get(i1).getType()==2) {
                            textViews.get(finalFirst).setTextColor(accent);
                            textViews.get(finalSecond).setTextColor(accent);
                        }




                        lastFirstIndex[slot] = finalFirst;
                        lastSecondIndex[slot] = finalSecond;


                        if (i1 == finalSortedSliderArray.size() - 1) {
                            stepViews[slot].setText("SORTED");
                            showResult(slot,selectionSort.getStats());

                        }

                    }
                }, 1000 * (i + 1));
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare_small_input);
        // a new comparison waits for its own two results, not an earlier screen's
        sortResults = new SortStats[2];
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the up arrow, which onOptionsItemSelected handles by finishing the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Fill the static view arrays first: the runnables and showResult index them by slot.
        timeLayouts[0] = findViewById(R.id.sort_layout1);
        timeLayouts[1] = findViewById(R.id.sort_layout2);

        statsLayouts[0] = findViewById(R.id.result_layout1);
        statsLayouts[1] = findViewById(R.id.result_layout2);

        resultText = (TextView) findViewById(R.id.comparison_title);

        progressBars[0] = (ProgressBar)findViewById(R.id.progressBar1);
        progressBars[1] = (ProgressBar)findViewById(R.id.progressBar2);

        stepViews[0] = (TextView)findViewById(R.id.status1);
        stepViews[1] = (TextView)findViewById(R.id.status2);

        comparisonCountViews[0] = (TextView)findViewById(R.id.left_value1);
        comparisonCountViews[1] = (TextView)findViewById(R.id.left_value2);

        swapCountViews[0]=(TextView) findViewById(R.id.right_value1);
        swapCountViews[1]=(TextView) findViewById(R.id.right_value2);

        timeViews[0]=(TextView) findViewById(R.id.extra_value1);
        timeViews[1]=(TextView) findViewById(R.id.extra_value2);


        // The keys are later compared in playSteps against the type_* string resources to choose a
        // branch.
        String algorithm1=getIntent().getStringExtra("algorithm1");
        String algorithm2=getIntent().getStringExtra("algorithm2");

        TextView algoName1 = (TextView) findViewById(R.id.algo_name1);
        TextView algoName2 = (TextView) findViewById(R.id.algo_name2);

        AlgorithmNames algorithmNames = new AlgorithmNames(this);
        algorithm1Name = algorithmNames.getSortName(algorithm1);
        algorithm2Name = algorithmNames.getSortName(algorithm2);

        algoName1.setText(algorithm1Name);
        algoName2.setText(algorithm2Name);

         // Must be set before the tasks start below, since playSteps unboxes it.
         descending=getIntent().getBooleanExtra("isDescending",false);



        // Both card layouts reuse the child ids text1 to text10, so each lookup is scoped to its
        // own layout; each list ends up holding exactly ten views, the most values a step can
        // display.
        View cardLayout1 = findViewById(R.id.array_cards_1);
        View cardLayout2 = findViewById(R.id.array_cards_2);
        firstTextViews.add((TextView) cardLayout1.findViewById(R.id.text1));
        firstTextViews.add((TextView) cardLayout1.findViewById(R.id.text2));
        firstTextViews.add((TextView) cardLayout1.findViewById(R.id.text3));
        firstTextViews.add((TextView) cardLayout1.findViewById(R.id.text4));
        firstTextViews.add((TextView) cardLayout1.findViewById(R.id.text5));
        firstTextViews.add((TextView) cardLayout1.findViewById(R.id.text6));
        firstTextViews.add((TextView) cardLayout1.findViewById(R.id.text7));
        firstTextViews.add((TextView) cardLayout1.findViewById(R.id.text8));
        firstTextViews.add((TextView) cardLayout1.findViewById(R.id.text9));
        firstTextViews.add((TextView) cardLayout1.findViewById(R.id.text10));

        secondTextViews.add((TextView) cardLayout2.findViewById(R.id.text1));
        secondTextViews.add((TextView) cardLayout2.findViewById(R.id.text2));
        secondTextViews.add((TextView) cardLayout2.findViewById(R.id.text3));
        secondTextViews.add((TextView) cardLayout2.findViewById(R.id.text4));
        secondTextViews.add((TextView) cardLayout2.findViewById(R.id.text5));
        secondTextViews.add((TextView) cardLayout2.findViewById(R.id.text6));
        secondTextViews.add((TextView) cardLayout2.findViewById(R.id.text7));
        secondTextViews.add((TextView) cardLayout2.findViewById(R.id.text8));
        secondTextViews.add((TextView) cardLayout2.findViewById(R.id.text9));
        secondTextViews.add((TextView) cardLayout2.findViewById(R.id.text10));

        // Arrow i sits under card i, so one index drives both lists.
        View arrowLayout1 = findViewById(R.id.arrow_layout_1);
        View arrowLayout2 = findViewById(R.id.arrow_layout_2);

        ArrayList<ImageView> firstArrows = new ArrayList<>();
        ArrayList<ImageView> secondArrows = new ArrayList<>();
        firstArrows.add((ImageView) arrowLayout1.findViewById(R.id.arrow1));
        firstArrows.add((ImageView) arrowLayout1.findViewById(R.id.arrow2));
        firstArrows.add((ImageView) arrowLayout1.findViewById(R.id.arrow3));
        firstArrows.add((ImageView) arrowLayout1.findViewById(R.id.arrow4));
        firstArrows.add((ImageView) arrowLayout1.findViewById(R.id.arrow5));
        firstArrows.add((ImageView) arrowLayout1.findViewById(R.id.arrow6));
        firstArrows.add((ImageView) arrowLayout1.findViewById(R.id.arrow7));
        firstArrows.add((ImageView) arrowLayout1.findViewById(R.id.arrow8));
        firstArrows.add((ImageView) arrowLayout1.findViewById(R.id.arrow9));
        firstArrows.add((ImageView) arrowLayout1.findViewById(R.id.arrow10));

        secondArrows.add((ImageView) arrowLayout2.findViewById(R.id.arrow1));
        secondArrows.add((ImageView) arrowLayout2.findViewById(R.id.arrow2));
        secondArrows.add((ImageView) arrowLayout2.findViewById(R.id.arrow3));
        secondArrows.add((ImageView) arrowLayout2.findViewById(R.id.arrow4));
        secondArrows.add((ImageView) arrowLayout2.findViewById(R.id.arrow5));
        secondArrows.add((ImageView) arrowLayout2.findViewById(R.id.arrow6));
        secondArrows.add((ImageView) arrowLayout2.findViewById(R.id.arrow7));
        secondArrows.add((ImageView) arrowLayout2.findViewById(R.id.arrow8));
        secondArrows.add((ImageView) arrowLayout2.findViewById(R.id.arrow9));
        secondArrows.add((ImageView) arrowLayout2.findViewById(R.id.arrow10));

        resultMessage = getString(R.string.small_comparison_result);
         accentColor = ContextCompat.getColor(CompareSmallInput.this,R.color.colorAccent);
         redColor = ContextCompat.getColor(CompareSmallInput.this, R.color.red_500);
         greenColor = ContextCompat.getColor(CompareSmallInput.this,R.color.green_500);
         blackColor = Color.parseColor("#000000");


        // The array comes straight from the intent, and slot 0 sorts this array itself.
        final int[] array = getIntent().getIntArrayExtra("input");
        // The second algorithm sorts its own copy of the input
        int[] secondArray = new int[array.length];
        System.arraycopy(array,0,secondArray,0,array.length);
        // Each task computes its steps in the background and posts them. AsyncTask's default
        // serial executor runs the slot 1 task after the slot 0 task, so slot 1's timeline starts
        // slightly later.
        new SortTask(algorithm1,0,array,firstTextViews,firstArrows).execute();
        new SortTask(algorithm2,1,secondArray,secondTextViews,secondArrows).execute();


        // Analytics logging is wrapped so that a failure there cannot abort onCreate after the
        // sorts have started.
        try {
            String order = (descending)?"Descending":"Ascending";
            // The content name is the two display names joined by vs, followed by the chosen
            // order.
            Answers.getInstance().logContentView(new ContentViewEvent().putContentName(algorithm1Name + " vs " + algorithm2Name + " in " + order + " order").putContentType("Compare sorting for small input").putContentId("100"));
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Background task that only hands its arguments to playSteps; the animation itself runs later
     * on the handler's thread, not inside this task.
     */
    private class SortTask extends AsyncTask<Void,Void,Void> {


        private String algorithm;
        private int slot;
        private ArrayList<TextView> textViews = new ArrayList<>();
        private ArrayList<ImageView> imageViews = new ArrayList<>();
        private int[] values = new int[10];

        /**
         * Arrays and lists are kept by reference: the slot 0 task holds the intent's array and the
         * slot 1 task holds the copy made in onCreate.
         */
        public SortTask(String algorithm, int slot, int[] values, ArrayList<TextView> textViews, ArrayList<ImageView> imageViews) {
            super();
            this.algorithm=algorithm;
            this.slot = slot;
            this.textViews = textViews;
            this.imageViews = imageViews;
            this.values = values;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Returns once every step is recorded and posted; onPostExecute is not overridden, so
            // nothing else happens when the task ends.
            playSteps(algorithm,slot,textViews,imageViews,values);
            return null;
        }
    }

    /**
     * Called from a slot's last runnable. It hides that slot's progress bar, shows its counts or
     * NA, and writes the comparison message once both slots have stored statistics.
     */
    private static void showResult(int slot,SortStats statistics){

        progressBars[slot].setVisibility(View.GONE);
        // A null statistics object leaves sortResults[slot] null, so the comparison message does
        // not appear for this run.
        if(statistics!=null){
            statsLayouts[slot].setVisibility(View.VISIBLE);

            // The statistics are stored in a static array, which onCreate empties.
            sortResults[slot]=statistics;

            comparisonCountViews[slot].setText(String.valueOf(statistics.getComparisons()));
            swapCountViews[slot].setText(String.valueOf(statistics.getSwaps()));
        }
        else {
            comparisonCountViews[slot].setText("NA");
            swapCountViews[slot].setText("NA");
        }

        // Whichever slot finishes second triggers the message; the slot that finishes first only
        // fills in its own counts.
        if(sortResults[0] != null && sortResults[1]!=null){
            resultText.setText(resultMessage);
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_compare_sorting, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending step of both slots, so no runnable touches this activity's views
        // after it is destroyed; because the handler is static, this clears everything queued on
        // it.
        if(uiHandler != null){
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen and stops further handling.
        if(item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        // The like item logs an event and shows a thank-you dialog. Its positive button logs a
        // second event and opens the app's store listing through ACTION_VIEW, and LATER only
        // dismisses it.
        if(item.getItemId() == R.id.like){
            // Any exception from logging or from building the dialog is printed, and handling then
            // falls through to the superclass.
            try {
            Answers.getInstance().logCustom(new CustomEvent("Like Compare Sorting").putCustomAttribute("Small Input",algorithm1Name + " vs " + algorithm2Name));

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setView(R.layout.thankyou_for_rating);
            dialogBuilder.setTitle("Awesome");

            dialogBuilder.setPositiveButton("RATE NOW", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        Answers.getInstance().logCustom(new CustomEvent("Rate app on Playstore").putCustomAttribute("From comparison","Small input"));
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    CompareSmallInput.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.sortingdemo")));
                }
            });

            dialogBuilder.setNegativeButton("LATER",null);
                dialogBuilder.show();
            }
            catch(Exception e1){
                e1.printStackTrace();
            }

        }

        // Reached by the like item as well, after its dialog is shown, and by every other item.
        return super.onOptionsItemSelected(item);
    }
}
