/*
 * Wraps the quiz screen root and exposes no view fields; the base class tags and holds that root.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/activity_quiz_2.xml. */
public class ActivityQuiz2Binding extends BaseBinding {
    public ActivityQuiz2Binding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
