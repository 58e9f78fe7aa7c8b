/*
 * Builds the pseudocode menu screen. Each algorithm row opens the PseudoCode activity with a type
 * string, and four rows also get a complexity label rendered from HTML. One analytics view event
 * is sent each time the view is created. Every click goes through openPseudoCode, so the extra key
 * it writes is the one the activity must read.
 */
package com.jalneria.sortingdemo.fragments;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.jalneria.sortingdemo.PseudoCode;
import com.jalneria.sortingdemo.R;

public class PseudoCodeFragment extends Fragment {
    /**
     * Bound in onCreateView; only these four rows get a complexity label set from this class.
     */
    TextView bubbleComplexityText, improvedBubbleComplexityText, insertionComplexityText, selectionComplexityText;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay
     * even though it is empty.
     */
    public PseudoCodeFragment() {

    }

    /**
     * Starts PseudoCode with the type under the "sort_type" extra. The type values come from
     * string resources, so that key and those strings are what the activity has to match.
     */
    private void openPseudoCode(String type) {
        Intent intent = new Intent(getActivity(), PseudoCode.class);
        intent.putExtra("sort_type", type);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_pseudo_codes, container, false);

        // The title is set on the host activity on every view creation, so it is restored when the
        // user returns to this page.
        getActivity().setTitle("Pseudocodes");

        bubbleComplexityText = (TextView) rootView.findViewById(R.id.BS_Complexity);
        // Html.fromHtml turns the sup tag into a superscript span, so the label shows n squared
        // rather than the raw tag text.
        bubbleComplexityText.setText(Html.fromHtml("O(n<sup>2</sup>)"));

        improvedBubbleComplexityText = rootView.findViewById(R.id.IBS_Complexity);
        improvedBubbleComplexityText.setText(Html.fromHtml("O(n<sup>2</sup>)"));

        insertionComplexityText = rootView.findViewById(R.id.IS_Complexity);
        insertionComplexityText.setText(Html.fromHtml("O(n<sup>2</sup>)"));

        selectionComplexityText = rootView.findViewById(R.id.SS_Complexity);
        selectionComplexityText.setText(Html.fromHtml("O(n<sup>2</sup>)"));

        // Each listener looks up its string resource at click time through getString, which needs
        // the fragment to be attached, then passes it to openPseudoCode.
        rootView.findViewById(R.id.bubble_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPseudoCode(getString(R.string.type_bubble_sort));
            }
        });

        rootView.findViewById(R.id.improved_bubble_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPseudoCode(getString(R.string.type_improved_bubble_sort));
            }
        });

        rootView.findViewById(R.id.insertion_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPseudoCode(getString(R.string.type_insertion_sort));
            }
        });

        rootView.findViewById(R.id.selection_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPseudoCode(getString(R.string.type_selection_sort));
            }
        });

        rootView.findViewById(R.id.quick_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPseudoCode(getString(R.string.type_quick_sort));
            }
        });

        rootView.findViewById(R.id.heap_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPseudoCode(getString(R.string.type_heap_sort));
            }
        });

        rootView.findViewById(R.id.merge_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPseudoCode(getString(R.string.type_merge_sort));
            }
        });

        rootView.findViewById(R.id.linear_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPseudoCode(getString(R.string.type_linear_search));
            }
        });

        rootView.findViewById(R.id.binary_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPseudoCode(getString(R.string.type_binary_search));
            }
        });
        // the shared list's jump search row has nothing to open on this page
        rootView.findViewById(R.id.jump_search).setVisibility(View.GONE);

        // Log an analytics event.
        try {
            // The call is wrapped so that any exception from the analytics library is only printed
            // and the view is still returned.
            Answers.getInstance().logContentView(new ContentViewEvent().putContentName("List of Pseudo codes").putContentType("Sorting Info").putContentId("-"));
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }
}
