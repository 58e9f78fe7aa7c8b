/*
 * Wraps the user input screen root and exposes no child views; the base class holds and tags the
 * root.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/activity_user_input.xml. */
public class ActivityUserInputBinding extends BaseBinding {
    public ActivityUserInputBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
