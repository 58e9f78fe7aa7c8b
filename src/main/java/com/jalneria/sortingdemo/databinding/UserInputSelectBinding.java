package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/user_input_select.xml. */
public class UserInputSelectBinding extends BaseBinding {
    public UserInputSelectBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
