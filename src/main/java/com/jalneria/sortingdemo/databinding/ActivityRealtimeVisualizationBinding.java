package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/activity_realtime_visualization.xml. */
public class ActivityRealtimeVisualizationBinding extends BaseBinding {
    public ActivityRealtimeVisualizationBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
