package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout-land/activity_compare_small_input.xml. */
public class ActivityCompareSmallInputLandBinding extends BaseBinding {
    public ActivityCompareSmallInputLandBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
