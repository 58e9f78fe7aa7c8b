/*
 * Binds the complexity panel: best, average and worst case texts and a space complexity text, each
 * found once by ID under the root.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.jalneria.sortingdemo.R;

/** Binding of layout/layout_complexities.xml. */
public class LayoutComplexitiesBinding extends BaseBinding {
    public final TextView bestCase;
    public final TextView averageCase;
    public final TextView worstCase;
    public final TextView spaceComplexityText;

    /**
     * Calls findViewById on root, so the view passed in must be non-null; a missing ID leaves only
     * that field null.
     */
    public LayoutComplexitiesBinding(DataBindingComponent component, View root) {
        super(component, root);
        bestCase = root.findViewById(R.id.best_case);
        averageCase = root.findViewById(R.id.average_case);
        worstCase = root.findViewById(R.id.worst_case);
        spaceComplexityText = root.findViewById(R.id.space_complexity_text);
    }
}
