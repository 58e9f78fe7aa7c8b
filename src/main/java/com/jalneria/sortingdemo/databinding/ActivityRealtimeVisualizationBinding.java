/*
 * Binds the realtime visualization screen: a row of number cards with ten pointer images, a bar
 * container, stats texts with a pause button, an algorithm list and several included panels. Plain
 * views are found once by ID in the constructor and kept in final fields. Included panels get
 * nested bindings that search only under their own include root.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jalneria.sortingdemo.R;

/** Binding of layout/activity_realtime_visualization.xml. */
public class ActivityRealtimeVisualizationBinding extends BaseBinding {
    public final Toolbar toolbar;
    public final InputArrayCardsBinding layoutNumbers;
    /**
     * The ten pointer fields, numbered 1 to 10, match in count the ten card texts text1 to text10
     * in layoutNumbers. Each must be an ImageView in the layout, or the cast during lookup fails.
     */
    public final ImageView pointer1;
    public final ImageView pointer2;
    public final ImageView pointer3;
    public final ImageView pointer4;
    public final ImageView pointer5;
    public final ImageView pointer6;
    public final ImageView pointer7;
    public final ImageView pointer8;
    public final ImageView pointer9;
    public final ImageView pointer10;
    public final LinearLayout layoutBars;
    public final View layoutStats;
    public final TextView textStatus;
    public final AppCompatButton buttonPause;
    public final TextView textComparisons;
    public final TextView textSwaps;
    public final LayoutSpeedSelectionBinding layoutSpeedSelection;
    public final View runningIndicator;
    public final View buttonStepPseudocode;
    public final RecyclerView compareAlgoList;
    public final LayoutComplexitiesBinding layoutComplexities;
    public final InfoLayoutBinding layoutInfo;

    public ActivityRealtimeVisualizationBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        // layoutNumbers reuses the card-row binding, so this include's root must contain text1 to
        // text10. A missing one leaves that nested field null rather than failing.
        layoutNumbers = new InputArrayCardsBinding(component, root.findViewById(R.id.layout_numbers));
        pointer1 = root.findViewById(R.id.pointer1);
        pointer2 = root.findViewById(R.id.pointer2);
        pointer3 = root.findViewById(R.id.pointer3);
        pointer4 = root.findViewById(R.id.pointer4);
        pointer5 = root.findViewById(R.id.pointer5);
        pointer6 = root.findViewById(R.id.pointer6);
        pointer7 = root.findViewById(R.id.pointer7);
        pointer8 = root.findViewById(R.id.pointer8);
        pointer9 = root.findViewById(R.id.pointer9);
        pointer10 = root.findViewById(R.id.pointer10);
        layoutBars = root.findViewById(R.id.layout_bars);
        layoutStats = root.findViewById(R.id.layout_stats);
        textStatus = root.findViewById(R.id.text_status);
        buttonPause = root.findViewById(R.id.button_pause);
        textComparisons = root.findViewById(R.id.text_comparisons);
        textSwaps = root.findViewById(R.id.text_swaps);
        layoutSpeedSelection = new LayoutSpeedSelectionBinding(component, root.findViewById(R.id.layout_speed_selection));
        runningIndicator = root.findViewById(R.id.running_indicator);
        buttonStepPseudocode = root.findViewById(R.id.button_step_pseudocode);
        compareAlgoList = root.findViewById(R.id.compare_algo_list);
        // The complexities and info panels are bound the same way and passed the shared component.
        // Their constructors call findViewById on the view received, so a missing include ID makes
        // construction throw a NullPointerException.
        layoutComplexities = new LayoutComplexitiesBinding(component, root.findViewById(R.id.layout_complexities));
        layoutInfo = new InfoLayoutBinding(component, root.findViewById(R.id.layout_info));
    }
}
