/*
 * Wraps the queues fragment's root view and exposes no child views; the base class holds the root.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_queues.xml. */
public class FragmentQueuesBinding extends BaseBinding {
    public FragmentQueuesBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
