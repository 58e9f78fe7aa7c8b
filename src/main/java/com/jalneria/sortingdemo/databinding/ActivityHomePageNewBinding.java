/*
 * Binds the home screen, keeping its toolbar and bottom navigation view, both found by ID under
 * the root.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.jalneria.sortingdemo.R;

/** Binding of layout/activity_home_page_new.xml. */
public class ActivityHomePageNewBinding extends BaseBinding {
    public final Toolbar toolbar;
    public final BottomNavigationView bottomNavView;

    public ActivityHomePageNewBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        // If the layout has no view with this ID, the field stays null, since it is final and set
        // only here.
        bottomNavView = root.findViewById(R.id.bottom_nav_view);
    }
}
