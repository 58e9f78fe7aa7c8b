/*
 * Displays the int array from the "input" extra as a single comma-separated line of text; the
 * toolbar's home item closes the screen.
 */
package com.jalneria.sortingdemo;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

public class ShowLargeArray extends AppCompatActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_large_array);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The extra must be present: a missing one gives null, and input.length then throws.
        int[] input = getIntent().getIntArrayExtra("input");
        StringBuilder builder = new StringBuilder();
        // The separator is skipped after the last element, so {3, 1, 2} becomes "3, 1, 2"; an
        // empty array gives an empty string.
        for (int i = 0; i < input.length; i++) {
            builder.append(input[i]);
            if (i != input.length - 1) builder.append(", ");
        }

        TextView textView = findViewById(R.id.array_text);
        textView.setText(builder.toString());
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
