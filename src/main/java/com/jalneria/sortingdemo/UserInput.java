/*
 * Collects exactly ten integers one at a time into values, echoes each entry into the matching
 * slot of ten TextViews, and returns the array to the caller as the "input_array" extra with
 * RESULT_OK. currentIndex is the shared cursor: the keyboard action and the add button both write
 * at it and advance it, reset rewinds it to 0, and the done button reads it. Once the tenth value
 * is stored, the input row is hidden and the done button is shown. Reset brings the row back and
 * hides the button.
 */
package com.jalneria.sortingdemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.Answers;

import java.util.ArrayList;

public class UserInput extends AppCompatActivity {

    EditText inputField;
    View inputLayout;
    AppCompatButton doneButton;
    /**
     * Fixed at ten entries to match the ten TextViews; slots not yet entered stay 0.
     */
    int[] values;
    /**
     * The order of the adds matters: index i here is the slot that shows values[i].
     */
    ArrayList<TextView> textViews = new ArrayList<>();
    /**
     * Points at the next slot to fill, from 0 to 9. It stays at 9 after the last value, so it
     * never indexes past either list.
     */
    int currentIndex = 0;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_input);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        inputField = findViewById(R.id.input);
        inputLayout = findViewById(R.id.input_layout);
        doneButton = findViewById(R.id.done);
        values = new int[10];

        textViews.add((TextView) findViewById(R.id.text1));
        textViews.add((TextView) findViewById(R.id.text2));
        textViews.add((TextView) findViewById(R.id.text3));
        textViews.add((TextView) findViewById(R.id.text4));
        textViews.add((TextView) findViewById(R.id.text5));
        textViews.add((TextView) findViewById(R.id.text6));
        textViews.add((TextView) findViewById(R.id.text7));
        textViews.add((TextView) findViewById(R.id.text8));
        textViews.add((TextView) findViewById(R.id.text9));
        textViews.add((TextView) findViewById(R.id.text10));

        inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both a hardware Enter key event and the IME Done action; other actions
                // fall through to return true and are consumed.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) ||
                    (actionId == EditorInfo.IME_ACTION_DONE)) {
                    String text = v.getText().toString();
                    if (!text.isEmpty()) {
                        // The label is set before parsing. Non-numeric text, or a number beyond
                        // int range, still appears in the slot while values and currentIndex stay
                        // unchanged, so the next valid entry overwrites that slot.
                        textViews.get(currentIndex).setText(text);
                        try {
                            values[currentIndex] = Integer.parseInt(text);
                            inputField.setText("");

                            // Slot 9 holds the tenth value, so the input row is swapped for the
                            // done button instead of advancing.
                            if (currentIndex == 9) {
                                inputLayout.setVisibility(View.GONE);
                                doneButton.setVisibility(View.VISIBLE);
                                // Let the default action close the keyboard once all values are in
                                return false;
                            } else {
                                currentIndex++;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Returning true consumes the action, so the keyboard stays open for the next
                // value.
                return true;
            }
        });

        // Same entry logic as the keyboard action, but here the last value also hides the keyboard
        // by hand, since a button click triggers no default editor action.
        findViewById(R.id.add_input).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String text = inputField.getText().toString();
                if (!text.isEmpty()) {
                    textViews.get(currentIndex).setText(text);

                    try {
                        values[currentIndex] = Integer.parseInt(text);
                        inputField.setText("");
                        if (currentIndex == 9) {
                            // After focus is cleared, getCurrentFocus() may return another view or
                            // null; the null check skips hiding the keyboard in that case.
                            inputField.clearFocus();
                            View view = getCurrentFocus();
                            if (view != null) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(
                                    INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            }

                            inputLayout.setVisibility(View.GONE);
                            doneButton.setVisibility(View.VISIBLE);
                        } else {
                            currentIndex++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Restores the starting state: "-" in every slot, every value 0, cursor at 0, input row
        // visible and done button hidden.
        findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                for (TextView textView : textViews) {
                    textView.setText("-");
                }
                inputField.setText("");
                currentIndex = 0;
                for (int i = 0; i < values.length; i++) {
                    values[i] = 0;
                }
                doneButton.setVisibility(View.GONE);
                inputLayout.setVisibility(View.VISIBLE);
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Log.d("Current", "index " + currentIndex);
                // The guard passes as soon as currentIndex reaches 9; in the flow shown, the
                // button only becomes visible after the tenth value is stored.
                if (currentIndex >= 9) {
                    Intent intent = new Intent();
                    // The whole ten-element array goes back under "input_array", and finish()
                    // delivers it with RESULT_OK to the activity that started this one.
                    intent.putExtra("input_array", values);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

        //Analytics
        try {
            // Logged once each time this screen is created; exceptions are printed and ignored.
            Answers.getInstance()
                .logContentView(new ContentViewEvent()
                    .putContentName("Taking input from the user")
                    .putContentType("Sorting")
                    .putContentId("-"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Home leaves without setResult, so the caller gets the default canceled result with no
        // data.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
