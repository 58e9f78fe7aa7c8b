/*
 * Binds the chip group of the sort order layout, found by its sortOrderGroup id under the root
 * view at construction.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.chip.ChipGroup;

import com.jalneria.sortingdemo.R;

/** Binding of layout/sort_order_select.xml. */
public class SortOrderSelectBinding extends BaseBinding {
    public final ChipGroup sortOrderGroup;

    public SortOrderSelectBinding(DataBindingComponent component, View root) {
        super(component, root);
        sortOrderGroup = root.findViewById(R.id.sortOrderGroup);
    }
}
