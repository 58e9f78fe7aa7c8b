package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/activity_show_sorting.xml. */
public class ActivityShowSortingBinding extends BaseBinding {
    public ActivityShowSortingBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
