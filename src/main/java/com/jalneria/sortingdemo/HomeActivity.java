/*
 * Serves as the app's home screen: it starts Crashlytics reporting, offers a share action, and
 * turns taps on its cards into a NavDrawer launch. That launch carries a "type" string naming the
 * section to show. When started with a "type" extra, it forwards that value to NavDrawer straight
 * away, leaving the home screen beneath it.
 */
package com.jalneria.sortingdemo;

import io.fabric.sdk.android.Fabric;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.jalneria.sortingdemo.Quiz.QuizActivity;

public class HomeActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_homepage);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The empty catch means a failure in reporting setup is silently ignored and the screen
        // still loads.
        try {
            // Regular Crashlytics code
            Fabric.with(this, new Crashlytics());

        } catch (Exception e) {
        }

        //If bring in background clicked, the intent with description will open

        try {

            String type = getIntent().getStringExtra("type");
            Log.d("Notification type", "" + type);
            // A null type means a normal launch, so nothing is forwarded; any exception in this
            // block is printed and onCreate carries on.
            if (type != null) {
                Intent intent = new Intent(HomeActivity.this, NavDrawer.class);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }




    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.share) {
            String shareBody = "Checkout this amazing app which demonstrates how sorting and searching algorithms work on a given set of data. It also has pseudo codes, time complexities & data structures representation https://play.google.com/store/apps/details?id=com.example.sortingdemo";


            // Logging failures are only printed, so the share sheet still opens.
            try {
                Answers.getInstance().logCustom(new CustomEvent("Share app from Home screen"));
            } catch (Exception e) {
                e.printStackTrace();
            }


            // ACTION_SEND with a text/plain type lets the system offer any app that accepts shared
            // text.
            Intent sharingIntent = new Intent();

            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            sharingIntent.setType("text/plain");
            startActivity(sharingIntent);
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Called from the layout for each card, with the clicked view's id picking the type extra. The
     * ids are checked independently, so an id matching none of them still starts NavDrawer, just
     * without a type extra.
     */
    public void showIndividualFragments(View view) {

        Intent intent = new Intent(HomeActivity.this, NavDrawer.class);

        if (view.getId() == R.id.sorting_algorithms) {
            Log.d("Current card", "Sorting Algorithms");
            intent.putExtra("type", "sorting_algorithms");
        }

        if (view.getId() == R.id.searching_algorithms) {
            Log.d("Current card", "Searching Algorithms");
            intent.putExtra("type", "searching_algorithms");
        }

        if (view.getId() == R.id.time_complexity) {
            Log.d("Current card", "time_complexity");
            intent.putExtra("type", "time_complexity");
        }

        if (view.getId() == R.id.compare_sorting) {
            Log.d("Current card", "compare_sorting");
            intent.putExtra("type", "compare_sorting");

        }

        if (view.getId() == R.id.pseudocodes) {
            Log.d("Current card", "Pseudocodes");
            intent.putExtra("type", "pseudocodes");
        }

        if (view.getId() == R.id.data_structures) {
            Log.d("Current card", "data_structures");
            intent.putExtra("type", "data_structures");
        }

        startActivity(intent);

    }

    /**
     * Opens QuizActivity directly rather than going through NavDrawer.
     */
    public void test(View view) {
        startActivity(new Intent(this, QuizActivity.class));
    }
}
