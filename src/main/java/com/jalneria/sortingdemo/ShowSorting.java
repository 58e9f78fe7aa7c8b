/*
 * Computes a list of sorting steps for the "input" array with the algorithm named by "sort_type",
 * in the order set by "isDescending", and shows them in a RecyclerView. Most algorithms return
 * ArrayList<SortStep>, shown through ProgressAdapter; insertion sort alone returns SortState steps
 * and uses InsertionAdapter. sortType is kept as a field so the pseudocode menu item can forward
 * it to PseudoCode. An Answers event naming the algorithm and the order is logged first, inside a
 * try, so a logging error does not stop the steps from being built.
 */
package com.jalneria.sortingdemo;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.Answers;
import com.jalneria.sortingdemo.adapters.InsertionAdapter;
import com.jalneria.sortingdemo.adapters.ProgressAdapter;
import com.jalneria.sortingdemo.sorting.BubbleSort;
import com.jalneria.sortingdemo.sorting.HeapSort;
import com.jalneria.sortingdemo.sorting.InsertionSort;
import com.jalneria.sortingdemo.sorting.QuickSorter;
import com.jalneria.sortingdemo.sorting.SelectionSort;
import com.jalneria.sortingdemo.sorting.SelectionSorter;
import com.jalneria.sortingdemo.sorting.SortState;

import java.util.ArrayList;

public class ShowSorting extends AppCompatActivity {

  RecyclerView recyclerView;
  /**
   * Set in onCreate and read again by onOptionsItemSelected when it opens PseudoCode.
   */
  String sortType;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_show_sorting);

    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // This placeholder is replaced by setTitle(algoName) below, before onCreate returns.
    setTitle("Stepwise result");

    recyclerView = findViewById(R.id.recyclerView);

    int input[] = getIntent().getIntArrayExtra("input");
    sortType = getIntent().getStringExtra("sort_type");
    // A missing extra reads as false.
    Boolean isDescending = getIntent().getBooleanExtra("isDescending", false);

    AlgorithmNames names = new AlgorithmNames(this);
    String algoName = names.getSortName(sortType);
    setTitle(algoName);

    //Analytics
    try {

      String order;
      if (isDescending) {
        order = "Descending";
      } else {
        order = "Ascending";
      }

      Answers.getInstance()
          .logContentView(new ContentViewEvent()
              .putContentName(algoName + " in " + order + " order")
              .putContentType("Stepwise sorting")
              .putContentId(sortType));
    } catch (Exception e) {
      e.printStackTrace();
    }

    recyclerView.setLayoutManager(new LinearLayoutManager(this));

    // Each check is a separate if against a string resource. A type that matches none leaves the
    // RecyclerView without an adapter, so no steps are shown.
    if (sortType.equals(getString(R.string.type_bubble_sort))) {
      ArrayList<SortStep> bubbleSteps;
      if (isDescending) {
        bubbleSteps = new BubbleSort(input).sortDescendingWithSteps();
      } else {
        bubbleSteps = new BubbleSort(input).sortAscendingWithSteps();
      }
      recyclerView.setAdapter(new ProgressAdapter(bubbleSteps, this, sortType));
    }

    if (sortType.equals(getString(R.string.type_improved_bubble_sort))) {
      ArrayList<SortStep> improvedBubbleSteps;
      if (isDescending) {
        improvedBubbleSteps = new SelectionSort(input).sortDescendingWithSteps();
      } else {
        improvedBubbleSteps = new SelectionSort(input).sortAscendingWithSteps();
      }
      recyclerView.setAdapter(
          new ProgressAdapter(improvedBubbleSteps, this, sortType));
    }

    //TODO: Use switch case
    if (sortType.equals(getString(R.string.type_quick_sort))) {
      ArrayList<SortStep> quickSteps;
      if (isDescending) {
        // Passes the whole array's index range, 0 to input.length - 1; five values give 0 and 4.
        quickSteps = new QuickSorter(input).quickSortDescendingSteps(0, input.length - 1);
      } else {
        quickSteps = new QuickSorter(input).quickSortAscendingSteps(0, input.length - 1);
      }
      recyclerView.setAdapter(new ProgressAdapter(quickSteps, this, sortType));
    }

    if (sortType.equals(getString(R.string.type_selection_sort))) {
      ArrayList<SortStep> selectionSortSteps;
      if (isDescending) {
        selectionSortSteps = new SelectionSorter(input).selectionSortDescendingSteps();
      } else {
        selectionSortSteps = new SelectionSorter(input).selectionSortAscendingSteps();
      }
      recyclerView.setAdapter(new ProgressAdapter(selectionSortSteps, this, sortType));
    }

    // Insertion sort returns SortState rather than SortStep, so it needs InsertionAdapter, which
    // takes no sortType.
    if (sortType.equals(getString(R.string.type_insertion_sort))) {
      ArrayList<SortState> insertionSortSteps;
      if (isDescending) {
        insertionSortSteps = new InsertionSort(input).sortDescendingWithSteps();
      } else {
        insertionSortSteps = new InsertionSort(input).sortAscendingWithSteps();
      }
      recyclerView.setAdapter(new InsertionAdapter(insertionSortSteps, this));
    }

    if (sortType.equals(getString(R.string.type_heap_sort))) {
      ArrayList<SortStep> heapSortSteps;
      if (isDescending) {
        heapSortSteps = new HeapSort(input).sortDescendingWithSteps();
      } else {
        // The ascending heap path calls sortAscendingWithMessages rather than a ...WithSteps
        // method; both return an ArrayList<SortStep> for ProgressAdapter.
        heapSortSteps = new HeapSort(input).sortAscendingWithMessages();
      }
      recyclerView.setAdapter(new ProgressAdapter(heapSortSteps, this, sortType));
    }
  }

  /**
   * Inflates the menu that holds pseudoButton, which is handled below.
   */
  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_show_sorting, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }

    // Uses the same "sort_type" key that PseudoCode reads, so the pseudocode matches this screen's
    // algorithm.
    if (item.getItemId() == R.id.pseudoButton) {
      Intent intent = new Intent(this, PseudoCode.class);
      intent.putExtra("sort_type", sortType);
      startActivity(intent);
      return true;
    }

    return super.onOptionsItemSelected(item);
  }
}
