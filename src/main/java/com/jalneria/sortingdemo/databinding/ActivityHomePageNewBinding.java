package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/activity_home_page_new.xml. */
public class ActivityHomePageNewBinding extends BaseBinding {
    public ActivityHomePageNewBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
