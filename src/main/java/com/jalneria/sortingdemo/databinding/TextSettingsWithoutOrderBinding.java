/*
 * Binds the text settings without order layout to its root view and declares no child view fields
 * of its own.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/text_settings_without_order.xml. */
public class TextSettingsWithoutOrderBinding extends BaseBinding {
    public TextSettingsWithoutOrderBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
