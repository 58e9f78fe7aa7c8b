/*
 * Shows one pseudocode image for the algorithm named by the "sort_type" extra and logs an Answers
 * event naming it. onCreate must find pseudocodeImage before it calls showPseudocode.
 * showPseudocode matches the type against string resources and passes the matching drawable
 * through t's call chain to that ImageView. Any exception, such as one from a missing extra, ends
 * in a short error Toast instead of a crash.
 */
package com.jalneria.sortingdemo;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.Answers;

public class PseudoCode extends AppCompatActivity {

    /**
     * Assigned in onCreate; showPseudocode relies on it being set first.
     */
    ImageView pseudocodeImage;

    /**
     * Compares type with each algorithm's string resource in turn. A type that matches none leaves
     * the image untouched, and a null type throws NullPointerException, which onCreate catches.
     */
    public void showPseudocode(String type) {
        if (type.equals(getString(R.string.type_bubble_sort))) {
            Picasso.with(this).load(R.drawable.bubble_sort_pseudocode)
                .into(pseudocodeImage);
        } else if (type.equals(getString(R.string.type_improved_bubble_sort))) {
            Picasso.with(this).load(R.drawable.improved_bubble_pseudocode)
                .into(pseudocodeImage);
        } else if (type.equals(getString(R.string.type_insertion_sort))) {
            Picasso.with(this).load(R.drawable.insertion_sort_pseudocode)
                .into(pseudocodeImage);
        } else if (type.equals(getString(R.string.type_selection_sort))) {
            Picasso.with(this).load(R.drawable.selection_sort_pseudocode)
                .into(pseudocodeImage);
        } else if (type.equals(getString(R.string.type_heap_sort))) {
            Picasso.with(this).load(R.drawable.heap_sort_pseudocode)
                .into(pseudocodeImage);
        } else if (type.equals(getString(R.string.type_quick_sort))) {
            Picasso.with(this).load(R.drawable.quick_sort_pseudocode)
                .into(pseudocodeImage);
        } else if (type.equals(getString(R.string.type_merge_sort))) {
            Picasso.with(this).load(R.drawable.merge_sort_pseudocode)
                .into(pseudocodeImage);
        } else if (type.equals(getString(R.string.type_linear_search))) {
            Picasso.with(this).load(R.drawable.linear_search_pseudocode)
                .into(pseudocodeImage);
        } else if (type.equals(getString(R.string.type_binary_search))) {
            Picasso.with(this).load(R.drawable.binary_search_pseudocode)
                .into(pseudocodeImage);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pseudo_code);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pseudocodeImage = findViewById(R.id.pseudecode_image);

        // Null when the extra is absent; that null reaches showPseudocode inside the try below.
        String type = getIntent().getStringExtra("sort_type");

        try {
            showPseudocode(type);
            // The event is built after the image call, so a failure in showPseudocode also skips
            // the logging.
            AlgorithmNames names = new AlgorithmNames(this);
            String algo = names.getSortName(type);
            // The m passed to Answers carries "Pseudo code for " plus the display name, "Sorting
            // Info" and the raw type string.
            Answers.getInstance()
                .logContentView(new ContentViewEvent()
                    .putContentName("Pseudo code for " + algo)
                    .putContentType("Sorting Info")
                    .putContentId(type));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Something went wrong. Please try again later",
                Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The home item only finishes this activity, returning to the screen that started it.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
