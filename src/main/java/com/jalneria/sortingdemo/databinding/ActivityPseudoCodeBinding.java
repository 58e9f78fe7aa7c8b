/*
 * Binds the pseudo-code screen. Plain views are found directly under the root. Four included
 * panels, two text-settings panels plus graph and tree traversal selectors, are each wrapped in
 * their own nested binding built with the same component. The nested bindings look up their own
 * children, so the include IDs must be present in this layout.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.jalneria.sortingdemo.R;

/** Binding of layout/activity_pseudo_code.xml. */
public class ActivityPseudoCodeBinding extends BaseBinding {
    public final Toolbar toolbar;
    public final TextView algoText;
    public final TextView algoName;
    public final TextView sortOrderText;
    public final View showAscDescText;
    public final CoordinatorLayout coordinatorLayout;
    public final TextSettingsWithOrderBinding binsertionTrigger;
    public final TextSettingsWithoutOrderBinding bselectionAndBubbleTrigger;
    public final LayoutGraphTraversalSelectorBinding graphTraversalSelector;
    public final LayoutTreeTraversalSelectorBinding treeTraversalSelector;

    public ActivityPseudoCodeBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        algoText = root.findViewById(R.id.algoText);
        algoName = root.findViewById(R.id.algoName);
        sortOrderText = root.findViewById(R.id.sortOrderText);
        showAscDescText = root.findViewById(R.id.showAscDescText);
        coordinatorLayout = root.findViewById(R.id.coordinatorLayout);
        // Each panel is handed whatever findViewById returns for its include ID, so the included
        // layout's root must carry that ID. The nested binding then searches only inside it, which
        // keeps its inner IDs from clashing with the rest of the screen.
        binsertionTrigger = new TextSettingsWithOrderBinding(component, root.findViewById(R.id.binsertionTrigger));
        bselectionAndBubbleTrigger = new TextSettingsWithoutOrderBinding(component, root.findViewById(R.id.bselectionAndBubbleTrigger));
        graphTraversalSelector = new LayoutGraphTraversalSelectorBinding(component, root.findViewById(R.id.graphTraversalSelector));
        treeTraversalSelector = new LayoutTreeTraversalSelectorBinding(component, root.findViewById(R.id.treeTraversalSelector));
    }
}
