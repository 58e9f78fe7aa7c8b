/*
 * Exposes the counter text and the next and previous buttons of the stepper layout, each found by
 * id under the given root view when the binding is constructed.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.button.MaterialButton;

import com.jalneria.sortingdemo.R;

/** Binding of layout/layout_next_prev_steppers.xml. */
public class LayoutNextPrevSteppersBinding extends BaseBinding {
    public final TextView treeCounter;
    public final MaterialButton nextTreeButton;
    public final MaterialButton previousTreeButton;

    public LayoutNextPrevSteppersBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The fields are final, so each view is looked up once, and a missing id leaves its field
        // null.
        treeCounter = root.findViewById(R.id.tree_counter);
        nextTreeButton = root.findViewById(R.id.next_tree_button);
        previousTreeButton = root.findViewById(R.id.previous_tree_button);
    }
}
