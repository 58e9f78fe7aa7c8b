package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/activity_compare_small_input.xml. */
public class ActivityCompareSmallInputBinding extends BaseBinding {
    public ActivityCompareSmallInputBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
