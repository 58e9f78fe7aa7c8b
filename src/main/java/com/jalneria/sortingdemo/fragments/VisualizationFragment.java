/*
 * Lets the user build a small integer array, either randomly or through the UserInput screen, pick
 * ascending or descending order, and then open one of several sort visualization screens. Input
 * buttons set the shared inputArray and redraw the number cards through updateInputCards. Each
 * sort button calls chooseVisualization, which runs validateInput and then offers a real-time
 * (GraphicalDemo) or stepwise (ShowSorting) view; merge sort skips that choice and opens
 * MergeSortResult directly. The order radio group sets isDescending, which every launch forwards,
 * and swaps the heap sort click handler. Every other method relies on the views bound in
 * onCreateView, so it must run first.
 */
package com.jalneria.sortingdemo.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.jalneria.sortingdemo.GraphicalDemo;
import com.jalneria.sortingdemo.MergeSortResult;
import com.jalneria.sortingdemo.R;
import com.jalneria.sortingdemo.ShowSorting;
import com.jalneria.sortingdemo.UserInput;
import com.jalneria.sortingdemo.sorting.ArrayGenerator;

import java.util.ArrayList;

public class VisualizationFragment extends Fragment {

    View inputArrayCards, heapSortButton;
    RadioGroup sortOrderGroup;
    RelativeLayout iconBackground, randomizeIconBackground;
    TextView bubbleSortComplexity, improvedBubbleSortComplexity,
            insertionSortComplexity, selectionSortComplexity;

    /**
     * One TextView per card position, filled in order in onCreateView, so index i shows
     * inputArray[i]; updateInputCards therefore relies on the array having at most ten elements.
     */
    ArrayList<TextView> elementViews = new ArrayList<>();
    /**
     * Null means no input has been chosen yet; the randomize and manual handlers and validateInput
     * all branch on that.
     */
    int[] inputArray;
    /**
     * Set only by the order radio group and passed unchanged as an extra to each screen this
     * fragment starts.
     */
    Boolean isDescending = false;

    /**
     * Checks run in a fixed order and only the first failure is reported, each with its own
     * dialog; for example, with no array and no order chosen, the user sees only the "haven't
     * provided any input" message. An array of 11 elements fails the second check.
     */
    private Boolean validateInput() {

        if (inputArray == null) {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Error");
            builder.setMessage("You haven't provided any input. Please provide input first");
            builder.setPositiveButton("OK", null);
            builder.show();

            return false;
        }
        if (inputArray.length > 10) {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Error");
            builder.setMessage("Input size is invalid. Please try again with a valid input");
            builder.setPositiveButton("OK", null);
            builder.show();

            return false;
        }
        // RadioGroup reports -1 when no button is checked, so this catches a user who never picked
        // an order.
        if (sortOrderGroup.getCheckedRadioButtonId() == -1) {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Error");
            builder.setMessage("Please select order(Ascending/Descending) in which you want to sort");
            builder.setPositiveButton("OK", null);
            builder.show();

            return false;
        }
        return true;
    }

    /**
     * Only the first inputArray.length cards are rewritten; with a shorter array, the remaining
     * cards keep their previous text.
     */
    private void updateInputCards() {

        if (inputArray != null) {
            inputArrayCards.setVisibility(View.VISIBLE);
            for (int i = 0; i < inputArray.length; i++) {
                elementViews.get(i).setText(String.valueOf(inputArray[i]));
            }
        } else {
            inputArrayCards.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        final View rootLayout = inflater.inflate(R.layout.fragment_stepwise_sorting, container, false);

        getActivity().setTitle("Visualization");

        iconBackground = (RelativeLayout) rootLayout.findViewById(R.id.icon_background);
        randomizeIconBackground = (RelativeLayout) rootLayout.findViewById(R.id.icon_background_randomize);

        inputArrayCards = rootLayout.findViewById(R.id.input_array_cards);

        sortOrderGroup = (RadioGroup) rootLayout.findViewById(R.id.radioGroupAscDesc);

        bubbleSortComplexity = (TextView) rootLayout.findViewById(R.id.BS_Complexity);
        // Html.fromHtml turns the sup and small tags into a styled superscript, so the label reads
        // O(n²).
        bubbleSortComplexity.setText(Html.fromHtml("O(n<sup><small>2</small></sup>)"));

        improvedBubbleSortComplexity = (TextView) rootLayout.findViewById(R.id.IBS_Complexity);
        improvedBubbleSortComplexity.setText(Html.fromHtml("O(n<sup><small>2</small></sup>)"));

        insertionSortComplexity = (TextView) rootLayout.findViewById(R.id.IS_Complexity);
        insertionSortComplexity.setText(Html.fromHtml("O(n<sup><small>2</small></sup>)"));

        selectionSortComplexity = (TextView) rootLayout.findViewById(R.id.SS_Complexity);
        selectionSortComplexity.setText(Html.fromHtml("O(n<sup><small>2</small></sup>)"));

        heapSortButton = rootLayout.findViewById(R.id.heap_sort);
        // Until an order is picked, heap sort goes through the same checks as the other sorts.
        final View.OnClickListener heapSortClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseVisualization(getString(R.string.type_heap_sort));
            }
        };
        heapSortButton.setOnClickListener(heapSortClick);

        // When input already exists, a bottom sheet asks for confirmation before it is replaced;
        // otherwise a new random array is generated at once.
        rootLayout.findViewById(R.id.input_randomize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputArray != null) {
                    final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                    dialog.setContentView(R.layout.bottomsheet_reset_input);
                    TextView bottomSheetTitle = (TextView) dialog.findViewById(R.id.title);
                    bottomSheetTitle.setText(getString(R.string.reset_input_title));

                    dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inputArray = null;
                            inputArrayCards.setVisibility(View.GONE);

                            dialog.dismiss();
                            // The manual input icon is reset because random input replaces
                            // whatever was entered by hand.
                            iconBackground.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circle_icon));

                            // The same generator call as in the no-input branch below, so both
                            // paths produce input built the same way.
                            ArrayGenerator arrayGenerator = new ArrayGenerator(10);
                            inputArray = arrayGenerator.generateSmallValues();

                            randomizeIconBackground.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circle_selected));
                            updateInputCards();
                        }
                    });
                    dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    ArrayGenerator arrayGenerator = new ArrayGenerator(10);
                    inputArray = arrayGenerator.generateSmallValues();

                    randomizeIconBackground.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circle_selected));
                    updateInputCards();
                }
            }
        });

        // Opens the UserInput screen with request code 0, which onActivityResult matches; existing
        // input must first be discarded through the same confirmation sheet.
        rootLayout.findViewById(R.id.input_manual).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputArray != null) {
                    final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                    dialog.setContentView(R.layout.bottomsheet_reset_input);
                    TextView bottomSheetTitle = (TextView) dialog.findViewById(R.id.title);
                    bottomSheetTitle.setText(getString(R.string.reset_input_title));

                    dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inputArray = null;
                            inputArrayCards.setVisibility(View.GONE);

                            dialog.dismiss();
                            iconBackground.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circle_icon));
                            // Both icons are cleared because the old input is dropped before the
                            // new one arrives; onActivityResult marks the manual icon again only
                            // on success.
                            randomizeIconBackground.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circle_icon));

                            Intent intent = new Intent(getActivity(), UserInput.class);
                            startActivityForResult(intent, 0);
                        }
                    });
                    dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    Intent intent = new Intent(getActivity(), UserInput.class);
                    startActivityForResult(intent, 0);
                }
            }
        });

        // Cleared first because onCreateView runs again whenever the view is recreated while this
        // fragment instance, and so the list, survives; otherwise the new cards would be appended
        // after stale views and indices 0–9 would point at the old layout.
        elementViews.clear();
        elementViews.add((TextView) rootLayout.findViewById(R.id.text1));
        elementViews.add((TextView) rootLayout.findViewById(R.id.text2));
        elementViews.add((TextView) rootLayout.findViewById(R.id.text3));
        elementViews.add((TextView) rootLayout.findViewById(R.id.text4));
        elementViews.add((TextView) rootLayout.findViewById(R.id.text5));
        elementViews.add((TextView) rootLayout.findViewById(R.id.text6));
        elementViews.add((TextView) rootLayout.findViewById(R.id.text7));
        elementViews.add((TextView) rootLayout.findViewById(R.id.text8));
        elementViews.add((TextView) rootLayout.findViewById(R.id.text9));
        elementViews.add((TextView) rootLayout.findViewById(R.id.text10));

        // Snackbars need a parent view in the hierarchy to attach to, so the root of this layout
        // is kept for the descending heap sort message.
        final View snackbarParent = rootLayout.findViewById(R.id.rootLayout);

        // Picking an order replaces the heap sort click behaviour, so it always reflects the most
        // recently chosen order. Descending shows a Snackbar instead of starting a visualization.
        sortOrderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Choosing descending installs a handler that shows only a message, so heap sort
                // cannot be launched until ascending is chosen again.
                if (checkedId == R.id.descending) {
                    isDescending = true;

                    heapSortButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Snackbar.make(snackbarParent, "Heap sort works ONLY in ascending order for now",
                                    Snackbar.LENGTH_LONG).show();
                        }
                    });
                } else {
                    isDescending = false;

                    heapSortButton.setOnClickListener(heapSortClick);
                }
            }
        });

        rootLayout.findViewById(R.id.bubble_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = "n<sup>-2</sup>";
                CharSequence bestComplexSequence = Html.fromHtml(str);

                chooseVisualization(getString(R.string.type_bubble_sort));
            }
        });

        rootLayout.findViewById(R.id.improved_bubble_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseVisualization(getString(R.string.type_improved_bubble_sort));
            }
        });

        rootLayout.findViewById(R.id.quick_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseVisualization(getString(R.string.type_quick_sort));
            }
        });

        rootLayout.findViewById(R.id.insertion_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseVisualization(getString(R.string.type_insertion_sort));
            }
        });

        rootLayout.findViewById(R.id.selection_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseVisualization(getString(R.string.type_selection_sort));
            }
        });

        // Merge sort does not offer the real-time/stepwise choice, and it passes the order under
        // the key "MergeSortDesc" rather than "isDescending".
        rootLayout.findViewById(R.id.merge_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInput()) {
                    Intent intent = new Intent(getActivity(), MergeSortResult.class);
                    intent.putExtra("input", inputArray);
                    intent.putExtra("MergeSortDesc", isDescending);
                    startActivity(intent);
                }
            }
        });

        // Analytics logging is wrapped so that any exception it throws is printed and the view is
        // still returned.
        try {
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName("Visualization page")
                    .putContentType("Sorting/Homepage")
                    .putContentId("0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootLayout;
    }

    /**
     * Handles the result from the UserInput screen started by the manual input button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the manual input screen
        if (requestCode == 0) {
            // On success, the returned array becomes the input and the manual icon is marked
            // selected. On cancel, inputArray is left as it was; both launch paths reach here with
            // it already null, so cards are hidden and the icon is reset to match.
            if (resultCode == Activity.RESULT_OK) {
                iconBackground.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circle_selected));

                Log.d("Input array", "");
                // The array is read from the "input_array" extra, and updateInputCards then draws
                // it before the elements are logged one by one.
                inputArray = data.getIntArrayExtra("input_array");
                updateInputCards();

                for (int element : inputArray) {
                    Log.d("Array element", "" + element);
                }
            } else {
                inputArrayCards.setVisibility(View.GONE);
                iconBackground.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circle_icon));
            }
        }
    }

    /**
     * Validates first, then shows a two-item list; the index of the tapped item picks the screen,
     * 0 for GraphicalDemo and 1 for ShowSorting. Both receive the array, the sort type string and
     * isDescending.
     */
    public void chooseVisualization(final String sortType) {
        if (validateInput()) {
            CharSequence[] actionSequence = {"Real time Visualization", "Stepwise"};

            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.select_action));
            builder.setItems(actionSequence, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d("Selected", "" + which);
                    if (which == 0) {
                        // The real-time screen also gets the array as text: each element followed
                        // by a space, so {3, 1, 2} becomes "3 1 2 " with a trailing space.
                        String inputStr = "";
                        for (int i : inputArray) {
                            inputStr += i + " ";
                        }
                        Intent intent = new Intent(getActivity(), GraphicalDemo.class);
                        intent.putExtra("inputStr", inputStr);
                        intent.putExtra("input", inputArray);
                        intent.putExtra("sort_type", sortType);
                        intent.putExtra("isDescending", isDescending);
                        startActivity(intent);
                    } else if (which == 1) {
                        Intent intent = new Intent(getActivity(), ShowSorting.class);
                        intent.putExtra("input", inputArray);
                        intent.putExtra("sort_type", sortType);
                        intent.putExtra("isDescending", isDescending);
                        startActivity(intent);
                    }
                }
            });

            // The dialog is shown only when validation passes; on failure, validateInput has
            // already shown its own error dialog.
            builder.show();
        }
    }
}
