/*
 * Renders a list of SortState snapshots as RecyclerView rows, one row per step, each with up to
 * ten value cells and an HTML-formatted label. onBindViewHolder passes each position to bindStep.
 * bindStep writes the step's values into the holder's cells in order, colors the selected cell,
 * and sets every other written cell to black. The red and green colors are resolved once in the
 * constructor, while the accent color is looked up each time a selected cell is bound.
 */
package com.jalneria.sortingdemo.adapters;

import android.content.Context;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalneria.sortingdemo.R;
import com.jalneria.sortingdemo.sorting.SortState;

import java.util.ArrayList;

public class InsertionAdapter extends RecyclerView.Adapter<InsertionAdapter.InsertionViewHolder> {

    private Context context;
    private ArrayList<SortState> steps;

    final int redColor;
    final int greenColor;


    public InsertionAdapter(ArrayList<SortState> steps, Context context) {
        this.steps = steps;
        this.context = context;
        redColor = ContextCompat.getColor(context, R.color.red_500);
        greenColor = ContextCompat.getColor(context, R.color.green_500);

    }

    @Override
    public InsertionAdapter.InsertionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InsertionViewHolder(LayoutInflater.from(context).inflate(R.layout.insertion_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(InsertionAdapter.InsertionViewHolder holder, int position) {
        bindStep(holder, position);
    }


    @Override
    public int getItemCount() {
        return steps.size();
    }

    /**
     * Looks up the ten value cells in layout order, so cells.get(i) shows values.get(i). It also
     * finds the description, card text and card views of insertion_list_item.
     */
    static public class InsertionViewHolder extends RecyclerView.ViewHolder {
        ArrayList<TextView> cells = new ArrayList<>();
        TextView descriptionView;
        TextView cardTextView;
        View cardView;

        public InsertionViewHolder(View v) {
            super(v);
            cells.add((TextView) v.findViewById(R.id.text1));
            cells.add((TextView) v.findViewById(R.id.text2));
            cells.add((TextView) v.findViewById(R.id.text3));
            cells.add((TextView) v.findViewById(R.id.text4));
            cells.add((TextView) v.findViewById(R.id.text5));
            cells.add((TextView) v.findViewById(R.id.text6));
            cells.add((TextView) v.findViewById(R.id.text7));
            cells.add((TextView) v.findViewById(R.id.text8));
            cells.add((TextView) v.findViewById(R.id.text9));
            cells.add((TextView) v.findViewById(R.id.text10));
            descriptionView = (TextView) v.findViewById(R.id.insertionDesc);
            cardTextView = (TextView) v.findViewById(R.id.insertionCardText);
            cardView = v.findViewById(R.id.insertionCard);
        }
    }

    public void bindStep(InsertionViewHolder holder, int adapterIndex) {
        SortState step = steps.get(adapterIndex);
        ArrayList<Integer> values = step.getValues();
        Log.d(adapterIndex + " Step - ", step.getLabel());
        Log.d("Swap Index " + step.getSelected(), " Is move ? " + step.getSorted());

        // Values fill cells from the left. A step with more than ten values throws
        // IndexOutOfBoundsException at holder.cells.get(i).
        for (int i = 0; i < values.size(); i++) {
            TextView cell = holder.cells.get(i);
            Integer value = values.get(i);
            cell.setText(String.valueOf(value));
            // The selected cell is accent if sorted, otherwise red if ready, otherwise green.
            // Every other written cell is reset to black, so a recycled row loses the colors of
            // its earlier step. Example: selected 2, sorted false and ready true give a red third
            // cell with the rest black. A selected index outside the value range leaves every cell
            // black.
            cell.setTextColor(i == step.getSelected() ? (step.getSorted() ? ContextCompat.getColor(context, R.color.colorAccent) : (step.getReady() ? redColor : greenColor)) : Color.parseColor("#000000"));
        }

        // Description

        holder.descriptionView.setText(Html.fromHtml(step.getLabel()));

    }
}
