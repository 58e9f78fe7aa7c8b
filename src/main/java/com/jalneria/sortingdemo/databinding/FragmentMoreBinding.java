/*
 * Binds the more-options fragment, keeping five views for time complexities, sort comparison,
 * quiz, theme selection and about, each found once by ID under the root.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.jalneria.sortingdemo.R;

/** Binding of layout/fragment_more.xml. */
public class FragmentMoreBinding extends BaseBinding {
    public final View timeComplexities;
    public final View compareSorting;
    public final View quiz;
    public final View selectTheme;
    public final View about;

    public FragmentMoreBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Plain View fields accept any widget class, so only the IDs tie this binding to the
        // layout.
        timeComplexities = root.findViewById(R.id.time_complexities);
        compareSorting = root.findViewById(R.id.compare_sorting);
        quiz = root.findViewById(R.id.quiz);
        selectTheme = root.findViewById(R.id.select_theme);
        about = root.findViewById(R.id.about);
    }
}
