/*
 * Shows a list of sorting algorithms, writes an average-complexity line for four of them and opens
 * ComplexityCases for the tapped row. Each row's click handler passes that algorithm's type_*
 * string to openComplexityCases, which sends it as the sort_type extra. Building the view also
 * logs a content view event through Answers.
 */
package com.jalneria.sortingdemo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.jalneria.sortingdemo.ComplexityCases;
import com.jalneria.sortingdemo.R;

public class ComplexityFragment extends Fragment {

    /**
     * Only these four rows get a complexity line here; the quick and heap sort rows are clickable
     * but keep whatever text the layout gives them.
     */
    TextView bubbleSortComplexity, improvedBubbleSortComplexity, selectionSortComplexity, insertionSortComplexity;

    /**
     * Prepended to each complexity line before HTML parsing, so only the exponent needs markup.
     */
    final String complexityPrefix = "Avg. complexity: ";

    /**
     * Starts ComplexityCases with sort_type set to the given name, one of the type_* string
     * resources.
     */
    private void openComplexityCases(String sort_type) {
        Intent intent = new Intent(getActivity(), ComplexityCases.class);
        intent.putExtra("sort_type", sort_type);
        startActivity(intent);
    }

    // Inflates the layout and wires up the controls
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_complexity, container, false);
        getActivity().setTitle("Time complexities");
        bubbleSortComplexity = (TextView) rootView.findViewById(R.id.BS_Complexity);
        // Html.fromHtml turns the sup and small tags into a raised, smaller 2, so the line reads
        // as n squared.
        bubbleSortComplexity.setText(Html.fromHtml(complexityPrefix + "O(n<sup><small>2</small></sup>)"));

        improvedBubbleSortComplexity = (TextView) rootView.findViewById(R.id.IBS_Complexity);
        improvedBubbleSortComplexity.setText(Html.fromHtml(complexityPrefix + "O(n<sup><small>2</small></sup>)"));

        insertionSortComplexity = (TextView) rootView.findViewById(R.id.IS_Complexity);
        insertionSortComplexity.setText(Html.fromHtml(complexityPrefix + "O(n<sup><small>2</small></sup>)"));

        selectionSortComplexity = (TextView) rootView.findViewById(R.id.SS_Complexity);
        selectionSortComplexity.setText(Html.fromHtml(complexityPrefix + "O(n<sup><small>2</small></sup>)"));

        // Each row maps to a single type_* string; the click handlers differ only in which string
        // they pass.
        rootView.findViewById(R.id.bubble_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openComplexityCases(getString(R.string.type_bubble_sort));
            }
        });
        rootView.findViewById(R.id.improved_bubble_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openComplexityCases(getString(R.string.type_improved_bubble_sort));
            }
        });
        rootView.findViewById(R.id.insertion_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openComplexityCases(getString(R.string.type_insertion_sort));
            }
        });
        rootView.findViewById(R.id.selection_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openComplexityCases(getString(R.string.type_selection_sort));
            }
        });
        rootView.findViewById(R.id.quick_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openComplexityCases(getString(R.string.type_quick_sort));
            }
        });
        rootView.findViewById(R.id.heap_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openComplexityCases(getString(R.string.type_heap_sort));
            }
        });
        // the shared list's merge sort row has nothing to open on this page
        rootView.findViewById(R.id.merge_sort).setVisibility(View.GONE);

        // Analytics logging here is best effort: any exception is printed and dropped, so the view
        // is still returned.
        try {
            ContentViewEvent crashlyticsEvent = new ContentViewEvent();
            crashlyticsEvent.putContentName("List of Time complexities");
            crashlyticsEvent.putContentType("Sorting Info");
            crashlyticsEvent.putContentId("-");
            Answers.getInstance().logContentView(crashlyticsEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }
}
