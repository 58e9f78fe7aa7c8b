/*
 * Maps an algorithm type string to text for display. getSortName turns a type into its display
 * name, getCaseDescriptions returns best- and worst-case explanations, and getComplexities returns
 * three complexity labels. Every method compares the given type against type strings read from the
 * app's string resources through the stored Context, so both the input values and the returned
 * names depend on those resources. The description and complexity strings contain HTML superscript
 * and line-break markup, so they read as intended only when rendered as HTML.
 */
package com.jalneria.sortingdemo;

import android.content.Context;
import android.util.Log;

public class AlgorithmNames {
    /**
     * Used only to look up string resources on each call; the same Context is kept for the life of
     * this object.
     */
    private Context context;

    public AlgorithmNames(Context context) {
        this.context = context;
    }

    /**
     * Walks an else-if chain comparing the argument with each type resource string, stops at the
     * first match and returns the matching display-name resource. The argument must be non-null,
     * because equals is called on it.
     */
    public String getSortName(String algorithmName){
        // Starts empty so that an unrecognised type yields an empty string rather than null.
        String algoName = "";
        if (algorithmName.equals(context.getString(R.string.type_bubble_sort))){
            algoName = context.getString(R.string.bubble_sort);
        }else if (algorithmName.equals(context.getString(R.string.type_improved_bubble_sort))){
            algoName = context.getString(R.string.improved_bubble_sort);
        }else if (algorithmName.equals(context.getString(R.string.type_insertion_sort))){
            algoName = context.getString(R.string.insertion_sort);
        }else if (algorithmName.equals(context.getString(R.string.type_selection_sort))){
            algoName = context.getString(R.string.selection_sort);
        }else if (algorithmName.equals(context.getString(R.string.type_merge_sort))){
            algoName = context.getString(R.string.merge_sort);
        }else if (algorithmName.equals(context.getString(R.string.type_heap_sort))){
            algoName = context.getString(R.string.heap_sort);
        }else if (algorithmName.equals(context.getString(R.string.type_quick_sort))){
            algoName = context.getString(R.string.quick_sort);
        }else if (algorithmName.equals(context.getString(R.string.type_linear_search))){
            algoName = context.getString(R.string.linear_search);
        }else if (algorithmName.equals(context.getString(R.string.type_binary_search))){
            algoName = context.getString(R.string.binary_search);
        }else if (algorithmName.equals(context.getString(R.string.type_jump_search))){
            algoName = context.getString(R.string.jump_search);
        }
        return algoName;
    }

    public String[] getCaseDescriptions(String type) {
        // Index 0 holds the best-case text and index 1 the worst-case text, as the sorted and
        // reverse-sorted cases below show. Both entries start as null.
        String[] descriptions = new String[2];

        //setting up best and worst case descriptions for each algorithm
        //if more algorithms need to be added, add their respective descriptions too.
        if (type.equals(context.getString(R.string.type_bubble_sort))) {
            descriptions[0] = "When: Hardly matters<br/><br/>Why: The time complexity will be O(n<sup>2</sup>) irrespective of the             " +
                    "array but if the array is sorted then there will be no swaps.";
            descriptions[1] = "When: Hardly matters<br/><br/>Why: For any input, the complexity will be O(n<sup>2</sup>).";
        }if (type.equals(context.getString(R.string.type_improved_bubble_sort))) {
            descriptions[0] = "When: The array is already sorted<br/><br/>Why: The algorithm gets to know that the array is             " +
                    "already sorted after executing the inner for loop and terminates in O(n) complexity.";
            descriptions[1] = "When: The array is reverse sorted<br/><br/>Why: For each comparison a swap will be required             " +
                    "which will take a long time to sort the complete array.";
        }if (type.equals(context.getString(R.string.type_insertion_sort))) {
            descriptions[0] = "When: The array is already sorted<br/><br/>Why: The execution of insertion sort ends in O(n)             " +
                    "because every element is always in order as compared to it’s previous elements in the             " +
                    "array. Hence no need of shifting any elements and insert them in proper order.";
            descriptions[1] = "When: The array is reverse sorted<br/><br/>Why: A lot of shifting(moves) will be required to             " +
                    "insert the element at the right position.";
        }if (type.equals(context.getString(R.string.type_selection_sort))){
            descriptions[0] = "When: Hardly matters<br/><br/>Why: The time complexity will be O(n<sup><small>2</small></sup>) as the algorithm             " +
                    "searches the smallest/largest element through the remaining unsorted array.";
            descriptions[1] = "When: Hardly matters<br/><br/>Why: The time complexity will be O(n<sup><small>2</small></sup>) as the algorithm             " +
                    "searches the smallest/largest element through the remaining unsorted array.";
        }if (type.equals(context.getString(R.string.type_heap_sort))){
            descriptions[0] = "When: Hardly matters<br/><br/>Why: Building heap takes O(n) time always and overall sorting             " +
                    "requires O(n log n).";
            descriptions[1] = "When: Hardly matters<br/><br/>Why: Building heap takes O(n) time always and overall sorting             " +
                    "requires O(n log n).";
        }if (type.equals(context.getString(R.string.type_quick_sort))){
            descriptions[0] = "When: The pivot is chosen randomly or as the median of the array elements<br/><br/>Why:            " +
                    "Choosing the pivot randomly or as the median greatly reduces the chances that the             " +
                    "worst-case ever occurs. The time complexity will be O(n log n) as the algorithm with             " +
                    "randomly chosen pivot or as the median will divide the array in almost equal parts in             " +
                    "every step of recursion";
            descriptions[1] = "When: The pivot chosen happens to be the least or largest element of the array<br /><br />Why:             " +
                    "The time complexity will be O(n<sup><small>2</small></sup>) as the pivot will divide the array every time             " +
                    "with one partition having no elements and the other partition with n - 1 elements(all             " +
                    "elements but the pivot).";
        }if (type.equals(context.getString(R.string.type_merge_sort))){
            descriptions[0] = "When: Hardly matters<br/><br/>Why: The array is always divided into two halves and merging             " +
                    "the halves takes linear time, so sorting requires O(n log n).";
            descriptions[1] = "When: Hardly matters<br/><br/>Why: The array is always divided into two halves and merging             " +
                    "the halves takes linear time, so sorting requires O(n log n).";
        }if (type.equals(context.getString(R.string.type_linear_search))){
            descriptions[0] = "When: The element is at the first position<br/><br/>Why: The search ends after a single             " +
                    "comparison, in O(1).";
            descriptions[1] = "When: The element is at the last position or not present<br/><br/>Why: Every element of the             " +
                    "array is compared once, which takes O(n).";
        }if (type.equals(context.getString(R.string.type_binary_search))){
            descriptions[0] = "When: The element is at the middle of the array<br/><br/>Why: The first comparison finds             " +
                    "it, so the search ends in O(1).";
            descriptions[1] = "When: The element is at either end or not present<br/><br/>Why: The sorted array is halved             " +
                    "after every comparison until one element is left, which takes O(log n).";
        }if (type.equals(context.getString(R.string.type_jump_search))){
            descriptions[0] = "When: The element is at the first position<br/><br/>Why: The first block is checked at once,             " +
                    "so the search ends in O(1).";
            descriptions[1] = "When: The element is at the end of the last block or not present<br/><br/>Why: The search             " +
                    "jumps over &#8730;n blocks and then scans up to &#8730;n elements of one block, which takes O(&#8730;n).";
        }
        // The caller gets the same two-slot array every time, so it can index 0 and 1 without
        // checking the length, but it must still allow for null entries.
        return descriptions;
    }

    public String[] getComplexities(String type) {
        // Index 0 is the best case, 1 the average case and 2 the worst case, going by the quick
        // sort row of n log n, n log n and n squared. Entries start as null and stay null for an
        // unmatched type.
        String[] complexities = new String[3];
        // Logs the incoming type before matching; appending an empty string lets a null type print
        // as text here, though the equals calls below still need a non-null type.
        Log.d("ALGORITHM ", type + "");
        if (type.equals(context.getString(R.string.type_bubble_sort))) {
            complexities[0] = "O(n<sup><small>2</small></sup>)";
            complexities[1] = "O(n<sup><small>2</small></sup>)";
            complexities[2] = "O(n<sup><small>2</small></sup>)";
        }if (type.equals(context.getString(R.string.type_improved_bubble_sort))) {
            complexities[0] = "O(n)";
            complexities[1] = "O(n<sup><small>2</small></sup>)";
            complexities[2] = "O(n<sup><small>2</small></sup>)";
        }if (type.equals(context.getString(R.string.type_insertion_sort))) {

            complexities[0] = "O(n)";
            complexities[1] = "O(n<sup><small>2</small></sup>)";
            complexities[2] = "O(n<sup><small>2</small></sup>)";
        }if (type.equals(context.getString(R.string.type_selection_sort))){
            complexities[0] = "O(n<sup><small>2</small></sup>)";
            complexities[1] = "O(n<sup><small>2</small></sup>)";
            complexities[2] = "O(n<sup><small>2</small></sup>)";
        }if (type.equals(context.getString(R.string.type_heap_sort))){
            complexities[0] = "O(n log(n))";
            complexities[1] = "O(n log(n))";
            complexities[2] = "O(n log(n))";
        }if (type.equals(context.getString(R.string.type_quick_sort))){
            complexities[0] = "O(n log(n))";
            complexities[1] = "O(n log(n))";
            complexities[2] = "O(n<sup><small>2</small></sup>)";
        }if (type.equals(context.getString(R.string.type_merge_sort))){
            complexities[0] = "O(n log(n))";
            complexities[1] = "O(n log(n))";
            complexities[2] = "O(n log(n))";
        }if (type.equals(context.getString(R.string.type_linear_search))){
            complexities[0] = "O(1)";
            complexities[1] = "O(n)";
            complexities[2] = "O(n)";
        }if (type.equals(context.getString(R.string.type_binary_search))){
            complexities[0] = "O(1)";
            complexities[1] = "O(log(n))";
            complexities[2] = "O(log(n))";
        }if (type.equals(context.getString(R.string.type_jump_search))){
            complexities[0] = "O(1)";
            complexities[1] = "O(&#8730;n)";
            complexities[2] = "O(&#8730;n)";
        }

        // Each entry is logged with an empty string appended, so an entry still null prints as
        // null instead of throwing.
        Log.d("Complexity 1", complexities[0]+"");
        Log.d("Complexity 2", complexities[1]+"");
        Log.d("Complexity 3", complexities[2]+"");

        return complexities;
    }
}
