/*
 * Binds the tree traversal screen. The toolbar, tree container, chip group, two description texts
 * and reset button are found directly under the root. The navigation and step-control includes are
 * wrapped in their own nested bindings. All references are taken once in the constructor and never
 * reassigned.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import com.jalneria.sortingdemo.R;

/** Binding of layout/activity_tree_traversals.xml. */
public class ActivityTreeTraversalsBinding extends BaseBinding {
    public final Toolbar toolbar;
    public final LinearLayout treeContainer;
    public final ChipGroup traversalChips;
    public final TextView traversalDescription;
    public final TextView stepDescription;
    public final LayoutNextPrevSteppersBinding treeNavigation;
    public final LayoutStepperBinding stepControls;
    public final MaterialButton resetButton;

    public ActivityTreeTraversalsBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        treeContainer = root.findViewById(R.id.tree_container);
        traversalChips = root.findViewById(R.id.traversal_chips);
        traversalDescription = root.findViewById(R.id.traversal_description);
        stepDescription = root.findViewById(R.id.step_description);
        // Both nested bindings receive the include root found here and share the component passed
        // in. Their views are therefore looked up inside that include rather than across the whole
        // screen.
        treeNavigation = new LayoutNextPrevSteppersBinding(component, root.findViewById(R.id.tree_navigation));
        stepControls = new LayoutStepperBinding(component, root.findViewById(R.id.step_controls));
        resetButton = root.findViewById(R.id.reset_button);
    }
}
