package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/activity_create_tree.xml. */
public class ActivityCreateTreeBinding extends BaseBinding {
    public ActivityCreateTreeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
