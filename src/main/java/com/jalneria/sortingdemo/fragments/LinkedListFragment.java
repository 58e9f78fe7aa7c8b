/*
 * Builds a linked list on screen as one horizontal row. Each node is an inflated item view, and
 * the row alternates arrow, node, arrow, so n nodes take 2n+1 children of the LinearLayout. The
 * values list mirrors the node order: index 0 is the head and the last element is the tail. Each
 * add, and each remove that finds nodes, updates both the row and the list, then rewrites the step
 * text and the smiley. Add buttons change the row at once and then scroll to that end. Remove
 * buttons scroll first and remove 800 ms later, so the change happens in view.
 */
package com.jalneria.sortingdemo.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.jalneria.sortingdemo.R;

import java.util.ArrayList;

public class LinkedListFragment extends Fragment {
    /**
     * Node values in display order, kept in step with the node views so the head is get(0) and the
     * tail is the last element.
     */
    ArrayList<Integer> values = new ArrayList<>();
    /**
     * Text view of the most recently inserted node, overwritten on each add; currentValue below
     * holds that node's value.
     */
    TextView nodeText;
    HorizontalScrollView scrollView;
    TextView stepDescription;
    ImageView smiley;
    int currentValue;
    int addEndCount;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("Linked List");

        View rootView = inflater.inflate(R.layout.fragment_fragment__linked__list_alt, container, false);

        stepDescription = (TextView) rootView.findViewById(R.id.LinkedListTextView);
        smiley = (ImageView) rootView.findViewById(R.id.smileyForLinkedList);
        scrollView = (HorizontalScrollView) rootView.findViewById(R.id.horizontalScrollView);
        final LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout);


        (rootView.findViewById(R.id.addEnd)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The node is added before the scroll is posted, so the delayed full scroll runs
                // on a row that already holds the new tail.
                addEnd(linearLayout);
                scrollToRight();
            }
        });

        (rootView.findViewById(R.id.removeEnd)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scroll is posted for 200 ms and the removal for 800 ms, so the row is
                // already at its tail when the last node disappears.
                scrollToRight();


                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeEnd(linearLayout);
                    }
                }, 800);
            }
        });

        (rootView.findViewById(R.id.addStart)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addStart(linearLayout);
                scrollToLeft();
            }
        });

        (rootView.findViewById(R.id.removeStart)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same order as remove end: scroll to the head first, then remove 800 ms later.
                scrollToLeft();


                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeStart(linearLayout);

                    }
                }, 800);
            }
        });

        (rootView.findViewById(R.id.scroll_to_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToLeft();
            }
        });

        (rootView.findViewById(R.id.scroll_to_right)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToRight();
            }
        });

        // A logging failure is printed and swallowed so the view is still returned.
        try {
            // Log a content view event with Crashlytics
            Answers.getInstance().logContentView(new ContentViewEvent().putContentName("Linked List").putContentType("Data structures").putContentId("-"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Posts the scroll 200 ms later instead of scrolling now, so it runs after the current click
     * handler has finished changing the row; fullScroll(FOCUS_RIGHT) then jumps to the tail end.
     */
    private void scrollToRight() {
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_RIGHT);
            }
        }, 200);
    }

    /**
     * Mirror of scrollToRight, jumping to the head end after the same 200 ms delay.
     */
    private void scrollToLeft() {
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_LEFT);
            }
        }, 200);

    }

    /**
     * Math.random() is in [0, 1), so the expression lies in [1, 99) and the cast truncates it to
     * 1..98; for example 0.999 gives 98.9, stored as 98.
     */
    private int randomValue() {
        return (int) (Math.random() * 98 + 1);
    }

    private boolean isEven(int x) {
        return (x % 2 == 0);
    }

    /**
     * Picks the face by node count: more than 3 is happy, 2 or 3 is sad, 0 or 1 is very sad.
     */
    private void updateSmiley() {
        if (values.size() >= 0) {
            if (values.size() > 3)
                smiley.setImageResource(R.drawable.ic_happy);
            else if (values.size() <= 3 && values.size() > 1)
                smiley.setImageResource(R.drawable.ic_sad);
            else
                smiley.setImageResource(R.drawable.ic_very_sad);
        }
    }




    /**
     * Appends a 50×50 px right arrow; the margins are set on the same params object the view
     * already holds, so they still apply when it is laid out.
     */
    private void addArrow(LinearLayout layout) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.drawable.ic_arrow_right);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(50, 50);
        imageView.setLayoutParams(layoutParams);
        imageView.setPadding(0, 0, 0, 5);
        layoutParams.setMargins(0, 5, 0, 0);
        layout.addView(imageView);
    }

    /**
     * Same arrow as addArrow, but placed at child index 2, right after the node that addStart puts
     * at index 1, so the new head gets its own outgoing arrow.
     */
    private void insertArrow(LinearLayout layout) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.drawable.ic_arrow_right);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(50, 50);
        imageView.setLayoutParams(layoutParams);
        imageView.setPadding(0, 0, 0, 5);
        layoutParams.setMargins(0, 5, 0, 0);
        layout.addView(imageView, 2);
    }

    /**
     * Inserts a new head. On an empty row it builds arrow, node, arrow; otherwise it inserts the
     * node at index 1 and an arrow at 2, so [a, 7, a] becomes [a, 42, a, 7, a] and the leading
     * arrow stays at 0.
     */
    public void addStart(LinearLayout linearLayout) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.linked_list_item, null);

        if (linearLayout.getChildCount() == 0) {
            addArrow(linearLayout);
            linearLayout.addView(view);

            nodeText = (TextView) view.findViewById(R.id.text);
            currentValue = randomValue();
            nodeText.setText(String.valueOf(currentValue));
            // The value is stored before the text below reads head and tail, so both name the new
            // node.
            addFirstValue(currentValue);
            String operation = "Operation: ADD START " + currentValue + "\n\n";
            String str = operation + "Current head is: " + String.valueOf(values.get(0)) + " | Current tail is: " + String.valueOf(values.get(values.size() - 1));
            stepDescription.setText(str);
            updateSmiley();
            addArrow(linearLayout);
            nodeText.setTextColor(Color.BLACK);

        } else {
            // Adds are allowed while the row has at most 200 children; with 2n+1 children the row
            // stops growing at 201, which is 100 nodes.
            if (linearLayout.getChildCount() <= 200) {

                linearLayout.addView(view, 1);
                nodeText = (TextView) view.findViewById(R.id.text);
                // The old head is read before addFirstValue shifts it to index 1.
                int oldValue = values.get(0);
                currentValue = randomValue();
                String operation = "1. Inserted " + currentValue + " before the current HEAD " + oldValue + "\n";
                operation += "2. Moved HEAD from " + oldValue + " to newly inserted " + currentValue;
                nodeText.setText(String.valueOf(currentValue));
                nodeText.setTextColor(Color.BLACK);
                insertArrow(linearLayout);
                addFirstValue(currentValue);
                String str = operation + "\n\n";
                str += "Current head is: " + String.valueOf(values.get(0)) + " | Current tail is: " + String.valueOf(values.get(values.size() - 1));
                str = "Operation:  ADD START " + currentValue + "\n\n" + str;
                stepDescription.setText(str);
                updateSmiley();
            } else {
                Snackbar.make(linearLayout, "Your Linked-List is FULL", Snackbar.LENGTH_SHORT).show();
                if (linearLayout.getChildCount() == 12)
                    addArrow(linearLayout);

            }
        }
    }

    /**
     * Removes the head by deleting child 1 (the node) and then child 0 (the leading arrow), so the
     * node's outgoing arrow becomes the new leading arrow: [a, 42, a, 7, a] becomes [a, 7, a].
     */
    public void removeStart(LinearLayout linearLayout) {
        String str = "Operation: REMOVE START  \n\n List is Empty";
        // Three children means a single node; the row and the values are cleared here, so the
        // empty branch below then runs and the text keeps its List is Empty message.
        if (linearLayout.getChildCount() == 3) {
            linearLayout.removeAllViews();
            values.clear();

        }
        if (linearLayout.getChildCount() == 0) {
            Log.i("val of I", String.valueOf(linearLayout.getChildCount()));
            Snackbar.make(linearLayout, "The list is empty! Please push some elements to it", Snackbar.LENGTH_SHORT).show();
        } else {

            // Child 1 goes before child 0. Removing 0 first would shift the node to 0, and the
            // second call would then take its arrow instead.
            int removed = values.get(0);
            linearLayout.removeViewAt(1);
            linearLayout.removeViewAt(0);
            removeFirstValue();

            // If no values remain, the default List is Empty text set above is kept.
            if (!values.isEmpty())
                str = "Operation: REMOVE START  \n\n Removed " + removed + " and moved HEAD to next element" + "\n\nCurrent head is: " + String.valueOf(values.get(0)) + " | Current tail is: " + String.valueOf(values.get(values.size() - 1));
        }
        stepDescription.setText(str);
        updateSmiley();
    }


    public void addFirstValue(int val) {
        values.add(0, val);
    }

    /**
     * Appends a new tail. Only an empty row, whose child count 0 is even, gets a leading arrow
     * first; after that the count is odd (2n+1), so each call adds just the node and its trailing
     * arrow.
     */
    public void addEnd(LinearLayout linearLayout) {
        int index = linearLayout.getChildCount();
        addEndCount++;
        // Same 200-child limit as addStart, allowing at most 100 nodes.
        if (linearLayout.getChildCount() <= 200) {
            if (isEven(index))
                addArrow(linearLayout);
        }

        if (linearLayout.getChildCount() <= 200) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.linked_list_item, null);
            nodeText = (TextView) view.findViewById(R.id.text);
            nodeText.setTextColor(Color.BLACK);
            currentValue = randomValue();
            nodeText.setText(String.valueOf(currentValue));
            String operation = "";
            // With no previous tail, the two-step text stays empty and only the operation and the
            // head/tail line show.
            if (!values.isEmpty()) {
                int oldValue = values.get(values.size() - 1);
                operation = "1. Added " + currentValue + " next to TAIL " + oldValue + "\n";
                operation += "2. Moved TAIL from " + oldValue + " to newly inserted " + currentValue;
            }
            addValue(currentValue);
            String str = "Operation: ADD END " + currentValue + "\n\n";
            str += operation + "\n\n";
            // The tail is the value just appended, so currentValue is used directly.
            str += "Current head is: " + String.valueOf(values.get(0)) + " | Current tail is: " + String.valueOf(currentValue);
            updateSmiley();
            stepDescription.setText(str);
            linearLayout.addView(view);
            addArrow(linearLayout);
        } else
            Snackbar.make(linearLayout, "Your Linked-List is FULL", Snackbar.LENGTH_SHORT).show();


    }

    public void addValue(int val) {
        values.add(val);
    }

    public void removeEnd(LinearLayout linearLayout) {
        String str;
        // On an empty row, removeLastValue finds nothing to drop and the loop below does not run,
        // so only the empty message and the snackbar appear.
        if (linearLayout.getChildCount() == 0) {
            Log.i("val of I", String.valueOf(linearLayout.getChildCount()));
            removeLastValue();
            str = "Operation: REMOVE END  \n\n List is Empty";
            stepDescription.setText(str);
            updateSmiley();
            Snackbar.make(linearLayout, "The list is empty! Please push some elements to it", Snackbar.LENGTH_SHORT).show();
        }


        // Only the last index acts. It removes the trailing arrow at i and the tail node at i-1,
        // which shrinks the count by 2, so the loop then ends; for example, 5 children lose
        // indices 4 and 3, leaving [a, n, a].
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            if (i == linearLayout.getChildCount() - 1) {
                View view = linearLayout.getChildAt(i);
                linearLayout.removeViewAt(i);
                if (i != 0)
                    linearLayout.removeViewAt(i - 1);

                // With the last node gone, the lone leading arrow is cleared: from 3 children,
                // removing 2 and 1 leaves 1, so the row becomes empty.
                if (linearLayout.getChildCount() < 2) {
                    linearLayout.removeAllViews();
                }
                removeLastValue();


                if (values.isEmpty()) {
                    str = "Operation: REMOVE END  \n\n List is Empty";
                    stepDescription.setText(str);
                    updateSmiley();
                } else {
                    str = "Operation:  REMOVE END \n" +
                            "Current head is: " + String.valueOf(values.get(0)) + " | Current tail is: " + String.valueOf(values.get(values.size() - 1));
                    updateSmiley();

                    stepDescription.setText(str);

                }
            }
        }
    }

    /**
     * Drops the tail value; an empty list is left as it is.
     */
    public void removeLastValue() {
        try {
            if (!values.isEmpty()) {
                values.remove(values.size() - 1);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Throws on an empty list; removeStart calls it only after the row is found to hold a node.
     */
    public void removeFirstValue() {
        values.remove(0);
    }


}
