/*
 * Wraps the complexity-cases screen root without reading any child view, so it exposes no view
 * fields and only holds the root through the base class.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/activity_complexity_cases.xml. */
public class ActivityComplexityCasesBinding extends BaseBinding {
    public ActivityComplexityCasesBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
