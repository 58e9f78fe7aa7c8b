/*
 * Binds the sorting fragment as four included panels for the algorithm list, number cards, sort
 * order and input choice. Each panel is wrapped in a nested binding that looks up views only under
 * its include root.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.jalneria.sortingdemo.R;

/** Binding of layout/fragment_sorting.xml. */
public class FragmentSortingBinding extends BaseBinding {
    public final LayoutSortingAlgorithmsBinding sortingAlgorithms;
    public final InputArrayCardsBinding inputArrayCards;
    public final SortOrderSelectBinding sortOrderLayout;
    public final UserInputSelectBinding userInputLayout;

    public FragmentSortingBinding(DataBindingComponent component, View root) {
        super(component, root);
        sortingAlgorithms = new LayoutSortingAlgorithmsBinding(component, root.findViewById(R.id.sorting_algorithms));
        // The card include must be present, because InputArrayCardsBinding calls findViewById on
        // the view passed in and would fail on null.
        inputArrayCards = new InputArrayCardsBinding(component, root.findViewById(R.id.input_array_cards));
        sortOrderLayout = new SortOrderSelectBinding(component, root.findViewById(R.id.sort_order_layout));
        userInputLayout = new UserInputSelectBinding(component, root.findViewById(R.id.user_input_layout));
    }
}
