package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/activity_tree_traversals.xml. */
public class ActivityTreeTraversalsBinding extends BaseBinding {
    public ActivityTreeTraversalsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
