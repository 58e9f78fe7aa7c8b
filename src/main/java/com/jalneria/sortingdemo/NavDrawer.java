/*
 * Hosts the main screen: a navigation drawer whose menu items swap the fragment built for
 * R.id.content, open other activities or open external links, while the "type" string extra picks
 * the first fragment. onCreate wires the toolbar, the drawer toggle and this activity as the
 * NavigationView listener, then chooses the starting fragment. onNavigationItemSelected handles
 * every later menu click and always ends by closing the drawer. The three URL
 * fields are shared by the notification cases in onCreate and by the feedback, rate and share
 * items. Each Answers event sits in its own try, so a logging exception is printed and the rest of
 * that path still runs.
 */
package com.jalneria.sortingdemo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import com.google.android.material.navigation.NavigationView;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.jalneria.sortingdemo.Quiz.QuizActivity;
import com.jalneria.sortingdemo.fragments.AboutFragment;
import com.jalneria.sortingdemo.fragments.CompareSortingFragment;
import com.jalneria.sortingdemo.fragments.ComplexityFragment;
import com.jalneria.sortingdemo.fragments.DataStructuresFragment;
import com.jalneria.sortingdemo.fragments.LinkedListFragment;
import com.jalneria.sortingdemo.fragments.PseudoCodeFragment;
import com.jalneria.sortingdemo.fragments.SearchFragment;
import com.jalneria.sortingdemo.fragments.VisualizationFragment;

public class NavDrawer extends AppCompatActivity
    implements NavigationView.OnNavigationItemSelectedListener  {

    /**
     * Opened with ACTION_VIEW from notification code "100" and from the feedback menu item.
     */
    private final String feedbackUrl = "https://feedback.example/form";
    /**
     * Used by notification code "99", by the rate menu item and as the Android line of the share
     * text.
     */
    private final String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.sortingdemo";
    /**
     * Appears only in the share text, after the Android link.
     */
    private final String iosUrl = "https://ios.example/sortingdemo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_drawer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The toggle ties the drawer to the toolbar. Its subclass overrides a(View) to hide the
        // soft keyboard, and calls super first so the toggle's own handling still runs.
        ActionBarDrawerToggle toggle =
            new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {
                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                    try {
                        InputMethodManager imm =
                            (InputMethodManager) getSystemService(
                                INPUT_METHOD_SERVICE);
                        // getCurrentFocus() returns null when nothing has focus; the
                        // NullPointerException is caught below, so the keyboard step is skipped
                        // instead of crashing.
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

        // The toggle must be registered as the drawer's listener to receive the drawer's events.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Routes every drawer menu click to onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);

        try {
            // A missing extra gives null. A switch on a null String throws NullPointerException,
            // and the outer catch then shows LinkedListFragment, just as the default case does for
            // an unknown value.
            String type = getIntent().getStringExtra("type");
            //If it comes from notification.
            Log.d("Action type", type + "");
            switch (type) {
                // Codes "1" to "3" show CompareSortingFragment, SearchFragment or
                // ComplexityFragment, and each logs the shared "Opened from Notification" event
                // through logNotificationOpen.
                case "1":
                    getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content, new CompareSortingFragment())
                        .commit();
                    logNotificationOpen();
                    break;
                case "2":
                    getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content, new SearchFragment())
                        .commit();
                    logNotificationOpen();
                    break;
                case "3":
                    getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content, new ComplexityFragment())
                        .commit();
                    logNotificationOpen();
                    break;
                // Codes "100" and "99" each log their own event, build VisualizationFragment as
                // content, then open feedbackUrl or playStoreUrl with ACTION_VIEW.
                case "100":
                    try {
                        Answers.getInstance()
                            .logCustom(new CustomEvent("Feedback form from Notification"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getSupportFragmentManager().beginTransaction().replace(R.id.content, new VisualizationFragment()).commit();
                    Intent feedbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(feedbackUrl));
                    startActivity(feedbackIntent);
                    break;
                case "99":
                    try {
                        Answers.getInstance()
                            .logCustom(new CustomEvent("Rate app on Playstore from Notification"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getSupportFragmentManager().beginTransaction().replace(R.id.content, new VisualizationFragment()).commit();
                    Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl));
                    startActivity(rateAppIntent);
                    break;
                // Named keys map one-to-one onto fragments. Each transaction has its own try, so a
                // failure is only printed and never reaches the outer LinkedListFragment fallback.
                case "searching_algorithms":
                    try {
                        getSupportFragmentManager().beginTransaction().replace(R.id.content, new SearchFragment()).commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "sorting_algorithms":
                    try {
                        getSupportFragmentManager().beginTransaction().replace(R.id.content, new VisualizationFragment()).commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "pseudocodes":
                    try {
                        getSupportFragmentManager().beginTransaction().replace(R.id.content, new PseudoCodeFragment()).commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "compare_sorting":
                    try {
                        getSupportFragmentManager().beginTransaction().replace(R.id.content, new CompareSortingFragment()).commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "time_complexity":
                    try {
                        getSupportFragmentManager().beginTransaction().replace(R.id.content, new ComplexityFragment()).commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "data_structures":
                    try {
                        getSupportFragmentManager().beginTransaction().replace(R.id.content, new DataStructuresFragment()).commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    getSupportFragmentManager().beginTransaction().replace(R.id.content, new LinkedListFragment()).commit();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reached for a null type or any exception escaping the switch, so a failed start
            // still gets a fragment.
            getSupportFragmentManager().beginTransaction().replace(R.id.content, new LinkedListFragment()).commit();
        }
    }

    /**
     * Shared by codes "1" to "3". A logging exception is printed and swallowed, so the caller's
     * break still runs.
     */
    private void logNotificationOpen() {
        try {
            Answers.getInstance().logCustom(new CustomEvent("Opened from Notification"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back is offered to the drawer first: when the drawer is open, closeDrawer is
        // called and the activity stays. Otherwise the default back handling runs, which can
        // finish the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Declared once and assigned per branch; only the fragment branches use it.
        FragmentTransaction transaction;
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each fragment item builds a transaction with a fresh fragment instance, so selecting the
        // same item again creates a new fragment instead of reusing the old one.
        if (id == R.id.drawer_stepwise) {
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content, new VisualizationFragment()).commit();
        } else if (id == R.id.drawer_compare) {
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content, new CompareSortingFragment()).commit();
        } else if (id == R.id.drawer_search) {
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content, new SearchFragment()).commit();
        } else if (id == R.id.nav_pseudocode) {
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content, new PseudoCodeFragment()).commit();
        } else if (id == R.id.nav_about) {
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content, new AboutFragment()).commit();
        } else if (id == R.id.nav_time_complexity) {
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content, new ComplexityFragment()).commit();
        } else if (id == R.id.nav_data_structures) {
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content, new DataStructuresFragment()).commit();
        } else if (id == R.id.nav_feedback) {
            //Analytics
            try {
                Answers.getInstance().logCustom(new CustomEvent("Feedback"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Unlike notification code "100", this path leaves the current fragment as it is and
            // only opens feedbackUrl.
            Intent feedbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(feedbackUrl));
            startActivity(feedbackIntent); 
        } else if (id == R.id.nav_rate) {
            //Analytics
            try {
                Answers.getInstance().logCustom(new CustomEvent("Rate app on Playstore"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl));
            startActivity(rateAppIntent);
        } else if (id == R.id.nav_quiz) {
            // The quiz is a separate activity and, unlike the other non-fragment items, logs no
            // event.
            Intent quizIntent = new Intent(NavDrawer.this, QuizActivity.class);
            startActivity(quizIntent);
        } else if (id == R.id.nav_share) {
            //Analytics
            try {
                Answers.getInstance().logCustom(new CustomEvent("Share app with others"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An implicit ACTION_SEND intent of type text/plain carrying both store links; the
            // system picks the app that receives it.
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Checkout this amazing app which demonstrates how sorting and searching algorithms work on a given set of data. It also has pseudo codes, time complexities & data structures representation. \nAndroid: "+ playStoreUrl+"\niOS: "+iosUrl);
            shareIntent.setType("text/plain");
            startActivity(shareIntent);
        }

        // Every branch, including an unmatched id, reaches this closeDrawer call. Returning
        // true tells NavigationView the selection was handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
