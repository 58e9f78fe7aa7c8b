/*
 * Gives typed access to the searching algorithms layout: three search entries as plain views and
 * one complexity text, all found under the root view in the constructor.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.jalneria.sortingdemo.R;

/** Binding of layout/layout_searching_algorithms.xml. */
public class LayoutSearchingAlgorithmsBinding extends BaseBinding {
    /**
     * The three entries are typed only as View, and jump search is the one entry with a complexity
     * TextView bound here.
     */
    public final View linearSearch;
    public final View binarySearch;
    public final View jumpSearch;
    public final TextView jumpSearchComplexity;

    public LayoutSearchingAlgorithmsBinding(DataBindingComponent component, View root) {
        super(component, root);
        linearSearch = root.findViewById(R.id.linear_search);
        binarySearch = root.findViewById(R.id.binary_search);
        jumpSearch = root.findViewById(R.id.jump_search);
        jumpSearchComplexity = root.findViewById(R.id.jump_search_complexity);
    }
}
