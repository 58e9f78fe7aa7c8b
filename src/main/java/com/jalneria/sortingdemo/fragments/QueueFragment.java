/*
 * Animates a queue of at most ten random values on ten fixed node slots. Push appends at the rear
 * slot; pop removes the front and shifts the remaining values one slot left. Both operations
 * rewrite a step-by-step description. The values list is the model, and valueTexts and nodeLayouts
 * are parallel view lists with the same indices, so slot i shows values.get(i). An arrow image is
 * kept on the current rear node only, moved with addArrow and removeArrow. updateStatus refreshes
 * the front/rear labels and the mood icon after each change.
 */
package com.jalneria.sortingdemo.fragments;

import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalneria.sortingdemo.R;

import java.util.ArrayList;

public class QueueFragment extends Fragment {
    /**
     * Filled in onCreateView in slot order, ten entries each, so index i in both lists is the same
     * slot.
     */
    ArrayList<TextView> valueTexts = new ArrayList<>();
    ArrayList<LinearLayout> nodeLayouts = new ArrayList<>();
    ArrayList<Integer> values = new ArrayList<>();
    TextView headText, tailText, stepDescriptionText;
    /**
     * Stays 0, so values.get(frontIndex) in pop reads whatever is now at the head of the list.
     */
    int frontIndex = 0;
    ImageView smileyImage;

    /**
     * Appends the arrow as the node layout's last child; removeArrow expects it to be child
     * position 1.
     */
    private void addArrow(LinearLayout parentLayout) {
        Log.d("Show arrow", "called");
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.drawable.ic_arrow_left);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        imageView.setPadding(12, 12, 12, 12);
        parentLayout.addView(imageView);
    }

    private void removeArrow(LinearLayout parentLayout) {
        // Takes out child position 1, where addArrow's image sits, so it must only be called on
        // the node that currently carries the arrow.
        parentLayout.removeViewAt(1);
        Log.i("removed", "removed");
    }

    private void push(View rootView, int rn) {
        // Capacity is ten because there are ten node slots; a push beyond that only shows a
        // Snackbar.
        if (values.size() < 10) {
            String prevRearValue = "";
            if (values.size() > 0) {
                prevRearValue = String.valueOf(values.get(values.size() - 1));
            }

            // Example: with values [5, 7], pushing 9 records prevRearValue "7" and makes
            // newRearIndex 2. It then shows slot 2 with text 9, adds the arrow to slot 2 and
            // removes it from slot 1.
            values.add(rn);
            int newRearIndex = values.size() - 1;
            nodeLayouts.get(newRearIndex).setVisibility(View.VISIBLE);
            valueTexts.get(newRearIndex).setText(String.valueOf(rn));

            String description = "Operation - PUSH " + rn + " in the queue" + "\n\n";
            description += "1. Added " + rn + " to the queue" + "\n\n";

            // On the first push there is no previous rear, so the description ends after step 1.
            if (!prevRearValue.isEmpty()) {
                description += "2. Moved REAR from " + prevRearValue + " to new REAR " + rn;
            }
            stepDescriptionText.setText(description);

            Log.d("New REAR index", newRearIndex + "");

            addArrow(nodeLayouts.get(newRearIndex));

            // Once the new value is added, the previous rear is at size minus 2. The check avoids
            // index -1 on the first push.
            if (newRearIndex > 0) {
                removeArrow(nodeLayouts.get(values.size() - 2));
                Log.i("Removing arrow at: ", String.valueOf(values.size() - 2));
            }

            updateStatus();
        } else {
            Snackbar.make(rootView, "Queue is full! Please pop some elements or reset it", Snackbar.LENGTH_LONG).show();
        }
    }

    private void pop(View rootView) {

        // The arrow moves before the shift: the last visible slot is about to be hidden, and slot
        // size minus 2 becomes the rear once values shift left.
        if (!values.isEmpty()) {
            removeArrow(nodeLayouts.get(values.size() - 1));

            if (values.size() > 1) {
                addArrow(nodeLayouts.get(values.size() - 2));
            }
        }

        if (!values.isEmpty()) {
            int oldFront = values.get(0);
            // Removing index 0 shifts the list, so the loop rewrites every remaining slot from it.
            // Example: [5, 7, 9] becomes [7, 9], slots 0 and 1 show 7 and 9, and slot 2 is hidden.
            values.remove(0);

            /*updating the status of the texts*/
            for (int i = 0; i < values.size(); i++) {
                nodeLayouts.get(i).setVisibility(View.VISIBLE);
                valueTexts.get(i).setText(String.valueOf(values.get(i)));
            }
            // After the removal, values.size() is the index of the slot that held the old rear,
            // which now has no value.
            nodeLayouts.get(values.size()).setVisibility(View.INVISIBLE);

            updateStatus();

            String description = "Operation - POP " + oldFront + " from the queue" + "\n\n";
            description += "1. Removed " + oldFront + " from the queue" + "\n\n";

            if (values.size() == 0)
                description += "2. Queue is now empty";
            else
                description += "2. Moved FRONT from " + oldFront + " to new FRONT " + values.get(frontIndex);
            stepDescriptionText.setText(description);
        } else {
            Snackbar.make(rootView, "The queue is empty! Please push some elements to it", Snackbar.LENGTH_LONG).show();
        }
    }

    private void updateStatus() {
        // headText receives the rear value and tailText the front value.
        if (values.size() > 0) {
            String rear = String.valueOf(values.get(values.size() - 1));
            String front = String.valueOf(values.get(0));

            headText.setText(rear);
            tailText.setText(front);

            // The icon is happy for sizes 4 to 9, sad for 2 or 3, and very sad for 1 or 10.
            if (values.size() > 3 && values.size() < 10)
                smileyImage.setImageResource(R.drawable.ic_happy);
            else if (values.size() <= 3 && values.size() > 1)
                smileyImage.setImageResource(R.drawable.ic_sad);
            else
                smileyImage.setImageResource(R.drawable.ic_very_sad);
        } else {
            // With no values only the labels change; the icon keeps whatever was last set.
            headText.setText("NONE");
            tailText.setText("NONE");
        }
    }

    private int randomValue() {
        // Math.random is in [0, 1), so the sum is in [1, 99) and the cast truncates it to 1
        // through 98.
        int num = (int) ((Math.random() * 98) + 1);
        return num;
    }

    public QueueFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_queues, container, false);

        getActivity().setTitle("Queues");

        /*initializing value text views*/
        valueTexts.add((TextView) rootView.findViewById(R.id.text1));
        valueTexts.add((TextView) rootView.findViewById(R.id.text2));
        valueTexts.add((TextView) rootView.findViewById(R.id.text3));
        valueTexts.add((TextView) rootView.findViewById(R.id.text4));
        valueTexts.add((TextView) rootView.findViewById(R.id.text5));
        valueTexts.add((TextView) rootView.findViewById(R.id.text6));
        valueTexts.add((TextView) rootView.findViewById(R.id.text7));
        valueTexts.add((TextView) rootView.findViewById(R.id.text8));
        valueTexts.add((TextView) rootView.findViewById(R.id.text9));
        valueTexts.add((TextView) rootView.findViewById(R.id.text10));

        nodeLayouts.add((LinearLayout) rootView.findViewById(R.id.layout1));
        nodeLayouts.add((LinearLayout) rootView.findViewById(R.id.layout2));
        nodeLayouts.add((LinearLayout) rootView.findViewById(R.id.layout3));
        nodeLayouts.add((LinearLayout) rootView.findViewById(R.id.layout4));
        nodeLayouts.add((LinearLayout) rootView.findViewById(R.id.layout5));
        nodeLayouts.add((LinearLayout) rootView.findViewById(R.id.layout6));
        nodeLayouts.add((LinearLayout) rootView.findViewById(R.id.layout7));
        nodeLayouts.add((LinearLayout) rootView.findViewById(R.id.layout8));
        nodeLayouts.add((LinearLayout) rootView.findViewById(R.id.layout9));
        nodeLayouts.add((LinearLayout) rootView.findViewById(R.id.layout10));

        headText = (TextView) rootView.findViewById(R.id.headText);
        tailText = (TextView) rootView.findViewById(R.id.tailText);
        smileyImage = (ImageView) rootView.findViewById(R.id.smiley);
        stepDescriptionText = (TextView) rootView.findViewById(R.id.step_description);

        rootView.findViewById(R.id.push).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured rootView is passed so a Snackbar has a view to anchor to.
                push(rootView, randomValue());
            }
        });

        rootView.findViewById(R.id.pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop(rootView);
            }
        });

        // Runs once before any push so both labels start as NONE.
        updateStatus();
        return rootView;
    }
}
