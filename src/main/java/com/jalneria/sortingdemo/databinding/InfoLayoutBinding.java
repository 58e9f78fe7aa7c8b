package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/info_layout.xml. */
public class InfoLayoutBinding extends BaseBinding {
    public InfoLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
