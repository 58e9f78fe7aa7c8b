/*
 * Wraps the about fragment's root view and exposes no child views; the base class keeps the root.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_about.xml. */
public class FragmentAboutBinding extends BaseBinding {
    public FragmentAboutBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
