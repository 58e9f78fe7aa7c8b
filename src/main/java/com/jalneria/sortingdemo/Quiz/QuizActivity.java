/*
 * Runs a multiple-choice quiz screen: questions are read from a raw JSON resource, shuffled, and
 * shown one at a time in four option views. Tapping an option calls checkAnswer, which colours the
 * correct option green and a wrong pick red, updates the score and advances currentIndex. The next
 * button then either loads the question at currentIndex or, once every question has been answered,
 * shows the final score with a message. The shared answered flag enforces that order: each
 * question scores only once, and the next button moves on only after an answer. Like and dislike
 * buttons, an explanation sheet and a report-question menu item sit around this flow.
 */
package com.jalneria.sortingdemo.Quiz;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.jalneria.sortingdemo.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuizActivity extends AppCompatActivity {
    TextView questionView;
    /**
     * Filled from the layout in onCreate. Position i shows option i of the current question, and
     * indices 0 to 3 match the option1 to option4 ids tested in checkAnswer.
     */
    TextView optionViews[];
    RelativeLayout nextButton;
    TextView scoreView;
    AppCompatButton explanationButton;
    ArrayList<QuizQuestion> questions;
    /**
     * checkAnswer increments currentIndex as soon as an answer is given. Between that tap and the
     * next-button tap it already points at the following question, and after the last answer it
     * equals the question count.
     */
    int currentIndex = 0, correctCount = 0;
    /**
     * Set by checkAnswer and cleared when the next question loads; it blocks a second scoring tap
     * and gates the next button.
     */
    Boolean answered = false;
    /**
     * explanationText is the current question's explanation; selectedAnswer holds the correct
     * option's text for the explanation sheet and is cleared when moving on.
     */
    String explanationText = "", selectedAnswer = "";
    /**
     * Becomes true once the final score is shown, so that onPrepareOptionsMenu hides the report
     * item.
     */
    Boolean resultShown = false;

    /**
     * Scans the options for the one whose id equals the solution id and returns its position, or
     * -1 when none matches. For example, solution id 7 with option ids 3, 7, 1, 9 gives 1.
     * Matching by id keeps the result right after the options are shuffled.
     */
    private int findCorrectOptionIndex(QuizQuestion question) {
        int findId = question.getSolutionId();
        for (int i = 0; i < question.getOptions().length; i++) {
            if (question.getOptions()[i].getId() == findId) {
                return i;
            }
        }
        return -1;
    }

    public void checkAnswer(View view) {
        // Once answered is true, further taps on options do nothing, so a question can raise
        // correctCount at most once.
        if (!answered) {
            //the user tapped on an option, check answer
            answered = true;
            int correctOptionIndex = findCorrectOptionIndex(questions.get(currentIndex));
            // The correct option is always shown green, whether or not the user picked it.
            optionViews[correctOptionIndex].setBackgroundColor(ContextCompat.getColor(this, R.color.green_500));
            optionViews[correctOptionIndex].setTextColor(Color.parseColor("#FFFFFF"));
            // This stores the correct option's text, not the tapped one; the explanation sheet
            // shows it as the solution.
            selectedAnswer = optionViews[correctOptionIndex].getText().toString();
            // Each block maps a tapped view id to its index (option1 to 0, option4 to 3). A wrong
            // pick turns that option red, and a right pick adds one to correctCount. For example,
            // with correct index 2 a tap on option1 leaves option 0 red, option 2 green and the
            // count unchanged.
            if (view.getId() == R.id.option1) {
                if (correctOptionIndex != 0) {
                    optionViews[0].setBackgroundColor(ContextCompat.getColor(this, R.color.red_500));
                    optionViews[0].setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    correctCount++;
                }
            }
            if (view.getId() == R.id.option2) {
                if (correctOptionIndex != 1) {
                    optionViews[1].setBackgroundColor(ContextCompat.getColor(this, R.color.red_500));
                    optionViews[1].setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    correctCount++;
                }
            }
            if (view.getId() == R.id.option3) {
                if (correctOptionIndex != 2) {
                    optionViews[2].setBackgroundColor(ContextCompat.getColor(this, R.color.red_500));
                    optionViews[2].setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    correctCount++;
                }
            }
            if (view.getId() == R.id.option4) {
                if (correctOptionIndex != 3) {
                    optionViews[3].setBackgroundColor(ContextCompat.getColor(this, R.color.red_500));
                    optionViews[3].setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    correctCount++;
                }
            }
            // Shows the right answers so far over the total number of questions, for example 3/10
            // after three correct picks.
            String score = correctCount + "/" + questions.size();
            scoreView.setText(score);
            // Advancing here, before the next tap, lets the next button detect the end with
            // currentIndex equal to the list size.
            currentIndex++;
            // The explanation button appears only for questions with a non-empty explanation.
            if (!explanationText.isEmpty()) {
                //there is some explanation, show the button
                explanationButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads the whole resource line by line into one string, dropping line breaks, which JSON
     * whitespace allows, and then parses it as an array of question objects.
     */
    public ArrayList<QuizQuestion> loadQuestions() {
        ArrayList<QuizQuestion> questions = new ArrayList<>();
        try {

            //open the raw quiz resource
            InputStream inputStream = getResources().openRawResource(R.raw.quiz);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            String temp = "";
            StringBuilder stringBuilder = new StringBuilder();
            while ((temp = reader.readLine()) != null) {
                stringBuilder.append(temp);
            }
            reader.close();
            Log.d("JSON = ", stringBuilder.toString());
            // Each object needs question, solution_id, explanation and an options array, and each
            // option needs option_id and option_text; a missing key throws and ends the loop.
            JSONArray array = new JSONArray(stringBuilder.toString());
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                QuizQuestion question = new QuizQuestion();
                question.setQuestionText(object.getString("question"));
                question.setSolutionId(object.getInt("solution_id"));
                question.setExplanation(object.getString("explanation"));
                JSONArray optionsArray = object.getJSONArray("options");
                QuizOption[] options = new QuizOption[optionsArray.length()];
                for (int j = 0; j < optionsArray.length(); j++) {
                    JSONObject objectOption = optionsArray.getJSONObject(j);
                    QuizOption option = new QuizOption();
                    option.setId(objectOption.getInt("option_id"));
                    option.setText(objectOption.getString("option_text"));
                    options[j] = option;
                }
                question.setOptions(options);
                questions.add(question);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //shuffle questions
        Collections.shuffle(questions);

        return questions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Quiz");
        double grade = 5d / 11d;
        Log.d("Test", grade + "");
        nextButton = (RelativeLayout) findViewById(R.id.next);
        questionView = (TextView) findViewById(R.id.question);
        scoreView = (TextView) findViewById(R.id.score);
        // The layout gives exactly four option views, and the loops below index them by option
        // position, so each question is expected to have at most four options.
        optionViews = new TextView[4];
        optionViews[0] = (TextView) findViewById(R.id.option1);
        optionViews[1] = (TextView) findViewById(R.id.option2);
        optionViews[2] = (TextView) findViewById(R.id.option3);
        optionViews[3] = (TextView) findViewById(R.id.option4);
        explanationButton = (AppCompatButton) findViewById(R.id.explanation);


        questions = loadQuestions();

        //load the first question
        QuizQuestion firstQuestion = questions.get(0);
        scoreView.setText("0/" + questions.size());
        // The concatenation is evaluated left to right, so currentIndex + 1 is added as a number
        // first; index 0 gives "1. " followed by the question text.
        questionView.setText(currentIndex + 1 + ". " + firstQuestion.getQuestionText());
        QuizOption[] firstOptions = firstQuestion.getOptions();
        for (int i = 0; i < firstOptions.length; i++) {
            optionViews[i].setText(Html.fromHtml(firstOptions[i].getText()));
        }
        explanationText = firstQuestion.getExplanation();

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This branch runs only after an answer and while questions remain. Taps before
                // answering do nothing, and after the last answer currentIndex equals the size, so
                // control falls to the result branch.
                if (answered && currentIndex < questions.size()) {
                    //the user tapped from the question state to answer state, this tap is for changing the question
                    //in this case, we load the next question and resume to the initial state
                    explanationButton.setVisibility(View.GONE);
                    explanationText = "";
                    selectedAnswer = "";
                    answered = false;
                    QuizQuestion newQuestion = questions.get(currentIndex);
                    questionView.setText(currentIndex + 1 + ". " + newQuestion.getQuestionText());
                    QuizOption[] newOptions = newQuestion.getOptions();
                    // Arrays.asList is a view over newOptions, so this shuffles the question's own
                    // options array in place; findCorrectOptionIndex still finds the right view
                    // because it matches by id.
                    Collections.shuffle(Arrays.asList(newOptions));
                    for (int i = 0; i < newOptions.length; i++) {
                        optionViews[i].setText(Html.fromHtml(newOptions[i].getText()));
                        // Resets the green, red and white colours left from the previous answer.
                        optionViews[i].setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.grey_700));
                        optionViews[i].setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                    explanationText = newQuestion.getExplanation();
                } else if (currentIndex == questions.size()) {
                    explanationButton.setVisibility(View.GONE);
                    //the quiz is completed, show the result
                    findViewById(R.id.mainLayout).setVisibility(View.GONE);
                    findViewById(R.id.bottom_layout).setVisibility(View.GONE);
                    findViewById(R.id.quiz_result_layout).setVisibility(View.VISIBLE);
                    int total = questions.size();
                    String result = correctCount + "/" + total;
                    ((TextView) findViewById(R.id.final_score)).setText(result);
                    TextView message = (TextView) findViewById(R.id.message);
                    Log.d("Correct answers", "-> " + correctCount);
                    Log.d("Total questions", "-> " + total);
                    // Multiplying by 1.0 makes this a floating-point division. For example, 7 of
                    // 10 gives 0.7 and the average message, 6 of 10 gives 0.6, which is not above
                    // 0.6, and the poor message, and 10 of 10 gives the great message.
                    double grade = (correctCount * 1.0d) / total;
                    Log.d("Grade scored", "-> " + grade);
                    if (grade == 1) {
                        message.setText(getString(R.string.result_great));
                    } else if (grade > 0.6) {
                        message.setText(getString(R.string.result_avg));
                    } else {
                        message.setText(getString(R.string.result_poor));
                    }
                    // Setting the flag and then invalidating the menu makes the system call
                    // onPrepareOptionsMenu again, which hides the report item.
                    resultShown = true;
                    invalidateOptionsMenu();
                }
            }
        });

        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Analytics failures are swallowed so the feedback flow still runs.
                    Answers.getInstance().logCustom(new CustomEvent("Liked Quiz"));
                } catch (Exception e) {
                }
                final SharedPreferences sharedPreferences = getSharedPreferences("algoPrep", MODE_PRIVATE);

                Snackbar snackbar = null;
                // Until hasClickedRate is stored, each tap offers a rating prompt; the flag is
                // written only when its Yes action is tapped, so dismissing the prompt keeps it
                // coming back.
                if (!sharedPreferences.getBoolean("hasClickedRate", false)) {
                    final SharedPreferences.Editor editor = sharedPreferences.edit();
                    snackbar = Snackbar.make(findViewById(R.id.coordinatorLayout), "Great! Rate the app on playstore ?", Snackbar.LENGTH_INDEFINITE)
                            .setAction("Yes", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.jalneria.sortingdemo")));
                                    try {
                                        // apply writes the flag asynchronously; later taps then
                                        // show only the thank-you message.
                                        editor.putBoolean("hasClickedRate", true);
                                        editor.apply();
                                        Answers.getInstance().logCustom(new CustomEvent("Rate app on Play store from Quiz"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                } else {
                    snackbar = Snackbar.make(findViewById(R.id.coordinatorLayout), "Thank you for the feedback", Snackbar.LENGTH_SHORT);
                }
                snackbar.show();
            }
        });

        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Answers.getInstance().logCustom(new CustomEvent("Disliked Quiz"));
                } catch (Exception e) {
                }
                // The indefinite snackbar stays until the user acts on it or dismisses it; its Yes
                // action opens a mail app with a prefilled subject.
                Snackbar.make(findViewById(R.id.coordinatorLayout), "Would you like to give us some feedback ?", Snackbar.LENGTH_INDEFINITE)
                        .setAction("Yes", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                                emailIntent.setType("text/plain");
                                emailIntent.setData(Uri.parse("mailto:"));
                                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer1@mail.example", "developer2@mail.example", "developer3@mail.example"});
                                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Quiz");
                                // The mail intent starts only when some app can handle it;
                                // otherwise the tap does nothing.
                                if (emailIntent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(emailIntent);
                                }
                            }
                        })
                        .show();
            }
        });

        explanationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sheet is built on each tap, showing selectedAnswer as the solution and the
                // explanation rendered as HTML.
                BottomSheetDialog explanationSheet = new BottomSheetDialog(QuizActivity.this);
                explanationSheet.setContentView(R.layout.bottomsheet_quiz_explanation);
                ((TextView) explanationSheet.findViewById(R.id.solution)).setText(selectedAnswer);
                TextView explanationTextView = (TextView) explanationSheet.findViewById(R.id.explanation_text);
                if (explanationText != null) {
                    explanationTextView.setText(Html.fromHtml(explanationText));
                }
                explanationSheet.show();
            }
        });

        // Logs a content view for analytics; a failure is printed and the screen carries on.
        try {
            Answers.getInstance().logContentView(new ContentViewEvent().putContentName("Quiz").putContentType("Others").putContentId("500"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_quiz, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes this screen, but execution still falls through to the checks below
        // and the call to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        if (item.getItemId() == R.id.report_question) {
            //show dialog prompting user to send an email to developer
            String extra_text = "\n\n** Do not delete the text below **\n\nQuestion: " + questionView.getText().toString();
            AlertDialog.Builder builder = new AlertDialog.Builder(QuizActivity.this);
            builder.setTitle("Report this question to developer");
            builder.setMessage(getString(R.string.report_question_text));
            builder.setPositiveButton("Next", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setType("text/plain");
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer1@mail.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Report quiz question");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, extra_text);
                    if (emailIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(emailIntent);
                    }
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            builder.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The report item is hidden once the result is shown, and nothing in this screen makes it
        // visible again.
        if (resultShown) {
            menu.findItem(R.id.report_question).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }
}
