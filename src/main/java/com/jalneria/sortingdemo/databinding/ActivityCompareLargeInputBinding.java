/*
 * Holds typed references to the views of the large-input comparison screen, each looked up once by
 * ID under the given root when the binding is built. Most views come in pairs suffixed 1 and 2,
 * one set per compared column, alongside a single toolbar, result text and note button. The
 * landscape subclass runs this same constructor, so both layouts need the same IDs.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.jalneria.sortingdemo.R;

/** Binding of layout/activity_compare_large_input.xml. */
public class ActivityCompareLargeInputBinding extends BaseBinding {
    public final Toolbar toolbar;
    public final TextView resultText;
    public final View resultLayout1;
    public final View resultLayout2;
    public final ProgressBar progressBar1;
    public final ProgressBar progressBar2;
    public final TextView comparison1;
    public final TextView comparison2;
    public final TextView swap1;
    public final TextView swap2;
    public final TextView time1;
    public final TextView time2;
    public final TextView algoName1;
    public final TextView algoName2;
    public final View detailButton1;
    public final View detailButton2;
    public final View noteButton;

    /**
     * Each lookup searches root and its descendants. An ID absent from the layout leaves that
     * final field null for the binding's whole life. A view of another class under the ID makes
     * the implicit cast in the assignment throw.
     */
    public ActivityCompareLargeInputBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        resultText = root.findViewById(R.id.result_text);
        resultLayout1 = root.findViewById(R.id.result_layout1);
        resultLayout2 = root.findViewById(R.id.result_layout2);
        progressBar1 = root.findViewById(R.id.progressBar1);
        progressBar2 = root.findViewById(R.id.progressBar2);
        comparison1 = root.findViewById(R.id.comparison1);
        comparison2 = root.findViewById(R.id.comparison2);
        swap1 = root.findViewById(R.id.swap1);
        swap2 = root.findViewById(R.id.swap2);
        time1 = root.findViewById(R.id.time1);
        time2 = root.findViewById(R.id.time2);
        algoName1 = root.findViewById(R.id.algo_name1);
        algoName2 = root.findViewById(R.id.algo_name2);
        detailButton1 = root.findViewById(R.id.detail_button1);
        detailButton2 = root.findViewById(R.id.detail_button2);
        noteButton = root.findViewById(R.id.note_button);
    }
}
