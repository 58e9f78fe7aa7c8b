/*
 * Binds the tree-creation screen, fetching its toolbar, tree container, preview button and parent
 * layout by ID once at construction.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import com.google.android.material.button.MaterialButton;

import com.jalneria.sortingdemo.R;

/** Binding of layout/activity_create_tree.xml. */
public class ActivityCreateTreeBinding extends BaseBinding {
    public final Toolbar toolbar;
    public final LinearLayout treeContainer;
    public final MaterialButton previewButton;
    public final View parentLayout;

    public ActivityCreateTreeBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        // treeContainer is typed LinearLayout, so the view under this ID must be a LinearLayout or
        // a subclass of it; otherwise construction fails with a ClassCastException.
        treeContainer = root.findViewById(R.id.tree_container);
        previewButton = root.findViewById(R.id.preview_button);
        parentLayout = root.findViewById(R.id.parent_layout);
    }
}
