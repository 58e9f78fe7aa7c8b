/*
 * Screen that runs two sorting algorithms on the same integer array and shows their results side
 * by side. onCreate reads the array, two algorithm keys and the order flag from the launching
 * Intent, binds two parallel sets of views, and starts one SortTask per algorithm. Each task fills
 * its own column with duration, comparisons and swaps, or with "NA". The task that finishes second
 * writes which algorithm was faster.
 */
package com.jalneria.sortingdemo;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.jalneria.sortingdemo.sorting.BubbleSort;
import com.jalneria.sortingdemo.sorting.HeapSort;
import com.jalneria.sortingdemo.sorting.InsertionSort;
import com.jalneria.sortingdemo.sorting.MergeSorter;
import com.jalneria.sortingdemo.sorting.QuickSorter;
import com.jalneria.sortingdemo.sorting.SelectionSort;
import com.jalneria.sortingdemo.sorting.SelectionSorter;

public class CompareLargeInput extends AppCompatActivity {
    TextView resultText;
    /**
     * In each view array, slot 0 belongs to the first algorithm and slot 1 to the second;
     * SortTask.index picks the slot.
     */
    TextView[] timeViews = new TextView[2];
    TextView[] comparisonCountViews = new TextView[2];
    TextView[] swapCountViews = new TextView[2];
    View[] checkOutputViews = new View[2];
    View[] timeLayouts = new View[2];
    String firstName, secondName;
    /**
     * Set once in onCreate before either task starts, then read on both background threads to
     * choose the sort direction.
     */
    Boolean descending;
    ProgressBar[] progressBars = new ProgressBar[2];
    /**
     * A slot stays null when its task returned no stats, so the faster-algorithm text is never
     * written for that run.
     */
    SortStats[] results = new SortStats[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare_large_input);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        resultText = (TextView) findViewById(R.id.result_text);
        // The launching Intent must carry "input"; without it this is null and input.length below
        // throws before any task starts.
        final int[] input = getIntent().getIntArrayExtra("input");
        timeLayouts[0] = findViewById(R.id.result_layout1);
        timeLayouts[1] = findViewById(R.id.result_layout2);
        progressBars[0] = (ProgressBar) findViewById(R.id.progressBar1);
        progressBars[1] = (ProgressBar) findViewById(R.id.progressBar2);
        comparisonCountViews[0] = (TextView) findViewById(R.id.comparison1);
        comparisonCountViews[1] = (TextView) findViewById(R.id.comparison2);
        swapCountViews[0] = (TextView) findViewById(R.id.swap1);
        swapCountViews[1] = (TextView) findViewById(R.id.swap2);
        timeViews[0] = (TextView) findViewById(R.id.time1);
        timeViews[1] = (TextView) findViewById(R.id.time2);
        TextView algo1 = (TextView) findViewById(R.id.algo_name1);
        TextView algo2 = (TextView) findViewById(R.id.algo_name2);
        checkOutputViews[0] = findViewById(R.id.detail_button1);
        checkOutputViews[1] = findViewById(R.id.detail_button2);
        String first = getIntent().getStringExtra("algorithm1");
        String second = getIntent().getStringExtra("algorithm2");
        // The raw keys from the Intent go to the tasks, while the display names label the columns
        // and the result text.
        AlgorithmNames algorithmNames = new AlgorithmNames(this);
        firstName = algorithmNames.getSortName(first);
        secondName = algorithmNames.getSortName(second);
        algo1.setText(firstName);
        algo2.setText(secondName);
        descending = getIntent().getBooleanExtra("isDescending", false);
        Log.d("Comparing " + first, " & " + second);
        // Each task sorts its own copy of the input
        int[] input1 = new int[input.length];
        System.arraycopy(input, 0, input1, 0, input.length);
        // Task 0 gets the Intent's array and task 1 the copy, so neither sort sees the other's
        // changes. AsyncTask's default serial executor starts the second sort after the first
        // finishes.
        new SortTask(0, input).execute(first);
        new SortTask(1, input1).execute(second);

        findViewById(R.id.note_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CompareLargeInput.this);
                builder.setTitle("NOTE");
                builder.setMessage(getString(R.string.comparison_time_note));
                builder.setPositiveButton("OK", null);
                builder.show();
            }
        });
        // An exception from the Answers call or the event builder is printed, and the rest of onCreate
        // has already run.
        try {
            String order = "Ascending";
            if (descending) {
                order = "Descending";
            }
            Answers.getInstance().logContentView(new ContentViewEvent().putContentName(firstName + " vs " + secondName + " in " + order + " order")
                    .putContentType("Compare sorting for large data set")
                    .putContentId("200"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_compare_sorting, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen and reports the item as handled; the like item shows its
        // dialog and then falls through to the superclass result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.like) {
            // One try covers both the Answers call and the dialog building, so an exception in
            // either skips the dialog and is only printed.
            try {
                Answers.getInstance().logCustom(new CustomEvent("Like Compare Sorting")
                        .putCustomAttribute("Large Input", firstName + " vs " + secondName));
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(R.layout.thankyou_for_rating);
                builder.setTitle("Awesome");
                builder.setPositiveButton("RATE NOW", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A failure here is printed but does not stop the store listing from
                        // opening.
                        try {
                            Answers.getInstance().logCustom(new CustomEvent("Rate app on Playstore")
                                    .putCustomAttribute("From comparison", "Large input"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.sortingdemo"));
                        startActivity(i);
                    }
                });
                builder.setNegativeButton("LATER", null);
                builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sorts one array off the UI thread and shows its stats in column index. The array it holds is
     * the one passed to the sorter and later opened by the check-output button.
     */
    private class SortTask extends AsyncTask<String, Integer, SortStats> {
        private int index;
        private int[] input;

        SortTask(int index, int[] input) {
            this.index = index;
            this.input = input;
        }

        @Override
        protected SortStats doInBackground(String... params) {
            try {
                String type = params[0];
                Log.d("Runnning " + type, " in background");
                if (type.equals(getString(R.string.type_bubble_sort))) {
                    BubbleSort bubbleSort = new BubbleSort(input);
                    if (descending) {
                        bubbleSort.sortDescending();
                    } else {
                        bubbleSort.sortAscending();
                    }
                    return bubbleSort.summarize();
                } else if (type.equals(getString(R.string.type_improved_bubble_sort))) {
                    SelectionSort selectionSort = new SelectionSort(input);
                    if (descending) {
                        selectionSort.sortDescending();
                    } else {
                        selectionSort.sortAscending();
                    }
                    return selectionSort.summarize();
                } else if (type.equals(getString(R.string.type_insertion_sort))) {
                    InsertionSort insertionSort = new InsertionSort(input);
                    if (descending) {
                        insertionSort.sortDescending();
                    } else {
                        insertionSort.sortAscending();
                    }
                    return insertionSort.summarize();
                } else if (type.equals(getString(R.string.type_selection_sort))) {
                    SelectionSorter selectionSorter = new SelectionSorter(input);
                    if (descending) {
                        selectionSorter.selectionSortDescending();
                    } else {
                        selectionSorter.selectionSortAscending();
                    }
                    return selectionSorter.getStats();
                } else if (type.equals(getString(R.string.type_quick_sort))) {
                    QuickSorter quickSorter = new QuickSorter(input);
                    long startTime = System.nanoTime();
                    if (descending) {
                        quickSorter.quickSortDescending(0, input.length - 1);
                    } else {
                        quickSorter.quickSortAscending(0, input.length - 1);
                    }
                    long executionTime = System.nanoTime() - startTime;
                    SortStats stats = quickSorter.getStats();
                    stats.setDuration(executionTime);
                    return stats;
                } else if (type.equals(getString(R.string.type_merge_sort))) {
                    MergeSorter mergeSorter = new MergeSorter(input);
                    long startTime = System.nanoTime();
                    if (descending) {
                        mergeSorter.mergeSortDescending(0, input.length - 1);
                    } else {
                        mergeSorter.mergeSortAscending(0, input.length - 1);
                    }
                    long executionTime = System.nanoTime() - startTime;
                    SortStats stats = mergeSorter.getStats();
                    stats.setDuration(executionTime);
                    return stats;
                } else if (type.equals(getString(R.string.type_heap_sort))) {
                    HeapSort heapSort = new HeapSort(input);
                    heapSort.sortAscending();
                    SortStats stats = heapSort.summarize();
                    return stats;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(SortStats sortStats) {
            super.onPostExecute(sortStats);
            progressBars[index].setVisibility(View.GONE);
            timeLayouts[index].setVisibility(View.VISIBLE);
            checkOutputViews[index].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(CompareLargeInput.this, ShowLargeArray.class);
                    i.putExtra("input", input);
                    startActivity(i);
                }
            });
            // Counts are shown through String.valueOf; a null result marks all three fields NA and
            // leaves results[index] empty.
            if (sortStats != null) {
                results[index] = sortStats;
                timeViews[index].setText(String.valueOf(sortStats.getDuration() / 1000));
                comparisonCountViews[index].setText(String.valueOf(sortStats.getComparisons()));
                swapCountViews[index].setText(String.valueOf(sortStats.getSwaps()));
            } else {
                timeViews[index].setText("NA");
                comparisonCountViews[index].setText("NA");
                swapCountViews[index].setText("NA");
            }
            // Until both slots hold stats nothing is compared, so only the later of the two
            // callbacks writes the text.
            if (results[0] == null || results[1] == null) {
                return;
            }
            long td1 = results[0].getDuration() / 1000;
            long td2 = results[1].getDuration() / 1000;
            // This local shadows the field and names the faster algorithm, starting at 1 and
            // becoming 0 when the second took longer. The swap keeps td1 as the larger, so the
            // difference is never negative. For example, 50 and 90 give index 0, with the first
            // faster by 40; equal times report the second faster by 0.
            int index = 1;
            if (td2 > td1) {
                index = 0;
                long temp = td1;
                td1 = td2;
                td2 = temp;
            }
            String text = "For given input " + (index == 0 ? firstName : secondName) + " is faster than " + (index == 0 ? secondName : firstName) + " by " + (td1 - td2) + " microseconds";
            resultText.setText(text);
        }
    }
}
