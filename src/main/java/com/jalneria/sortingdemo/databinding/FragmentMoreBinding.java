package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_more.xml. */
public class FragmentMoreBinding extends BaseBinding {
    public FragmentMoreBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
