/*
 * Binds the theme chooser screen and keeps only its radio group, found by ID under the root; no
 * other child view is exposed.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;

import com.jalneria.sortingdemo.R;

/** Binding of layout/activity_theme_switcher2.xml. */
public class ActivityThemeSwitcher2Binding extends BaseBinding {
    public final RadioGroup radioGroupThemeChoice;

    public ActivityThemeSwitcher2Binding(DataBindingComponent component, View root) {
        super(component, root);
        radioGroupThemeChoice = root.findViewById(R.id.radio_group_theme_choice);
    }
}
