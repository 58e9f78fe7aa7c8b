/*
 * Shows a merge sort of the int array passed in the "input" extra. It writes the original values
 * into ten fixed text views, then asks MergeSorter for the list of steps in the order set by the
 * "MergeSortDesc" flag. Those steps are listed in a RecyclerView through InputArrayAdapter. The
 * menu offers back navigation and a jump to the merge sort pseudocode.
 */
package com.jalneria.sortingdemo;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.jalneria.sortingdemo.adapters.InputArrayAdapter;
import com.jalneria.sortingdemo.sorting.MergeLevel;
import com.jalneria.sortingdemo.sorting.MergeSorter;

import java.util.ArrayList;

public class MergeSortResult extends AppCompatActivity {

    private int[] inputArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge_sort_result);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.merge_sort));

        boolean isDescending = getIntent().getBooleanExtra("MergeSortDesc", false);

        inputArray = getIntent().getIntArrayExtra("input");

        ArrayList<TextView> textViews = new ArrayList<TextView>();

        textViews.add((TextView) findViewById(R.id.text1));
        textViews.add((TextView) findViewById(R.id.text2));
        textViews.add((TextView) findViewById(R.id.text3));
        textViews.add((TextView) findViewById(R.id.text4));
        textViews.add((TextView) findViewById(R.id.text5));
        textViews.add((TextView) findViewById(R.id.text6));
        textViews.add((TextView) findViewById(R.id.text7));
        textViews.add((TextView) findViewById(R.id.text8));
        textViews.add((TextView) findViewById(R.id.text9));
        textViews.add((TextView) findViewById(R.id.text10));

        // Assumes at most ten elements, one per text view; a shorter input leaves the remaining
        // views untouched.
        for (int i = 0; i < inputArray.length; i++) {
            textViews.get(i).setText(String.valueOf(inputArray[i]));
        }


        MergeSorter mergeSorter = new MergeSorter(inputArray);

        ArrayList<MergeLevel> steps = new ArrayList<>();


        // Both calls cover the whole array, from index 0 to length - 1.
        if (isDescending) {
            steps =  mergeSorter.mergeSortDescendingSteps(0, inputArray.length - 1);
        }else {
            steps = mergeSorter.mergeSortAscendingSteps(0, inputArray.length - 1);
        }


        Log.d("Steps.size", "" + steps.size());


        // Printed after MergeSorter has run, so the log shows the array as it stands at that
        // point.
        for (int i : inputArray) {
            Log.d("Array element -> ", "" + i);
        }


        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The steps, one inner list each, go to the adapter and are shown as a vertical list.
        recyclerView.setAdapter(new InputArrayAdapter(steps, this));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_graphical_demo, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation simply finishes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        if (item.getItemId() == R.id.pseudoButton) {
            Intent pseudoIntent = new Intent(MergeSortResult.this, PseudoCode.class);
            // The sort type extra tells PseudoCode which algorithm's pseudocode to show.
            pseudoIntent.putExtra("sort_type", getString(R.string.type_merge_sort));
            startActivity(pseudoIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
