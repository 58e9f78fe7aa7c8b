/*
 * Binds the sorting result screen, holding its toolbar, recycler view, coordinator root layout,
 * complexity and analysis sections and an error text.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jalneria.sortingdemo.R;

/** Binding of layout/activity_show_sorting.xml. */
public class ActivityShowSortingBinding extends BaseBinding {
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final CoordinatorLayout rootLayout;
    public final View complexityLayout;
    public final View analysisLayout;
    public final TextView errorText;

    public ActivityShowSortingBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        // The typed fields rely on the generic findViewById cast. recyclerView must be a
        // RecyclerView and rootLayout a CoordinatorLayout, or the constructor throws a
        // ClassCastException. A missing ID instead leaves the field null.
        recyclerView = root.findViewById(R.id.recyclerView);
        rootLayout = root.findViewById(R.id.rootLayout);
        complexityLayout = root.findViewById(R.id.complexityLayout);
        analysisLayout = root.findViewById(R.id.analysisLayout);
        errorText = root.findViewById(R.id.errorText);
    }
}
