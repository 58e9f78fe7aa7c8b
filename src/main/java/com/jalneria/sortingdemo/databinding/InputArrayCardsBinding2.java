package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/input_array_cards.xml. */
public class InputArrayCardsBinding2 extends BaseBinding {
    public InputArrayCardsBinding2(DataBindingComponent component, View root) {
        super(component, root);
    }
}
