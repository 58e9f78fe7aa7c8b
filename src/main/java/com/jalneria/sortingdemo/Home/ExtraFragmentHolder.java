/*
 * Hosts one of three screens in a toolbar activity, chosen by an integer intent extra that matches
 * an ExtraFragmentType ordinal. onCreate maps the extra to a fragment and adds it to the container
 * only on a fresh start, and the up button closes the activity.
 */
package com.jalneria.sortingdemo.Home;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jalneria.sortingdemo.fragments.AboutFragment;
import com.jalneria.sortingdemo.fragments.CompareSortingFragment;
import com.jalneria.sortingdemo.Fragments.SelectAlgorithm;
import com.jalneria.sortingdemo.R;

public final class ExtraFragmentHolder extends AppCompatActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_extra_fragment_holder);
        this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The "fragment" extra holds the ordinal of the fragment type to show.
        int extraType = this.getIntent().getIntExtra("fragment", ExtraFragmentHolder.ExtraFragmentType.COMPARE_SORTING.ordinal());
        // Any value that matches no ordinal, such as 7, falls back to CompareSortingFragment, the
        // same result as a missing extra.
        Fragment fragment = extraType == ExtraFragmentHolder.ExtraFragmentType.COMPARE_SORTING.ordinal() ? new CompareSortingFragment()
                : extraType == ExtraFragmentHolder.ExtraFragmentType.TIME_COMPLEXITIES.ordinal() ? new SelectAlgorithm()
                : extraType == ExtraFragmentHolder.ExtraFragmentType.ABOUT.ordinal() ? new AboutFragment() : new CompareSortingFragment();

        // After a configuration change the fragment manager restores the earlier fragment itself.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Here finish is called, but the event still goes on to the superclass, and its return
        // value is passed back.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Callers send ordinal() values, so reordering these constants changes which screen a given
     * int selects.
     */
    public enum ExtraFragmentType {
        COMPARE_SORTING,
        TIME_COMPLEXITIES,
        ABOUT
    }
}
