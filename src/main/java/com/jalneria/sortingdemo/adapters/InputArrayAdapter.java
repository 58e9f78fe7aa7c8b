/*
 * Shows each MergeLevel from the given list as one RecyclerView row of ten cells, putting every
 * MergeItem's value in the cell at that item's index. onCreateViewHolder inflates the row layout,
 * and InputArrayViewHolder collects its ten TextViews once per view. onBindViewHolder hands each
 * position to bindRow, which fills the cells. The adapter keeps the caller's list by reference, so
 * changes to it appear only after the adapter is notified.
 */
package com.jalneria.sortingdemo.adapters;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalneria.sortingdemo.R;
import com.jalneria.sortingdemo.sorting.MergeLevel;
import com.jalneria.sortingdemo.sorting.MergeItem;

import java.util.ArrayList;

public class InputArrayAdapter extends RecyclerView.Adapter<InputArrayAdapter.InputArrayViewHolder> {
    private Context context;
    private ArrayList<MergeLevel> items;

    /**
     * Resolved once in the constructor, so binding does not look up the color resource for every
     * cell.
     */
    private int accentColor;

    public InputArrayAdapter(ArrayList<MergeLevel> items, Context context) {
        this.context = context;
        this.items = items;
        this.accentColor = ContextCompat.getColor(context, R.color.colorAccent);
    }

    @Override
    public InputArrayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InputArrayViewHolder(LayoutInflater.from(context).inflate(R.layout.input_array_cards, parent, false));
    }

    @Override
    public void onBindViewHolder(InputArrayViewHolder holder, int position) {
        bindRow(holder, position);
    }

    /**
     * Only cells named by an element's index are filled; the others are emptied of whatever row
     * this holder showed before. An index outside 0..9 throws IndexOutOfBoundsException.
     */
    public void bindRow(InputArrayViewHolder holder, int position) {
        ArrayList<MergeItem> merge =  items.get(position).getElements();
        for (TextView cell : holder.cells) cell.setText("");

        // Example: a level whose elements are (index 3, value 7) and (index 4, value 2) shows "7"
        // and "2" in the fourth and fifth cells and leaves the other eight empty.
        for(int i=0; i<merge.size(); i++){
            MergeItem item = merge.get(i);
            holder.cells.get(item.getIndex()).setText(""+ item.getValue());
            // Every written cell gets the accent color.
            holder.cells.get(item.getIndex()).setTextColor(accentColor);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class InputArrayViewHolder extends RecyclerView.ViewHolder{
        /**
         * The order of this list matters: entry k is the cell for element index k, because bindRow
         * looks cells up by MergeItem index.
         */
        ArrayList<TextView> cells = new ArrayList<>();

        public InputArrayViewHolder(View v) {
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
        }
    }
}
