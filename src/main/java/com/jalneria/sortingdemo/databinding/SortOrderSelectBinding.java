package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/sort_order_select.xml. */
public class SortOrderSelectBinding extends BaseBinding {
    public SortOrderSelectBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
