/*
 * Binds the searching fragment: a nested card-row binding, a target text field, and a nested panel
 * binding for the search buttons.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.textfield.TextInputEditText;

import com.jalneria.sortingdemo.R;

/** Binding of layout/fragment_searching_new.xml. */
public class FragmentSearchingNewBinding extends BaseBinding {
    public final InputArrayCardsBinding inputArrayCards;
    public final TextInputEditText targetEt;
    public final LayoutSearchingAlgorithmsBinding searchButtons;

    public FragmentSearchingNewBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The card row's text1 to text10 are looked up inside this include only. The include must
        // exist, because the nested constructor calls findViewById on it.
        inputArrayCards = new InputArrayCardsBinding(component, root.findViewById(R.id.input_array_cards));
        targetEt = root.findViewById(R.id.targetEt);
        searchButtons = new LayoutSearchingAlgorithmsBinding(component, root.findViewById(R.id.search_buttons));
    }
}
