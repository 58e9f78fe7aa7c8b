package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Common part of the hand-written binding classes (the data-binding compiler would generate them).
 * The layouts declare no variables, so a binding only holds the views that the code reads.
 */
public abstract class BaseBinding extends ViewDataBinding {
    protected BaseBinding(@Nullable DataBindingComponent component, View root) {
        super(component, root, 0);
        setRootTag(root);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
}
