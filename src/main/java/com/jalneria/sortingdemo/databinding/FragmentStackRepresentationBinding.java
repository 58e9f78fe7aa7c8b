/*
 * Wraps the stack representation fragment's root view only; it looks up no child views and exposes
 * none.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_stack_representation.xml. */
public class FragmentStackRepresentationBinding extends BaseBinding {
    public FragmentStackRepresentationBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
