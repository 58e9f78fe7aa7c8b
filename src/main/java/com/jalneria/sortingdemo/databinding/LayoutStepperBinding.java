/*
 * Exposes the step forward and step back buttons and the pseudocode entry of the stepper layout,
 * each found by id under the root view.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.button.MaterialButton;

import com.jalneria.sortingdemo.R;

/** Binding of layout/layout_stepper.xml. */
public class LayoutStepperBinding extends BaseBinding {
    public final MaterialButton stepForwardButton;
    public final MaterialButton stepBackButton;
    /**
     * The pseudocode entry is held as a plain View, so callers can show, hide or click it but not
     * use button-only calls.
     */
    public final View pseudocodeButtonLayout;

    public LayoutStepperBinding(DataBindingComponent component, View root) {
        super(component, root);
        stepForwardButton = root.findViewById(R.id.step_forward_button);
        stepBackButton = root.findViewById(R.id.step_back_button);
        pseudocodeButtonLayout = root.findViewById(R.id.pseudocode_button_layout);
    }
}
