/*
 * Wraps the color label layout root without exposing any child view; only the root is kept by the
 * base class.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/color_label.xml. */
public class ColorLabelBinding extends BaseBinding {
    public ColorLabelBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
