/*
 * Shows a stack of up to ten values as ten fixed slot layouts, slot i displaying values[i], with
 * index 0 at the bottom and the last element as TOP. The values list survives a rebuilt view,
 * while the slot and text lists are refilled from the new view each time. Push and pop change
 * values, show or hide the matching slot, and move the left-arrow marker to the top slot. Both
 * then write step text and end with updateHead, which refreshes the TOP label and the smiley.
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
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.jalneria.sortingdemo.R;

import java.util.ArrayList;

public class StackFragment extends Fragment {


    /**
     * Stack contents, bottom first; its size decides which slots are visible and which slot
     * carries the arrow.
     */
    ArrayList<Integer> values = new ArrayList<>();
    /**
     * Ten text views and ten slot layouts below, indexed alike; these set the capacity that
     * pushValue checks with size < 10.
     */
    ArrayList<TextView> valueTexts = new ArrayList<>();
    ArrayList<LinearLayout> layouts = new ArrayList<>();
    TextView stepDescription;
    TextView headText;
    ImageView smiley;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_stack_representation, container, false);
        getActivity().setTitle("Stack Representation");

        // a view made again for this fragment finds its own views and keeps the stack's values
        valueTexts.clear();
        layouts.clear();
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


        layouts.add((LinearLayout) rootView.findViewById(R.id.layout1));
        layouts.add((LinearLayout) rootView.findViewById(R.id.layout2));
        layouts.add((LinearLayout) rootView.findViewById(R.id.layout3));
        layouts.add((LinearLayout) rootView.findViewById(R.id.layout4));
        layouts.add((LinearLayout) rootView.findViewById(R.id.layout5));
        layouts.add((LinearLayout) rootView.findViewById(R.id.layout6));
        layouts.add((LinearLayout) rootView.findViewById(R.id.layout7));
        layouts.add((LinearLayout) rootView.findViewById(R.id.layout8));
        layouts.add((LinearLayout) rootView.findViewById(R.id.layout9));
        layouts.add((LinearLayout) rootView.findViewById(R.id.layout10));

        headText = (TextView) rootView.findViewById(R.id.headText);
        smiley = (ImageView) rootView.findViewById(R.id.smiley);

        stepDescription = (TextView) rootView.findViewById(R.id.step_description);


        // An empty list, whether on first creation or after everything was popped, gets three
        // values when the view is rebuilt, so size is at least 1 below.
        if (values.isEmpty()) {
            values.add(randomValue());
            values.add(randomValue());
            values.add(randomValue());
        }



        for (int i = 0; i < values.size(); i++) {
            layouts.get(i).setVisibility(View.VISIBLE);
            valueTexts.get(i).setText(String.valueOf(values.get(i)));
        }

        // The marker goes on the top slot; size - 1 is at least 0 because of the seeding above.
        addArrow(layouts.get(values.size() - 1));


        rootView.findViewById(R.id.push).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushValue(rootView, randomValue());
            }
        });

        rootView.findViewById(R.id.pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop(rootView);
            }
        });

        // A logging failure is printed and swallowed so the view is still returned.
        try {
            // Log a content view event with Crashlytics
            Answers.getInstance().logContentView(new ContentViewEvent().putContentName("Stack representation").putContentType("Data structures").putContentId("-"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateHead();

        return rootView;
    }

    /**
     * Appends the TOP marker to a slot; removeArrow expects it to be that layout's second child.
     */
    private void addArrow(LinearLayout layout) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.drawable.ic_arrow_left);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setPadding(12, 12, 12, 12);

        layout.addView(imageView);
    }

    /**
     * TOP is the last list element. Faces by size: 4 to 9 is happy, 2 or 3 is sad, 1 or 10 is very
     * sad; an empty stack shows NONE and keeps the previous face.
     */
    private void updateHead() {

        if (values.size() > 0) {
            String headText = String.valueOf(values.get(values.size() - 1));
            this.headText.setText(headText);



            if (values.size() > 3 && values.size() < 10) {
                smiley.setImageResource(R.drawable.ic_happy);
            } else if (values.size() <= 3 && values.size() > 1)
                smiley.setImageResource(R.drawable.ic_sad);
            else
                smiley.setImageResource(R.drawable.ic_very_sad);
        } else
            this.headText.setText("NONE");
    }


    /**
     * The old TOP is captured before the add so the message can name it. The marker moves from
     * slot size-2 to the new slot; going from 3 values to 4 takes it from slot 2 and puts it on
     * slot 3.
     */
    private void pushValue(View view, int value) {
        if (values.size() < 10) {
            String headText = "";
            if (values.size() > 0)
                headText = String.valueOf(values.get(values.size() - 1));

            values.add(value);
            if (values.size() > 1) {
                removeArrow(layouts.get(values.size() - 2));
            }

            int currentIndex = values.size() - 1;


            layouts.get(currentIndex).setVisibility(View.VISIBLE);
            valueTexts.get(currentIndex).setText(String.valueOf(value));


            String operation = "Operation - PUSH " + value + "\n\n";
            String stepOne = operation + "1. Added " + value + " to the stack" + "\n\n";
            String stepTwo = "";
            if (!headText.isEmpty())
                stepTwo = stepOne + "2. Moved TOP from " + headText + " to new TOP " + value;
            else stepTwo = stepOne;

            stepDescription.setText(stepTwo);
            addArrow(layouts.get(currentIndex));

            updateHead();

        } else {
            Snackbar.make(view, "Stack is full! Please pop some elements first", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes child 1, the marker added by addArrow; it must only be called on a slot that
     * currently holds one.
     */
    private void removeArrow(LinearLayout linearLayout) {
        linearLayout.removeViewAt(1);
    }

    /**
     * Same range as in the linked list: the cast of a value in [1, 99) gives 1..98.
     */
    private int randomValue() {
        return (int) (Math.random() * 98 + 1);
    }

    private void pop(View view) {

        if (values.isEmpty()) {

            Snackbar.make(view, "The stack is empty! Please push some elements to it", Snackbar.LENGTH_SHORT).show();
            return;
        }

        int index = values.size() - 1;
        int value = values.get(index);
        values.remove(index);
        Log.d("Pop index", "" + index);
        String operation = "Operation - POP from the stack" + "\n\n";
        String stepOne = operation + "1. Removed " + (value) + " from the stack" + "\n\n";
        String stepTwo;
        if (index > 0)
            stepTwo = stepOne + "2. Moved TOP from " + (value) + " to new TOP " + values.get(index - 1);
        else stepTwo = stepOne + "Stack is now empty";
        stepDescription.setText(stepTwo);

        // After the removal, size equals the popped index, so this names the slot just vacated;
        // popping from 4 values clears slot 3 and puts the marker back on slot 2.
        int visibilityIndex = values.size();

        if(visibilityIndex>=0) {
            removeArrow(layouts.get(visibilityIndex));
            valueTexts.get(visibilityIndex).setText("");
            layouts.get(visibilityIndex).setVisibility(View.INVISIBLE);
            // Popping the last value leaves no slot below to carry the marker.
            if (visibilityIndex != 0) {
                addArrow(layouts.get(visibilityIndex - 1));
            }
        }

        updateHead();
    }
}
