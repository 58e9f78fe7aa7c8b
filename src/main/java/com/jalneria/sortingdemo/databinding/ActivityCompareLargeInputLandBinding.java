package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout-land/activity_compare_large_input.xml: the same views as the portrait one. */
public class ActivityCompareLargeInputLandBinding extends ActivityCompareLargeInputBinding {
    public ActivityCompareLargeInputLandBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
