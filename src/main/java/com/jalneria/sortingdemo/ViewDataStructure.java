/*
 * Shows one data-structure fragment in R.id.frameLayout, chosen by comparing the "ds_type" extra
 * with the string resources for stacks, linked lists, queues and trees.
 */
package com.jalneria.sortingdemo;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;

import com.jalneria.sortingdemo.fragments.LinkedListFragment;
import com.jalneria.sortingdemo.fragments.QueueFragment;
import com.jalneria.sortingdemo.fragments.StackFragment;
import com.jalneria.sortingdemo.e.TreeTraversalFragment;

public class ViewDataStructure extends AppCompatActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_data_structure);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The extra must be present: showDataStructure calls type.equals, so a null type throws.
        String type = getIntent().getStringExtra("ds_type");
        showDataStructure(type);
    }

    /**
     * Home finishes the activity but, unlike the sibling screens, still falls through to the
     * superclass and returns its result.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * An else-if pair is followed by two separate ifs, so the queue and tree comparisons still run
     * after a stacks or linked-list match. A type that matches none adds no fragment.
     */
    public void showDataStructure(String type) {
        if (type.equals(getString(R.string.type_stacks))) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, new StackFragment()).commit();
        } else if (type.equals(getString(R.string.type_linked_lists))) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, new LinkedListFragment()).commit();
        }

        if (type.equals(getString(R.string.type_queues))) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, new QueueFragment()).commit();
        }

        if (type.equals(getString(R.string.type_trees))) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, new TreeTraversalFragment()).commit();
        }
    }
}
