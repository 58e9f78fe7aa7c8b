/*
 * Starts the program's older activities with hand-built intents and checks what they show and
 * return. UserInput collects ten values, ComplexityCases is looked up by ordinal or by sort key,
 * ShowSorting and MergeSortResult list steps in a RecyclerView, PseudoCode loads an image, and
 * ShowLargeArray prints an array. The shared helpers are start, text and row; row forces the list
 * through layout so the holder at a position exists before its ten cells are read. Several tests
 * follow a click with getNextStartedActivity to inspect the intent the screen launched.
 */
package com.jalneria.sortingdemo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jalneria.sortingdemo.model.enums.Algorithm;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The old screens that the program's tabs and lists open: input, complexities, steps, pseudocode. */
@RunWith(RobolectricTestRunner.class)
public class OldSortingScreensTest {

    /**
     * setClass points the intent at the requested class in the test application, and setup runs
     * the activity through create, start and resume.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The ten cell texts of the row at position, after scrolling the list there. */
    private static String[] row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Scrolling only queues the move, and idling the looper carries it out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring at exactly 720 by 1280 and laying out binds holders for the rows now in view,
        // so findViewHolderForAdapterPosition can find the one at position.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // Cell ids in column order, text1 first.
        int[] ids = {R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6, R.id.text7, R.id.text8, R.id.text9, R.id.text10};
        String[] cells = new String[10];
        for (int i = 0; i < 10; i++) cells[i] = ((TextView) item.findViewById(ids[i])).getText().toString();
        return cells;
    }

    @Test
    public void userInputCollectsTenValuesAndReturnsThem() {
        UserInput screen = start(UserInput.class, new Intent().putExtra("forSearchingAlgo", true));
        EditText input = screen.findViewById(R.id.input);
        // Done on an empty field adds nothing, so the first cell stays "".
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);          // empty: adds nothing
        assertEquals("", text(screen, R.id.text1));
        int[] typed = {3, 1, 2, 9, 8, 7, 6, 5, 4, 10};
        for (int i = 0; i < typed.length; i++) {
            input.setText(String.valueOf(typed[i]));
            // Even indices submit with the keyboard action and odd ones with the add button, so
            // both paths fill the ten cells in turn.
            if (i % 2 == 0) input.onEditorAction(EditorInfo.IME_ACTION_DONE);
            else screen.findViewById(R.id.add_input).performClick();
        }
        assertEquals("10", text(screen, R.id.text10));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.done).getVisibility());
        // After the tenth value the done button shows, and pressing it returns RESULT_OK with the
        // values in typed order under "input_array".
        screen.findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertArrayEquals(typed, shadowOf(screen).getResultIntent().getIntArrayExtra("input_array"));
    }

    @Test
    public void userInputResetClearsTheValues() {
        UserInput screen = start(UserInput.class, new Intent());
        EditText input = screen.findViewById(R.id.input);
        input.setText("42");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("42", text(screen, R.id.text1));
        // Reset puts "-" back in the first cell, and the next value goes into that cell again.
        screen.findViewById(R.id.reset).performClick();
        assertEquals("-", text(screen, R.id.text1));
        input.setText("5");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("5", text(screen, R.id.text1));
    }

    @Test
    public void complexityCasesShowsTheAlgorithmByOrdinalOrByTypeKey() {
        // The "algorithm" extra takes an Algorithm ordinal, and the same screen serves searching
        // algorithms too.
        ComplexityCases merge = start(ComplexityCases.class, new Intent().putExtra("algorithm", Algorithm.MERGE_SORT.ordinal()));
        assertEquals("Merge sort", text(merge, R.id.algo_name));
        assertEquals("O(n log(n))", text(merge, R.id.worst_complexity));
        assertTrue(text(merge, R.id.best_case_explanation).contains("two halves"));

        ComplexityCases jump = start(ComplexityCases.class, new Intent().putExtra("algorithm", Algorithm.JUMP_SEARCH.ordinal()));
        assertEquals("Jump search", text(jump, R.id.algo_name));
        assertEquals("O(\u221an)", text(jump, R.id.worst_complexity));

        // A "sort_type" key can pick the algorithm instead, and a screen opened this way hides the
        // best-case try button.
        ComplexityCases quick = start(ComplexityCases.class, new Intent().putExtra("sort_type", "quick_sort"));
        assertEquals("Quick sort", text(quick, R.id.algo_name));
        assertEquals(View.GONE, quick.findViewById(R.id.try_now_best_case).getVisibility());
    }

    @Test
    public void complexityCasesTryNowOpensTheCaseAndLikeLeadsToTheStore() {
        ComplexityCases screen = start(ComplexityCases.class, new Intent().putExtra("algorithm", Algorithm.INSERTION_SORT.ordinal()));
        // The worst-case button opens ShowSorting for insertion sort with ten values in descending
        // order, the worst case for an ascending insertion sort.
        screen.findViewById(R.id.try_now_worst_case).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShowSorting.class.getName(), opened.getComponent().getClassName());
        assertEquals("insertion_sort", opened.getStringExtra("sort_type"));
        assertArrayEquals(new int[] {90, 82, 80, 74, 60, 53, 43, 27, 24, 12}, opened.getIntArrayExtra("input"));

        // The like item shows a dialog; once the looper runs, its positive button opens a store
        // page whose link contains "details?id=".
        shadowOf(screen).clickMenuItem(R.id.like);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("details?id="));
    }

    @Test
    public void showSortingListsEveryStepUpToTheSortedArray() {
        int[] input = {49, 5, 46, 2, 84, 2, 17, 63, 30, 9};
        // Quick sort, descending, must end on the input sorted from high to low, with both 2s
        // kept.
        ShowSorting quick = start(ShowSorting.class, new Intent().putExtra("input", input.clone())
            .putExtra("sort_type", "quick_sort").putExtra("isDescending", true));
        assertEquals("Quick sort", String.valueOf(quick.getTitle()));
        RecyclerView list = quick.findViewById(R.id.recyclerView);
        // The last adapter position holds the final step.
        int last = list.getAdapter().getItemCount() - 1;
        assertArrayEquals(new String[] {"84", "63", "49", "46", "30", "17", "9", "5", "2", "2"}, row(quick, last));

        ShowSorting insertion = start(ShowSorting.class, new Intent().putExtra("input", input.clone())
            .putExtra("sort_type", "insertion_sort"));
        RecyclerView insertionList = insertion.findViewById(R.id.recyclerView);
        // Insertion sort is shown through an adapter class of its own, which the test matches by
        // its simple name.
        assertEquals("InsertionAdapter", insertionList.getAdapter().getClass().getSimpleName());
        assertArrayEquals(new String[] {"2", "2", "5", "9", "17", "30", "46", "49", "63", "84"},
            row(insertion, insertionList.getAdapter().getItemCount() - 1));

        // The pseudocode item passes the same sort key on to PseudoCode.
        shadowOf(quick).clickMenuItem(R.id.pseudoButton);
        Intent pseudo = shadowOf(quick).getNextStartedActivity();
        assertEquals(PseudoCode.class.getName(), pseudo.getComponent().getClassName());
        assertEquals("quick_sort", pseudo.getStringExtra("sort_type"));
    }

    @Test
    public void pseudoCodeLoadsThePictureOfTheAlgorithm() throws InterruptedException {
        PseudoCode screen = start(PseudoCode.class, new Intent().putExtra("sort_type", "heap_sort"));
        ImageView image = screen.findViewById(R.id.pseudecode_image);
        // Picasso decodes on its own threads and hands the result over after a short delay
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull(image.getDrawable());
    }

    @Test
    public void mergeSortResultShowsTheInputAndEachMergeLevel() {
        int[] input = {4, 3, 2, 1, 9, 8, 7, 6, 5, 10};
        // MergeSortDesc asks for the levels in descending order, and the screen's first cell shows
        // the input's first value.
        MergeSortResult screen = start(MergeSortResult.class, new Intent().putExtra("input", input).putExtra("MergeSortDesc", true));
        assertEquals("4", text(screen, R.id.text1));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Ten values give nine rows, and the last row, at position 8, holds the whole array sorted
        // from high to low.
        assertEquals(9, list.getAdapter().getItemCount());
        assertArrayEquals(new String[] {"10", "9", "8", "7", "6", "5", "4", "3", "2", "1"}, row(screen, 8));
    }

    /** A row bound again shows its own step alone, nothing of the row the holder showed before. */
    @Test
    @SuppressWarnings("unchecked")
    public void aRecycledRowShowsOnlyItsOwnStep() {
        MergeSortResult merge = start(MergeSortResult.class, new Intent().putExtra("input", new int[] {4, 3, 2, 1, 9, 8, 7, 6, 5, 10}));
        RecyclerView levels = merge.findViewById(R.id.recyclerView);
        RecyclerView.Adapter levelAdapter = levels.getAdapter();
        // One holder is created, bound to the full last level, then bound to level 0.
        RecyclerView.ViewHolder level = levelAdapter.onCreateViewHolder(levels, 0);
        levelAdapter.onBindViewHolder(level, 8);
        levelAdapter.onBindViewHolder(level, 0);
        // Level 0 fills only two cells, so only two may hold text, and any value left over from
        // level 8 would raise the count. CELL_IDS is a top-level Kotlin property, which Java
        // reaches through its getter.
        assertEquals(2, ScreenTextsKt.getCELL_IDS().stream()
            .filter(id -> ((TextView) level.itemView.findViewById(id)).getText().length() > 0).count());

        RecyclerView up = start(ShowSorting.class, new Intent().putExtra("input", new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10})
            .putExtra("sort_type", "heap_sort")).findViewById(R.id.recyclerView);
        RecyclerView down = start(ShowSorting.class, new Intent().putExtra("input", new int[] {10, 9, 8, 7, 6, 5, 4, 3, 2, 1})
            .putExtra("sort_type", "heap_sort").putExtra("isDescending", true)).findViewById(R.id.recyclerView);
        // A holder created by the ascending heap sort list is bound by that adapter and then by
        // the descending list's adapter, both at position 0.
        RecyclerView.ViewHolder row = up.getAdapter().onCreateViewHolder(up, 0);
        ((RecyclerView.Adapter) up.getAdapter()).onBindViewHolder(row, 0);
        ((RecyclerView.Adapter) down.getAdapter()).onBindViewHolder(row, 0);
        // After the second binding the step description must be empty and the fifth and tenth
        // cells must be opaque black, 0xFF000000.
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.step_description)).getText().toString());
        for (int id : new int[] {R.id.text5, R.id.text10}) {
            assertEquals(0xFF000000, ((TextView) row.itemView.findViewById(id)).getCurrentTextColor());
        }
    }

    @Test
    public void showLargeArrayListsTheValues() {
        // The values appear joined by a comma and a space.
        ShowLargeArray screen = start(ShowLargeArray.class, new Intent().putExtra("input", new int[] {3, 1, 2}));
        assertEquals("3, 1, 2", text(screen, R.id.array_text));
    }
}
