/*
 * Displays SortStep snapshots as RecyclerView rows, each showing ten value cells, the swap and
 * comparison counts and a description, with cell colors chosen by the algorithm being shown. On
 * every bind, bindProgress compares the algorithm name given to the constructor with string
 * resources. It then picks one coloring branch: bubble and improved bubble, selection, insertion,
 * heap, quick, or a fallback. Each branch recolors all ten cells, so a recycled row never keeps
 * old colors, while text is written only for the step's values.
 */
package com.jalneria.sortingdemo.adapters;

import android.content.Context;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalneria.sortingdemo.R;
import com.jalneria.sortingdemo.SortStep;

import java.util.ArrayList;

public class ProgressAdapter extends RecyclerView.Adapter<ProgressAdapter.ProgressViewHolder> {

    private Context context;
    private ArrayList<SortStep> progressList;
    /**
     * Must be non-null, because bindProgress calls equals on it. A name that matches none of the
     * algorithm string resources falls through to the last branch.
     */
    private String type;
    private int redColor, greenColor, blackColor, accentColor;

    public ProgressAdapter(ArrayList<SortStep> progressList, Context context, String selectedAlgorithm) {
        this.progressList = progressList;
        this.context = context;
        this.type = selectedAlgorithm;
        redColor = ContextCompat.getColor(context, R.color.red_500);
        greenColor = ContextCompat.getColor(context, R.color.green_500);
        blackColor = Color.parseColor("#000000");
        accentColor = ContextCompat.getColor(context, R.color.colorAccent);
    }

    @Override
    public ProgressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProgressViewHolder(LayoutInflater.from(context).inflate(R.layout.progress_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ProgressViewHolder holder, int position) {
        bindProgress(holder, position);
    }

    @Override
    public int getItemCount() {
        return progressList.size();
    }

    static public class ProgressViewHolder extends RecyclerView.ViewHolder {
        TextView swapCountView;
        TextView comparisonCountView;
        TextView descriptionView;
        /**
         * Filled in layout order, so cells.get(i) is the cell for values.get(i).
         */
        ArrayList<TextView> cells = new ArrayList<>();

        public ProgressViewHolder(View v) {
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
            swapCountView = (TextView) v.findViewById(R.id.swapCount);
            comparisonCountView = (TextView) v.findViewById(R.id.comparisonCount);
            descriptionView = (TextView) v.findViewById(R.id.step_description);
        }
    }

    /**
     * Values are written before colors. The counts and the description are rewritten on every
     * bind, so nothing carries over from the step a recycled row showed before.
     */
    public void bindProgress(ProgressViewHolder holder, int adapterIndex) {

        SortStep progress = progressList.get(adapterIndex);
        ArrayList<Integer> values = progress.getValues();
        // Only the first values.size() cells get new text. More than ten values throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < values.size(); i++) {
            Integer value = values.get(i);
            holder.cells.get(i).setText(String.valueOf(value));
        }

        holder.swapCountView.setText(String.valueOf(progress.getSwapCount()));
        holder.comparisonCountView.setText(String.valueOf(progress.getCompareCount()));

        // A null description clears the view instead of leaving the previous step's text in place.
        if (progress.getDescription() != null) {
            holder.descriptionView.setText(progress.getDescription());
        } else holder.descriptionView.setText("");

        // In the bubble branches, the two indexed cells go accent for state 1 and green for state
        // 2, and black for any other state.
        if (type.equals(context.getString(R.string.type_bubble_sort)) || type.equals(context.getString(R.string.type_improved_bubble_sort))) {
            for (int i = 0; i < holder.cells.size(); i++) {
                TextView cell = holder.cells.get(i);
                int color = blackColor;
                // Example: firstIndex 2, secondIndex 3 and type 1 color the third and fourth cells
                // accent and the rest black.
                if (i == progress.getFirstIndex() || i == progress.getSecondIndex()) {
                    if (progress.getType() == 1) {
                        color = accentColor;
                    } else if (progress.getType() == 2) {
                        color = greenColor;
                    }
                }
                cell.setTextColor(color);
            }

        } else if (type.equals(context.getString(R.string.type_selection_sort))) {
            // Selection-sort coloring is layered: the selected index is red, cells after
            // firstIndex are green, and the rest are black; in state 2, the first and second
            // indices are then overwritten with accent. Example: selected 5, firstIndex 1,
            // secondIndex 5 and type 2 give cells 1 and 5 accent, cells 2–4 and 6–9 green, and
            // cell 0 black.
            for (int i = 0; i < holder.cells.size(); i++) {
                TextView cell = holder.cells.get(i);
                cell.setTextColor(i == progress.getSelectedIndex() ? redColor : (i > progress.getFirstIndex() ? greenColor : blackColor));
                if ((progress.getType() == 2) && (i == progress.getFirstIndex() || i == progress.getSecondIndex())) {
                    cell.setTextColor(accentColor);
                }
            }

        } else if (type.equals(context.getString(R.string.type_insertion_sort))) {
            for (int i = 0; i < holder.cells.size(); i++) {
                TextView cell = holder.cells.get(i);
                int color = blackColor;
                // Only the first index is marked here: accent for state 1, red for state 2, and
                // black for other states.
                if (i == progress.getFirstIndex()) {
                    if (progress.getType() == 1) {
                        color = accentColor;
                    } else if (progress.getType() == 2) {
                        color = redColor;
                    }
                }
                cell.setTextColor(color);
            }

        } else if (type.equals(context.getString(R.string.type_heap_sort))) {
            for (int i = 0; i < holder.cells.size(); i++) {
                TextView cell = holder.cells.get(i);
                int color = blackColor;
                // Heap state 2 tells the two indices apart, with the first index green and the
                // second accent. State 1 marks both accent.
                if (i == progress.getFirstIndex() || i == progress.getSecondIndex()) {
                    if (progress.getType() == 1) {
                        color = accentColor;
                    } else if (progress.getType() == 2) {
                        color = i == progress.getFirstIndex() ? greenColor : accentColor;
                    }
                }
                cell.setTextColor(color);
            }

        } else if (type.equals(context.getString(R.string.type_quick_sort))) {
            // Uses the same scheme as the bubble branches: accent for state 1, green for state 2,
            // black otherwise.
            for (int i = 0; i < holder.cells.size(); i++) {
                TextView cell = holder.cells.get(i);
                int color = blackColor;
                if (i == progress.getFirstIndex() || i == progress.getSecondIndex()) {
                    if (progress.getType() == 1) {
                        color = accentColor;
                    } else if (progress.getType() == 2) {
                        color = greenColor;
                    }
                }
                cell.setTextColor(color);
            }

        } else {
            // Default
            Log.d("Swap " + (progress.getFirstIndex()), "" + progress.getSecondIndex());
            // Unlike the other branches, this one ignores the step's type: both indices are accent
            // whatever the state.
            for (int i = 0; i < holder.cells.size(); i++) {
                TextView cell = holder.cells.get(i);
                int color = Color.parseColor("#000000");
                if (i == progress.getFirstIndex() || i == progress.getSecondIndex()) {
                    color = accentColor;
                }
                cell.setTextColor(color);
            }
        }
    }
}
