/*
 * Shows a menu of data structures and opens ViewDataStructure for the tapped button. Each handler
 * passes one type_* string to openDataStructure, which sends it as the ds_type extra. Four buttons
 * are wired: stack, linked list, queue and tree traversals. Building the view also logs a content
 * view event through Answers.
 */
package com.jalneria.sortingdemo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.jalneria.sortingdemo.R;
import com.jalneria.sortingdemo.ViewDataStructure;

public class DataStructuresFragment extends Fragment {

    /**
     * ds_type carries the given name, one of the type_* string resources, to the ViewDataStructure
     * screen.
     */
    private void openDataStructure(String type) {
        Intent intent = new Intent(getActivity(), ViewDataStructure.class);
        intent.putExtra("ds_type", type);
        startActivity(intent);
    }

    // Inflates the layout and wires up the controls
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_data_structures, container
                , false);
        getActivity().setTitle("Data structures");
        // Each button maps to a single type_* string; the handlers differ only in which string
        // they pass.
        rootView.findViewById(R.id.btn_stack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDataStructure(getString(R.string.type_stacks));
            }
        });
        rootView.findViewById(R.id.btn_linked_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDataStructure(getString(R.string.type_linked_lists));
            }
        });
        rootView.findViewById(R.id.btn_queue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDataStructure(getString(R.string.type_queues));
            }
        });
        rootView.findViewById(R.id.btn_tree_traversals).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDataStructure(getString(R.string.type_trees));
            }
        });
        // the shared page's graphs row has nothing to open here
        rootView.findViewById(R.id.btn_graphs).setVisibility(View.GONE);

        // Any exception from analytics logging is printed and dropped, so the view is still
        // returned.
        try {
            ContentViewEvent crashlyticsEvent = new ContentViewEvent();
            crashlyticsEvent.putContentName("Data structures page");
            crashlyticsEvent.putContentType("Data structures");
            crashlyticsEvent.putContentId("-");
            Answers.getInstance().logContentView(crashlyticsEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }
}
