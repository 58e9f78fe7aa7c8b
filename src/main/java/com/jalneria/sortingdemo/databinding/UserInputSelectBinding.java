/*
 * Exposes the input choice chip group and the reset image button of the user input layout, both
 * found by id under the root view.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.chip.ChipGroup;

import com.jalneria.sortingdemo.R;

/** Binding of layout/user_input_select.xml. */
public class UserInputSelectBinding extends BaseBinding {
    public final ChipGroup userInputGroup;
    /**
     * The reset control is an ImageButton, not a chip, so it is kept outside the chip group field.
     */
    public final ImageButton resetInput;

    public UserInputSelectBinding(DataBindingComponent component, View root) {
        super(component, root);
        userInputGroup = root.findViewById(R.id.userInputGroup);
        resetInput = root.findViewById(R.id.resetInput);
    }
}
