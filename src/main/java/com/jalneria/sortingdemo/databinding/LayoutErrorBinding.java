/*
 * Wraps the error panel's root view, which the small-input comparison binding nests, without
 * exposing any child view.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/layout_error.xml. */
public class LayoutErrorBinding extends BaseBinding {
    public LayoutErrorBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
