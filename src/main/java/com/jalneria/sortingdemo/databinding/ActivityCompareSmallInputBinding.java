/*
 * Collects the views of the small-input comparison screen. There are two parallel columns,
 * suffixed 1 and 2, each with status, left, right and extra value texts, a progress bar, an
 * algorithm name, a card row and an arrow row. Beside them sit a content layout and an error
 * layout. Included layouts get their own nested bindings, which search only under their include
 * root. The landscape subclass reuses this constructor, so its layout needs the same IDs.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.jalneria.sortingdemo.R;

/** Binding of layout/activity_compare_small_input.xml. */
public class ActivityCompareSmallInputBinding extends BaseBinding {
    public final Toolbar toolbar;
    public final TextView comparisonTitle;
    public final LayoutErrorBinding errorLayout;
    public final View contentLayout;
    public final View sortLayout1;
    public final View sortLayout2;
    public final View resultLayout1;
    public final View resultLayout2;
    public final ProgressBar progressBar1;
    public final ProgressBar progressBar2;
    public final TextView status1;
    public final TextView status2;
    public final TextView leftValue1;
    public final TextView leftValue2;
    public final TextView rightValue1;
    public final TextView rightValue2;
    public final TextView extraValue1;
    public final TextView extraValue2;
    public final TextView algoName1;
    public final TextView algoName2;
    public final InputArrayCardsBinding arrayCards1;
    public final InputArrayCardsBinding arrayCards2;
    public final InputArrowsBinding arrowLayout1;
    public final InputArrowsBinding arrowLayout2;

    public ActivityCompareSmallInputBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        comparisonTitle = root.findViewById(R.id.comparison_title);
        // The error include is wrapped in its own binding built with the same component. That
        // binding reads no children, so it only holds the include's root through the base class.
        errorLayout = new LayoutErrorBinding(component, root.findViewById(R.id.error_layout));
        contentLayout = root.findViewById(R.id.content_layout);
        sortLayout1 = root.findViewById(R.id.sort_layout1);
        sortLayout2 = root.findViewById(R.id.sort_layout2);
        resultLayout1 = root.findViewById(R.id.result_layout1);
        resultLayout2 = root.findViewById(R.id.result_layout2);
        progressBar1 = root.findViewById(R.id.progressBar1);
        progressBar2 = root.findViewById(R.id.progressBar2);
        status1 = root.findViewById(R.id.status1);
        status2 = root.findViewById(R.id.status2);
        leftValue1 = root.findViewById(R.id.left_value1);
        leftValue2 = root.findViewById(R.id.left_value2);
        rightValue1 = root.findViewById(R.id.right_value1);
        rightValue2 = root.findViewById(R.id.right_value2);
        extraValue1 = root.findViewById(R.id.extra_value1);
        extraValue2 = root.findViewById(R.id.extra_value2);
        algoName1 = root.findViewById(R.id.algo_name1);
        algoName2 = root.findViewById(R.id.algo_name2);
        // Both card rows carry the same inner IDs, text1 to text10. Each nested binding looks them
        // up under its own include root, so arrayCards1 and arrayCards2 reach different views,
        // whereas a lookup from the outer root would return only the first match. These includes
        // must exist, because the nested constructor calls findViewById on the view passed in.
        arrayCards1 = new InputArrayCardsBinding(component, root.findViewById(R.id.array_cards_1));
        arrayCards2 = new InputArrayCardsBinding(component, root.findViewById(R.id.array_cards_2));
        arrowLayout1 = new InputArrowsBinding(component, root.findViewById(R.id.arrow_layout_1));
        arrowLayout2 = new InputArrowsBinding(component, root.findViewById(R.id.arrow_layout_2));
    }
}
