/*
 * Displays an integer array received as the "input" intent extra as comma-separated text, under a
 * toolbar whose up button closes the activity. onCreate inflates the layout and toolbar first,
 * then fills the text view with the string formatInput builds.
 */
package com.jalneria.sortingdemo.CompareSorting;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalneria.sortingdemo.R;

public final class ShowLargeInput extends AppCompatActivity {
    // Joins the "input" array extra into a comma-separated string.
    private final String formatInput() {
        final int[] input = this.getIntent().getIntArrayExtra("input");
        final StringBuilder stringBuilder = new StringBuilder();

        // A missing extra gives null, so the method returns an empty string and the text view
        // shows nothing.
        if (input != null) {
            final int length = input.length;

            int j = 0;
            while (j < length) {
                final int n = j + 1;
                stringBuilder.append(input[j]);

                // The separator is skipped only after the last element, so {3, 1, 2} becomes "3,
                // 1, 2" with no trailing comma.
                if (j != input.length - 1) {
                    stringBuilder.append(", ");
                }
                j = n;
            }
        }

        return stringBuilder.toString();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_show_large_input);
        this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        ((TextView) this.findViewById(R.id.array_text)).setText(this.formatInput());
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The up button finishes this activity and consumes the event; every other item goes to
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
