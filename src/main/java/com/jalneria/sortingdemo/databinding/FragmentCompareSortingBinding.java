/*
 * Wraps only the compare-sorting fragment's root view; no child views are looked up, so the
 * binding exposes none.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_compare_sorting.xml. */
public class FragmentCompareSortingBinding extends BaseBinding {
    public FragmentCompareSortingBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
