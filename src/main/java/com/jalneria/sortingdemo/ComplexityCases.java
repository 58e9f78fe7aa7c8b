/*
 * Shows the best-case and worst-case explanation and time complexity for the sort type passed in
 * the "sort_type" extra, with text loaded from AlgorithmNames and rendered as HTML. For improved
 * bubble sort and insertion sort it also shows two try buttons. Each button builds a ten-element
 * input through getInputArray and opens ShowSorting with it in ascending mode. The sortType field
 * is set in onCreate and read later by the button listeners, getInputArray and the like action.
 */
package com.jalneria.sortingdemo;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.jalneria.sortingdemo.model.enums.Algorithm;
import com.jalneria.sortingdemo.utils.ComplexityCalculator;

public class ComplexityCases extends AppCompatActivity {

    /**
     * Replaced in onCreate by the intent extra before any listener can read it; getInputArray and
     * the menu handler compare against and log this value.
     */
    String sortType = "2";
    String algorithmName = "";

    /**
     * Position 0 gives an array already in ascending order, so an ascending sort makes no swaps,
     * and position 2 gives its exact reverse, so it makes the most. Any other position, or any
     * other sort type, yields a fresh array of ten zeros. The two type checks give the same
     * result; the insertion branch just returns early instead of assigning.
     */
    public int[] getInputArray(int position) {
        int[] arrayToReturn = new int[10];
        int best[] = new int[]{12, 24, 27, 43, 53, 60, 74, 80, 82, 90};
        int worst[] = new int[]{90, 82, 80, 74, 60, 53, 43, 27, 24, 12};

        if (sortType.equals(getString(R.string.type_improved_bubble_sort))) {
            if (position == 0) {
                arrayToReturn = best;
            } else if (position == 2) {
                arrayToReturn = worst;
            }
        }

        if (sortType.equals(getString(R.string.type_insertion_sort))) {
            if (position == 0) {
                return best;
            } else if (position == 2) {
                return worst;
            }
        }

        return arrayToReturn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complexity_cases);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        sortType = getIntent().getStringExtra("sort_type");
        // The program's screens send the ordinal of model.enums.Algorithm instead.
        if (sortType == null) {
            sortType = new ComplexityCalculator(this).toKey(Algorithm.values()[getIntent().getIntExtra("algorithm", 0)]);
        }

        TextView algoName = findViewById(R.id.algo_name);
        TextView worstCase = findViewById(R.id.worst_case_explanation);
        TextView bestCase = findViewById(R.id.best_case_explanation);

        AlgorithmNames algorithmNames = new AlgorithmNames(this);

        String[] cases = algorithmNames.getCaseDescriptions(sortType);

        algorithmName = algorithmNames.getSortName(sortType);
        algoName.setText(algorithmName);

        // cases index 0 holds the best-case explanation and index 1 the worst-case one.
        bestCase.setText(Html.fromHtml(cases[0]));

        worstCase.setText(Html.fromHtml(cases[1]));

        //Set best case time complexity and worst case time complexity

        TextView worstCaseComplexity = findViewById(R.id.worst_complexity);
        TextView bestCaseComplexity = findViewById(R.id.best_complexity);

        String[] complexities = algorithmNames.getComplexities(sortType);

        bestCaseComplexity.setText(Html.fromHtml(complexities[0]));
        // complexities holds at least three entries; this screen uses index 0 for best and index 2
        // for worst, and never shows index 1.
        worstCaseComplexity.setText(Html.fromHtml(complexities[2]));

        final TextView bestCaseTryButton = findViewById(R.id.try_now_best_case);
        TextView worstCaseTryButton = findViewById(R.id.try_now_worst_case);

        // Only these two types make the buttons visible; for others the buttons keep the layout's
        // visibility, though the listeners below are still attached.
        if (sortType.equals(getString(R.string.type_improved_bubble_sort)) || sortType.equals(getString(R.string.type_insertion_sort))) {
            bestCaseTryButton.setVisibility(View.VISIBLE);
            worstCaseTryButton.setVisibility(View.VISIBLE);
        }

        bestCaseTryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ComplexityCases.this, ShowSorting.class);
                intent.putExtra("input", getInputArray(0));
                intent.putExtra("sort_type", sortType);
                // Ascending order is what makes the sorted array the best case and the reversed
                // one the worst.
                intent.putExtra("isDescending", false);
                startActivity(intent);
            }
        });

        worstCaseTryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ComplexityCases.this, ShowSorting.class);
                intent.putExtra("input", getInputArray(2));
                intent.putExtra("sort_type", sortType);
                intent.putExtra("isDescending", false);

                startActivity(intent);

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_compare_sorting, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        if (item.getItemId() == R.id.like) {
            try {
                // Logging shares this try with the dialog code, so a throw here skips the dialog
                // entirely and is only printed.
                Answers.getInstance().logCustom(new CustomEvent("Like Complexity Cases").putCustomAttribute("Algorithm - ", new AlgorithmNames(getApplicationContext()).getSortName(sortType)));


                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setView(R.layout.thankyou_for_rating);
                builder.setTitle("Awesome");
                builder.setPositiveButton("RATE NOW", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //Rate playstore

                        try {
                            // Its own try keeps a logging failure from stopping the store page
                            // from opening.
                            Answers.getInstance().logCustom(new CustomEvent("Rate app on Playstore").putCustomAttribute("From time complexity", algorithmName));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.sortingdemo")));
                    }
                });

                builder.setNegativeButton("LATER", null);

                builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        // The like item also reaches here after its dialog is shown, so the superclass sees it
        // too.
        return super.onOptionsItemSelected(item);
    }


}
