package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/activity_pseudo_code.xml. */
public class ActivityPseudoCodeBinding extends BaseBinding {
    public ActivityPseudoCodeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
