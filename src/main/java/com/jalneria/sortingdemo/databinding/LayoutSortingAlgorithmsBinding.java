/*
 * Exposes the sorting algorithms layout: an entry view for each of seven sorts and four complexity
 * texts. Each one is found by id under the root view in the constructor and kept in a final field.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.jalneria.sortingdemo.R;

/** Binding of layout/layout_sorting_algorithms.xml. */
public class LayoutSortingAlgorithmsBinding extends BaseBinding {
    /**
     * Only four complexity texts are bound, so the quick, heap and merge entries have no
     * complexity field in this binding.
     */
    public final TextView BSComplexity;
    public final TextView IBSComplexity;
    public final TextView ISComplexity;
    public final TextView SSComplexity;
    public final View bubbleSort;
    public final View improvedBubbleSort;
    public final View insertionSort;
    public final View selectionSort;
    public final View quickSort;
    public final View heapSort;
    public final View mergeSort;

    public LayoutSortingAlgorithmsBinding(DataBindingComponent component, View root) {
        super(component, root);
        BSComplexity = root.findViewById(R.id.BS_Complexity);
        IBSComplexity = root.findViewById(R.id.IBS_Complexity);
        ISComplexity = root.findViewById(R.id.IS_Complexity);
        SSComplexity = root.findViewById(R.id.SS_Complexity);
        // The seven entries are plain Views, so callers reach them only through View methods such
        // as click listeners or visibility.
        bubbleSort = root.findViewById(R.id.bubble_sort);
        improvedBubbleSort = root.findViewById(R.id.improved_bubble_sort);
        insertionSort = root.findViewById(R.id.insertion_sort);
        selectionSort = root.findViewById(R.id.selection_sort);
        quickSort = root.findViewById(R.id.quick_sort);
        heapSort = root.findViewById(R.id.heap_sort);
        mergeSort = root.findViewById(R.id.merge_sort);
    }
}
