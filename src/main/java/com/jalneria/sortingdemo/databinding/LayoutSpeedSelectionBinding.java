/*
 * Binds the chip group holding the swap speed choices of the speed selection layout, found by id
 * under the root view when constructed.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.chip.ChipGroup;

import com.jalneria.sortingdemo.R;

/** Binding of layout/layout_speed_selection.xml. */
public class LayoutSpeedSelectionBinding extends BaseBinding {
    public final ChipGroup swapSpeedGroup;

    public LayoutSpeedSelectionBinding(DataBindingComponent component, View root) {
        super(component, root);
        swapSpeedGroup = root.findViewById(R.id.swap_speed_group);
    }
}
