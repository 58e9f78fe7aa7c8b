package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_searching_new.xml. */
public class FragmentSearchingNewBinding extends BaseBinding {
    public FragmentSearchingNewBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
