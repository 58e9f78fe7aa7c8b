/*
 * Binds the text settings with order layout to its root view and declares no child view fields of
 * its own.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/text_settings_with_order.xml. */
public class TextSettingsWithOrderBinding extends BaseBinding {
    public TextSettingsWithOrderBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
