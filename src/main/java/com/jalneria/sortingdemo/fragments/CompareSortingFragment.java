/*
 * Lets the user choose an input array (typed in through UserInput or built by ArrayGenerator), a
 * sort order and exactly two sorting algorithms, then starts a comparison screen with them. Input
 * arrives through onActivityResult or the randomize button and is held in inputArray. The compare
 * button reads it: validateInput checks the input and the order, selectAlgorithms gathers the
 * checked boxes into selectedAlgorithms, and startComparison sends everything in an Intent. The
 * order radio group keeps isDescending current and turns heap sort off for descending order, while
 * generated input turns merge sort on and typed input turns it off. Every view field is set in
 * onCreateView before any handler can run.
 */
package com.jalneria.sortingdemo.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.AppCompatButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.jalneria.sortingdemo.CompareSorting.CompareLargeInput;
import com.jalneria.sortingdemo.CompareSorting.CompareSmallInput;
import com.jalneria.sortingdemo.R;
import com.jalneria.sortingdemo.ShowLargeArray;
import com.jalneria.sortingdemo.UserInput;
import com.jalneria.sortingdemo.sorting.ArrayGenerator;

import java.util.ArrayList;

public class CompareSortingFragment extends Fragment {

    /**
     * Holds the ten cells text1 to text10 in that order, added in onCreateView; showInput writes
     * element x of inputArray into entry x.
     */
    ArrayList<TextView> textViews = new ArrayList<>();

    /**
     * Current input, or null when none has been chosen or it was just reset; read by validation,
     * the comparison Intent and the large-array viewer.
     */
    int[] inputArray;

    /**
     * True only while the descending button is checked; sent to the comparison screen as the
     * isDescending extra.
     */
    Boolean isDescending = false;

    /**
     * Display names (type_* strings) of the picked algorithms in checkbox order; rebuilt on each
     * selectAlgorithms call, and it holds exactly two whenever startComparison runs.
     */
    ArrayList<String> selectedAlgorithms = new ArrayList<>();

    /**
     * Copy of the inflated layout kept so selectAlgorithms has a view to anchor its Snackbars to.
     */
    View rootView;

    CheckBox bubbleSortBox, improvedBubbleSortBox, insertionSortBox, selectionSortBox, heapSortBox,
            quickSortBox, mergeSortBox;

    /**
     * Circles behind the manual-input and randomize icons; circle_selected marks which source
     * supplied the current input, and circle_icon marks a source that did not.
     */
    RelativeLayout iconBackground, randomizeIconBackground;

    View inputCards;

    RadioGroup orderGroup;

    /**
     * Shown only while the input came from the randomize button; it opens ShowLargeArray with that
     * array.
     */
    AppCompatButton showLargeArrayButton;

    /**
     * Fills and shows the input cards when there is an input, or hides them when inputArray is
     * null. Element x goes to textViews entry x, so the array must be no longer than the ten views
     * in that list.
     */
    private void showInput() {
        if (inputArray != null) {
            inputCards.setVisibility(View.VISIBLE);
            for (int x = 0; x < inputArray.length; x++) {
                textViews.get(x).setText(String.valueOf(inputArray[x]));
            }
        } else {
            inputCards.setVisibility(View.GONE);
        }
    }

    /**
     * Checks in this order and stops at the first failure with an Error dialog: no input, fewer
     * than 10 elements, no order chosen. It returns true only when all three pass; RadioGroup
     * reports -1 when no button is checked.
     */
    private Boolean validateInput() {
        if (inputArray == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Error");
            builder.setMessage("You haven't provided any input. Please provide input first");
            builder.setPositiveButton("OK", null);
            builder.show();
            return false;
        } else if (inputArray.length < 10) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Error");
            builder.setMessage("Input size is invalid. Please try again with a valid input");
            builder.setPositiveButton("OK", null);
            builder.show();
            return false;
        } else if (orderGroup.getCheckedRadioButtonId() == -1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Error");
            builder.setMessage("Please select order(Ascending/Descending) in which you want to sort");
            builder.setPositiveButton("OK", null);
            builder.show();
            return false;
        } else
            return true;
    }

    /**
     * Needs at least two names in selectedAlgorithms, or get(0) and get(1) throw; selectAlgorithms
     * calls it only when the size is exactly 2.
     */
    private void startComparison() {
        Intent intent;
        Log.d("Algo 1", selectedAlgorithms.get(0));
        Log.d("Algo 2", selectedAlgorithms.get(1));
        // An input of exactly 10 elements, the smallest size validateInput accepts, goes to
        // CompareSmallInput; any longer input goes to CompareLargeInput.
        if (inputArray.length == 10)
            intent = new Intent(getActivity(), CompareSmallInput.class);
        else
            intent = new Intent(getActivity(), CompareLargeInput.class);
        // The four extras are keyed input, isDescending, algorithm1 and algorithm2; algorithm1 is
        // whichever checked box comes first in selectAlgorithms' check order.
        intent.putExtra("input", inputArray);
        intent.putExtra("isDescending", isDescending);
        intent.putExtra("algorithm1", selectedAlgorithms.get(0));
        intent.putExtra("algorithm2", selectedAlgorithms.get(1));
        startActivity(intent);
    }

    /**
     * Reads the boxes in a fixed order (bubble, improved bubble, insertion, selection, merge,
     * heap, quick), which also decides which pick becomes algorithm1. Example: with bubble and
     * insertion checked, token goes 1, 2, 3, the list holds both and the comparison starts. If
     * selection is also checked, its test sees token 3, shows compare_error, clears the list and
     * returns. With one box checked, token ends at 2 and the one-name list gets the Please select
     * 2 Algorithms message.
     */
    private void selectAlgorithms() {
        // Cleared first so names from an earlier tap, including a rejected one, never carry over.
        selectedAlgorithms.clear();
        // token is one more than the number of algorithms picked so far; a third pick is rejected
        int token = 1;
        if (bubbleSortBox.isChecked()) {
            selectedAlgorithms.add(getString(R.string.type_bubble_sort));
            token++;
        }
        if (improvedBubbleSortBox.isChecked()) {
            if (token == 3) {
                Snackbar.make(rootView, getString(R.string.compare_error), Snackbar.LENGTH_LONG).show();
                selectedAlgorithms.clear();
                return;
            } else {
                token++;
                selectedAlgorithms.add(getString(R.string.type_improved_bubble_sort));
            }
        }
        if (insertionSortBox.isChecked()) {
            if (token == 3) {
                Snackbar.make(rootView, getString(R.string.compare_error), Snackbar.LENGTH_LONG).show();
                selectedAlgorithms.clear();
                return;
            } else {
                token++;
                selectedAlgorithms.add(getString(R.string.type_insertion_sort));
            }
        }
        if (selectionSortBox.isChecked()) {
            if (token == 3) {
                Snackbar.make(rootView, getString(R.string.compare_error), Snackbar.LENGTH_LONG).show();
                selectedAlgorithms.clear();
                return;
            } else {
                token++;
                selectedAlgorithms.add(getString(R.string.type_selection_sort));
            }
        }
        if (mergeSortBox.isChecked()) {
            if (token == 3) {
                Snackbar.make(rootView, getString(R.string.compare_error), Snackbar.LENGTH_LONG).show();
                selectedAlgorithms.clear();
                return;
            } else {
                token++;
                selectedAlgorithms.add(getString(R.string.type_merge_sort));
            }
        }
        if (heapSortBox.isChecked()) {
            if (token == 3) {
                Snackbar.make(rootView, getString(R.string.compare_error), Snackbar.LENGTH_LONG).show();
                selectedAlgorithms.clear();
                return;
            } else {
                token++;
                selectedAlgorithms.add(getString(R.string.type_heap_sort));
            }
        }
        if (quickSortBox.isChecked()) {
            if (token == 3) {
                Snackbar.make(rootView, getString(R.string.compare_error), Snackbar.LENGTH_LONG).show();
                selectedAlgorithms.clear();
                return;
            } else {
                token++;
                selectedAlgorithms.add(getString(R.string.type_quick_sort));
            }
        }
        // Reached with zero, one or two names; only two starts the comparison.
        if (selectedAlgorithms.size() == 2) {
            startComparison();
        } else
            Snackbar.make(rootView, "Please select 2 Algorithms", Snackbar.LENGTH_LONG).show();
    }

    // Inflates the layout and wires up the controls
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This local shadows the rootView field; it is copied into the field just below.
        View rootView = inflater.inflate(R.layout.fragment_compare_sorting, container, false);
        getActivity().setTitle("Compare sorting");
        Button compareButton = (Button) rootView.findViewById(R.id.compare);

        this.rootView = rootView;

        bubbleSortBox = (CheckBox) rootView.findViewById(R.id.BS);
        improvedBubbleSortBox = (CheckBox) rootView.findViewById(R.id.IBS);
        insertionSortBox = (CheckBox) rootView.findViewById(R.id.IS);
        selectionSortBox = (CheckBox) rootView.findViewById(R.id.SS);
        mergeSortBox = (CheckBox) rootView.findViewById(R.id.MS);
        heapSortBox = (CheckBox) rootView.findViewById(R.id.HS);
        quickSortBox = (CheckBox) rootView.findViewById(R.id.QS);
        iconBackground = (RelativeLayout) rootView.findViewById(R.id.icon_background);
        randomizeIconBackground = (RelativeLayout) rootView.findViewById(R.id.icon_background_randomize);
        inputCards = rootView.findViewById(R.id.input_array_cards);
        orderGroup = (RadioGroup) rootView.findViewById(R.id.radioGroupAscDesc);
        showLargeArrayButton = (AppCompatButton) rootView.findViewById(R.id.showLargeArray);

        // Descending unchecks and disables heap sort, so heap sort can never be sent with
        // descending order; any other choice re-enables the box without checking it.
        orderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.descending) {
                    isDescending = true;
                    if (heapSortBox.isChecked()) {
                        // Drops the heap sort name in case it is still in the list from an earlier
                        // pick.
                        selectedAlgorithms.remove(getString(R.string.type_heap_sort));
                        heapSortBox.setChecked(false);
                    }
                    heapSortBox.setEnabled(false);
                } else {
                    isDescending = false;
                    heapSortBox.setEnabled(true);
                }
            }
        });

        textViews.add((TextView) rootView.findViewById(R.id.text1));
        textViews.add((TextView) rootView.findViewById(R.id.text2));
        textViews.add((TextView) rootView.findViewById(R.id.text3));
        textViews.add((TextView) rootView.findViewById(R.id.text4));
        textViews.add((TextView) rootView.findViewById(R.id.text5));
        textViews.add((TextView) rootView.findViewById(R.id.text6));
        textViews.add((TextView) rootView.findViewById(R.id.text7));
        textViews.add((TextView) rootView.findViewById(R.id.text8));
        textViews.add((TextView) rootView.findViewById(R.id.text9));
        textViews.add((TextView) rootView.findViewById(R.id.text10));

        // Validation runs first, so selectAlgorithms and startComparison only ever see a non-null
        // input of at least 10 elements with an order chosen.
        compareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInput()) {
                    selectAlgorithms();
                }
            }
        });

        // With an input already present, a bottom sheet asks before discarding it; with none,
        // UserInput opens straight away. Both paths use request code 0, which onActivityResult
        // matches.
        rootView.findViewById(R.id.input_manual).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputArray != null) {

                    final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                    dialog.setContentView(R.layout.bottomsheet_reset_input);
                    TextView title = (TextView) dialog.findViewById(R.id.title);
                    title.setText(getString(R.string.reset_input_title));
                    dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Resetting for typed input clears the array and the picks, unchecks
                            // and disables merge sort, hides the cards and the large-array button,
                            // and unmarks both icons before opening UserInput.
                            inputArray = null;
                            if (mergeSortBox.isChecked())
                                mergeSortBox.setChecked(false);
                            mergeSortBox.setEnabled(false);
                            selectedAlgorithms.clear();
                            inputCards.setVisibility(View.GONE);
                            dialog.dismiss();
                            showLargeArrayButton.setVisibility(View.GONE);
                            iconBackground.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circle_icon));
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

        // Same confirm-before-reset pattern as manual input. It then builds a new array with
        // ArrayGenerator(25000), enables merge sort and restores its label, shows the large-array
        // button and marks the randomize icon.
        rootView.findViewById(R.id.input_randomize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputArray != null) {
                    final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                    dialog.setContentView(R.layout.bottomsheet_reset_input);
                    TextView title = (TextView) dialog.findViewById(R.id.title);
                    title.setText(getString(R.string.reset_input_title));
                    dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inputArray = null;
                            inputCards.setVisibility(View.GONE);
                            dialog.dismiss();
                            selectedAlgorithms.clear();
                            mergeSortBox.setEnabled(true);
                            mergeSortBox.setText(getString(R.string.merge_sort));
                            // Unmarks the manual-input icon, since generated input replaces any
                            // typed input.
                            iconBackground.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circle_icon));
                            inputArray = new ArrayGenerator(25000).generateLargeValues();
                            showLargeArrayButton.setVisibility(View.VISIBLE);
                            randomizeIconBackground.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circle_selected));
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
                    mergeSortBox.setEnabled(true);
                    mergeSortBox.setText(getString(R.string.merge_sort));
                    inputArray = new ArrayGenerator(25000).generateLargeValues();
                    showLargeArrayButton.setVisibility(View.VISIBLE);
                    randomizeIconBackground.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circle_selected));
                }
            }
        });

        showLargeArrayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the viewer only when there is an input to send.
                if (inputArray != null) {
                    Intent intent = new Intent(getActivity(), ShowLargeArray.class);
                    intent.putExtra("input", inputArray);
                    startActivity(intent);
                }
            }
        });

        // Logs a content view event through Answers; any exception is printed and dropped, so the
        // view is still returned.
        try {
            ContentViewEvent crashlyticsEvent = new ContentViewEvent();
            crashlyticsEvent.putContentName("Compare sorting page");
            crashlyticsEvent.putContentType("Compare Sorting");
            crashlyticsEvent.putContentId("100/200");
            Answers.getInstance().logContentView(crashlyticsEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    // Receives the array entered in UserInput (request code 0)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            // On RESULT_OK the typed array replaces inputArray and fills the cards, while the
            // large-array button is hidden and merge sort disabled, matching the reset for typed
            // input. A missing input_array extra gives null, which showInput treats as no input.
            if (resultCode == Activity.RESULT_OK) {
                showLargeArrayButton.setVisibility(View.GONE);
                iconBackground.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circle_selected));
                Log.d("Input array", "");
                inputArray = data.getIntArrayExtra("input_array");
                showInput();
                mergeSortBox.setEnabled(false);
            } else {
                // Any other result, such as the user backing out, hides the cards and unmarks the
                // manual icon but leaves inputArray as it was.
                inputCards.setVisibility(View.GONE);
                iconBackground.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circle_icon));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        selectedAlgorithms.clear();
    }
}
