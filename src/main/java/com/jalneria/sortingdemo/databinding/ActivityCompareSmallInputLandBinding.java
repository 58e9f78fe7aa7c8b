package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout-land/activity_compare_small_input.xml: the same views as the portrait one. */
public class ActivityCompareSmallInputLandBinding extends ActivityCompareSmallInputBinding {
    public ActivityCompareSmallInputLandBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
