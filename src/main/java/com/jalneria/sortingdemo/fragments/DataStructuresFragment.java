package com.jalneria.sortingdemo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.a.b;
import com.crashlytics.android.a.m;
import com.jalneria.sortingdemo.R;
import com.jalneria.sortingdemo.ViewDataStructure;

/**
 * Menu of data structures; each entry opens a detail screen keyed by a string resource.
 */
public class DataStructuresFragment extends android.support.v4.app.g {

    /**
     * The type is passed as the "ds_type" extra to the detail screen.
     */
    private void openDataStructure(String type) {
        Intent intent = new Intent(l(), ViewDataStructure.class);
        intent.putExtra("ds_type", type);
        a(intent);
    }

    // Inflates the layout and wires up the controls
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_data_structures, container
                , false);
        l().setTitle("Data structures");
        rootView.findViewById(R.id.stacks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDataStructure(a(R.string.type_stacks));
            }
        });
        rootView.findViewById(R.id.linkedlists).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDataStructure(a(R.string.type_linked_lists));
            }
        });
        rootView.findViewById(R.id.queues).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDataStructure(a(R.string.type_queues));
            }
        });
        rootView.findViewById(R.id.trees).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDataStructure(a(R.string.type_trees));
            }
        });

        // Analytics failures are caught and only printed, so the view is still returned.
        try {
            m crashlyticsEvent = new m();
            crashlyticsEvent.b("Data structures page");
            crashlyticsEvent.c("Data structures");
            crashlyticsEvent.a("-");
            b.c().a(crashlyticsEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }
}
