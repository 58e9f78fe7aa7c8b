/*
 * Maps this app's layout resources to their generated data-binding classes for the data-binding
 * runtime. A static SparseIntArray, filled once when the class loads, turns each of the 38
 * R.layout ids into a local constant from 1 to 38. getDataBinder looks up the id, switches on the
 * constant, checks the root view's tag string and constructs the matching binding class, throwing
 * when the tag is missing or unexpected. getLayoutId works the other way, using reflection on
 * R.layout to turn a root tag back into a layout id. collectDependencies adds the library's
 * base-adapters mapper, and a null result marks a layout this mapper does not know.
 */
package com.jalneria.sortingdemo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalneria.sortingdemo.databinding.ActivityCompareLargeInputBinding;
import com.jalneria.sortingdemo.databinding.ActivityCompareLargeInputLandBinding;
import com.jalneria.sortingdemo.databinding.ActivityCompareSmallInputBinding;
import com.jalneria.sortingdemo.databinding.ActivityCompareSmallInputLandBinding;
import com.jalneria.sortingdemo.databinding.ActivityComplexityCasesBinding;
import com.jalneria.sortingdemo.databinding.ActivityCreateTreeBinding;
import com.jalneria.sortingdemo.databinding.ActivityHomePageNewBinding;
import com.jalneria.sortingdemo.databinding.ActivityPseudoCodeBinding;
import com.jalneria.sortingdemo.databinding.ActivityQuiz2Binding;
import com.jalneria.sortingdemo.databinding.ActivityRealtimeVisualizationBinding;
import com.jalneria.sortingdemo.databinding.ActivityShowSortingBinding;
import com.jalneria.sortingdemo.databinding.ActivityThemeSwitcher2Binding;
import com.jalneria.sortingdemo.databinding.ActivityTreeTraversalsBinding;
import com.jalneria.sortingdemo.databinding.ActivityUserInputBinding;
import com.jalneria.sortingdemo.databinding.ColorLabelBinding;
import com.jalneria.sortingdemo.databinding.FragmentAboutBinding;
import com.jalneria.sortingdemo.databinding.FragmentCompareSortingBinding;
import com.jalneria.sortingdemo.databinding.FragmentDataStructuresBinding;
import com.jalneria.sortingdemo.databinding.FragmentMoreBinding;
import com.jalneria.sortingdemo.databinding.FragmentQueuesBinding;
import com.jalneria.sortingdemo.databinding.FragmentSearchingNewBinding;
import com.jalneria.sortingdemo.databinding.FragmentSelectAlgorithmBinding;
import com.jalneria.sortingdemo.databinding.FragmentSortingBinding;
import com.jalneria.sortingdemo.databinding.FragmentStackRepresentationBinding;
import com.jalneria.sortingdemo.databinding.InfoLayoutBinding;
import com.jalneria.sortingdemo.databinding.InputArrayCardsBinding;
import com.jalneria.sortingdemo.databinding.InputArrowsBinding;
import com.jalneria.sortingdemo.databinding.LayoutComplexitiesBinding;
import com.jalneria.sortingdemo.databinding.LayoutErrorBinding;
import com.jalneria.sortingdemo.databinding.LayoutGraphTraversalSelectorBinding;
import com.jalneria.sortingdemo.databinding.LayoutNextPrevSteppersBinding;
import com.jalneria.sortingdemo.databinding.LayoutSearchingAlgorithmsBinding;
import com.jalneria.sortingdemo.databinding.LayoutSortingAlgorithmsBinding;
import com.jalneria.sortingdemo.databinding.LayoutSpeedSelectionBinding;
import com.jalneria.sortingdemo.databinding.LayoutStepperBinding;
import com.jalneria.sortingdemo.databinding.LayoutTreeTraversalSelectorBinding;
import com.jalneria.sortingdemo.databinding.SortOrderSelectBinding;
import com.jalneria.sortingdemo.databinding.TextSettingsWithOrderBinding;
import com.jalneria.sortingdemo.databinding.TextSettingsWithoutOrderBinding;
import com.jalneria.sortingdemo.databinding.UserInputSelectBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no instance state; every method reads only the static LAYOUT_IDS table, so any instance
 * gives the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local constants start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
     * The > 0 checks in getDataBinder and getLayoutId rely on 0 meaning an unmapped layout, so
     * each value must be positive, unique and matched by exactly one case in the switch.
     */
    private static final int LAYOUT_ACTIVITYCOMPARELARGEINPUT = 1;
    private static final int LAYOUT_ACTIVITYCOMPARESMALLINPUT = 2;
    private static final int LAYOUT_ACTIVITYCOMPLEXITYCASES = 3;
    private static final int LAYOUT_ACTIVITYCREATETREE = 4;
    private static final int LAYOUT_ACTIVITYHOMEPAGENEW = 5;
    private static final int LAYOUT_ACTIVITYPSEUDOCODE = 6;
    private static final int LAYOUT_ACTIVITYQUIZ2 = 7;
    private static final int LAYOUT_ACTIVITYREALTIMEVISUALIZATION = 8;
    private static final int LAYOUT_ACTIVITYSHOWSORTING = 9;
    private static final int LAYOUT_ACTIVITYTHEMESWITCHER2 = 10;
    private static final int LAYOUT_ACTIVITYTREETRAVERSALS = 11;
    private static final int LAYOUT_ACTIVITYUSERINPUT = 12;
    private static final int LAYOUT_COLORLABEL = 13;
    private static final int LAYOUT_FRAGMENTABOUT = 14;
    private static final int LAYOUT_FRAGMENTCOMPARESORTING = 15;
    private static final int LAYOUT_FRAGMENTDATASTRUCTURES = 16;
    private static final int LAYOUT_FRAGMENTMORE = 17;
    private static final int LAYOUT_FRAGMENTQUEUES = 18;
    private static final int LAYOUT_FRAGMENTSEARCHINGNEW = 19;
    private static final int LAYOUT_FRAGMENTSELECTALGORITHM = 20;
    private static final int LAYOUT_FRAGMENTSORTING = 21;
    private static final int LAYOUT_FRAGMENTSTACKREPRESENTATION = 22;
    private static final int LAYOUT_INFOLAYOUT = 23;
    private static final int LAYOUT_INPUTARRAYCARDS = 24;
    private static final int LAYOUT_INPUTARROWS = 25;
    private static final int LAYOUT_LAYOUTCOMPLEXITIES = 26;
    private static final int LAYOUT_LAYOUTERROR = 27;
    private static final int LAYOUT_LAYOUTGRAPHTRAVERSALSELECTOR = 28;
    private static final int LAYOUT_LAYOUTNEXTPREVSTEPPERS = 29;
    private static final int LAYOUT_LAYOUTSEARCHINGALGORITHMS = 30;
    private static final int LAYOUT_LAYOUTSORTINGALGORITHMS = 31;
    private static final int LAYOUT_LAYOUTSPEEDSELECTION = 32;
    private static final int LAYOUT_LAYOUTSTEPPER = 33;
    private static final int LAYOUT_LAYOUTTREETRAVERSALSELECTOR = 34;
    private static final int LAYOUT_SORTORDERSELECT = 35;
    private static final int LAYOUT_TEXTSETTINGSWITHORDER = 36;
    private static final int LAYOUT_TEXTSETTINGSWITHOUTORDER = 37;
    /**
     * The highest constant, 38, equals both the number of entries put into LAYOUT_IDS and the
     * initial capacity given to it below.
     */
    private static final int LAYOUT_USERINPUTSELECT = 38;

    /**
     * Keyed by R.layout resource id and valued by a local constant. Both getDataBinder overloads
     * and getLayoutId read it, and nothing writes to it after the static block.
     */
    private static final SparseIntArray LAYOUT_IDS;

    static {
        // An initial capacity of 38 matches the number of puts that follow, so filling the table
        // does not resize it; SparseIntArray would still grow if more entries were added.
        SparseIntArray mapping = new SparseIntArray(38);
        // The static field gets the array before the puts. No method can read it until class
        // initialization has finished, so it is never seen half filled.
        LAYOUT_IDS = mapping;

        // The portrait and landscape versions of activity_compare_large_input share this one
        // resource id, so a single entry covers both. The view's tag decides which binding class
        // is built.
        mapping.put(R.layout.activity_compare_large_input, LAYOUT_ACTIVITYCOMPARELARGEINPUT);


        mapping.put(R.layout.activity_compare_small_input, LAYOUT_ACTIVITYCOMPARESMALLINPUT);


        mapping.put(R.layout.activity_complexity_cases, LAYOUT_ACTIVITYCOMPLEXITYCASES);


        mapping.put(R.layout.activity_create_tree, LAYOUT_ACTIVITYCREATETREE);


        mapping.put(R.layout.activity_home_page_new, LAYOUT_ACTIVITYHOMEPAGENEW);


        mapping.put(R.layout.activity_pseudo_code, LAYOUT_ACTIVITYPSEUDOCODE);


        mapping.put(R.layout.activity_quiz_2, LAYOUT_ACTIVITYQUIZ2);


        mapping.put(R.layout.activity_realtime_visualization, LAYOUT_ACTIVITYREALTIMEVISUALIZATION);


        mapping.put(R.layout.activity_show_sorting, LAYOUT_ACTIVITYSHOWSORTING);


        mapping.put(R.layout.activity_theme_switcher2, LAYOUT_ACTIVITYTHEMESWITCHER2);


        mapping.put(R.layout.activity_tree_traversals, LAYOUT_ACTIVITYTREETRAVERSALS);


        mapping.put(R.layout.activity_user_input, LAYOUT_ACTIVITYUSERINPUT);


        mapping.put(R.layout.color_label, LAYOUT_COLORLABEL);


        mapping.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);


        mapping.put(R.layout.fragment_compare_sorting, LAYOUT_FRAGMENTCOMPARESORTING);


        mapping.put(R.layout.fragment_data_structures, LAYOUT_FRAGMENTDATASTRUCTURES);


        mapping.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);


        mapping.put(R.layout.fragment_queues, LAYOUT_FRAGMENTQUEUES);


        mapping.put(R.layout.fragment_searching_new, LAYOUT_FRAGMENTSEARCHINGNEW);


        mapping.put(R.layout.fragment_select_algorithm, LAYOUT_FRAGMENTSELECTALGORITHM);


        mapping.put(R.layout.fragment_sorting, LAYOUT_FRAGMENTSORTING);


        mapping.put(R.layout.fragment_stack_representation, LAYOUT_FRAGMENTSTACKREPRESENTATION);


        mapping.put(R.layout.info_layout, LAYOUT_INFOLAYOUT);


        mapping.put(R.layout.input_array_cards, LAYOUT_INPUTARRAYCARDS);


        mapping.put(R.layout.input_arrows, LAYOUT_INPUTARROWS);


        mapping.put(R.layout.layout_complexities, LAYOUT_LAYOUTCOMPLEXITIES);


        mapping.put(R.layout.layout_error, LAYOUT_LAYOUTERROR);


        mapping.put(R.layout.layout_graph_traversal_selector, LAYOUT_LAYOUTGRAPHTRAVERSALSELECTOR);


        mapping.put(R.layout.layout_next_prev_steppers, LAYOUT_LAYOUTNEXTPREVSTEPPERS);


        mapping.put(R.layout.layout_searching_algorithms, LAYOUT_LAYOUTSEARCHINGALGORITHMS);


        mapping.put(R.layout.layout_sorting_algorithms, LAYOUT_LAYOUTSORTINGALGORITHMS);


        mapping.put(R.layout.layout_speed_selection, LAYOUT_LAYOUTSPEEDSELECTION);


        mapping.put(R.layout.layout_stepper, LAYOUT_LAYOUTSTEPPER);


        mapping.put(R.layout.layout_tree_traversal_selector, LAYOUT_LAYOUTTREETRAVERSALSELECTOR);


        mapping.put(R.layout.sort_order_select, LAYOUT_SORTORDERSELECT);


        mapping.put(R.layout.text_settings_with_order, LAYOUT_TEXTSETTINGSWITHORDER);


        mapping.put(R.layout.text_settings_without_order, LAYOUT_TEXTSETTINGSWITHOUTORDER);


        // Adding a layout to this table without a matching case below would make getDataBinder
        // fall through the switch and return null for it. getLayoutId would still report that
        // layout's id as known.
        mapping.put(R.layout.user_input_select, LAYOUT_USERINPUTSELECT);

    }

    /**
     * Each call builds a new one-element list.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Lists the data-binding library's base-adapters mapper as a dependency, so the runtime
        // can consult it alongside this class.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id missing from the table, such as a layout this class does not list, gives 0 here.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        // Any positive value is one of the constants 1 to 38. A value of 0 skips the whole tag
        // check, so an unmapped layout never throws, even when its view has no tag.
        if (localizedLayoutId > 0) {
            // A root inflated from one of these layouts carries a string tag such as
            // "layout/fragment_about_0". For a mapped id, a null tag throws instead of returning
            // null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // There is no default case. Every constant from 1 to 38 has a case, and each case
            // either returns or throws, so the final return is reached only for unmapped ids.
            switch (localizedLayoutId) {
                // Two variants share this layout id, and the tag prefix picks the class.
                // "layout/activity_compare_large_input_0" builds ActivityCompareLargeInputBinding,
                // and "layout-land/activity_compare_large_input_0" builds
                // ActivityCompareLargeInputLandBinding.
                case LAYOUT_ACTIVITYCOMPARELARGEINPUT: {
                    // equals is called on the literal, so a tag that is not a String simply fails
                    // the match and falls through to the exception, without a ClassCastException.
                    if ("layout/activity_compare_large_input_0".equals(tag)) {
                        return new ActivityCompareLargeInputBinding(bindingComponent, view);
                    }
                    // The landscape binding is a separate class, so the ViewDataBinding returned
                    // for this layout can be either type depending on which resource folder
                    // inflated the view.
                    if ("layout-land/activity_compare_large_input_0".equals(tag)) {
                        return new ActivityCompareLargeInputLandBinding(bindingComponent, view);
                    }
                    // Any other tag ends here, for example one belonging to a different layout,
                    // and the message includes the received tag.
                    throw new IllegalArgumentException("The tag for activity_compare_large_input is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCOMPARESMALLINPUT: {
                    if ("layout/activity_compare_small_input_0".equals(tag)) {
                        return new ActivityCompareSmallInputBinding(bindingComponent, view);
                    }
                    // Same portrait and landscape split as activity_compare_large_input: a
                    // "layout-land/activity_compare_small_input_0" tag yields
                    // ActivityCompareSmallInputLandBinding.
                    if ("layout-land/activity_compare_small_input_0".equals(tag)) {
                        return new ActivityCompareSmallInputLandBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_compare_small_input is invalid. Received: " + tag);
                }
                // From this case on, each layout has a single variant, so one tag comparison
                // decides between building the binding and throwing.
                case LAYOUT_ACTIVITYCOMPLEXITYCASES: {
                    if ("layout/activity_complexity_cases_0".equals(tag)) {
                        return new ActivityComplexityCasesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_complexity_cases is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCREATETREE: {
                    if ("layout/activity_create_tree_0".equals(tag)) {
                        return new ActivityCreateTreeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_create_tree is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYHOMEPAGENEW: {
                    if ("layout/activity_home_page_new_0".equals(tag)) {
                        return new ActivityHomePageNewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home_page_new is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPSEUDOCODE: {
                    if ("layout/activity_pseudo_code_0".equals(tag)) {
                        return new ActivityPseudoCodeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pseudo_code is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYQUIZ2: {
                    if ("layout/activity_quiz_2_0".equals(tag)) {
                        return new ActivityQuiz2Binding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_quiz_2 is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYREALTIMEVISUALIZATION: {
                    if ("layout/activity_realtime_visualization_0".equals(tag)) {
                        return new ActivityRealtimeVisualizationBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_realtime_visualization is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSHOWSORTING: {
                    if ("layout/activity_show_sorting_0".equals(tag)) {
                        return new ActivityShowSortingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_show_sorting is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYTHEMESWITCHER2: {
                    if ("layout/activity_theme_switcher2_0".equals(tag)) {
                        return new ActivityThemeSwitcher2Binding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_theme_switcher2 is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYTREETRAVERSALS: {
                    if ("layout/activity_tree_traversals_0".equals(tag)) {
                        return new ActivityTreeTraversalsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tree_traversals is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYUSERINPUT: {
                    if ("layout/activity_user_input_0".equals(tag)) {
                        return new ActivityUserInputBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_input is invalid. Received: " + tag);
                }
                case LAYOUT_COLORLABEL: {
                    if ("layout/color_label_0".equals(tag)) {
                        return new ColorLabelBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for color_label is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTABOUT: {
                    if ("layout/fragment_about_0".equals(tag)) {
                        return new FragmentAboutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCOMPARESORTING: {
                    if ("layout/fragment_compare_sorting_0".equals(tag)) {
                        return new FragmentCompareSortingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_compare_sorting is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTDATASTRUCTURES: {
                    if ("layout/fragment_data_structures_0".equals(tag)) {
                        return new FragmentDataStructuresBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_data_structures is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMORE: {
                    if ("layout/fragment_more_0".equals(tag)) {
                        return new FragmentMoreBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTQUEUES: {
                    if ("layout/fragment_queues_0".equals(tag)) {
                        return new FragmentQueuesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_queues is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSEARCHINGNEW: {
                    if ("layout/fragment_searching_new_0".equals(tag)) {
                        return new FragmentSearchingNewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_searching_new is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSELECTALGORITHM: {
                    if ("layout/fragment_select_algorithm_0".equals(tag)) {
                        return new FragmentSelectAlgorithmBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_select_algorithm is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSORTING: {
                    if ("layout/fragment_sorting_0".equals(tag)) {
                        return new FragmentSortingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_sorting is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSTACKREPRESENTATION: {
                    if ("layout/fragment_stack_representation_0".equals(tag)) {
                        return new FragmentStackRepresentationBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_stack_representation is invalid. Received: " + tag);
                }
                case LAYOUT_INFOLAYOUT: {
                    if ("layout/info_layout_0".equals(tag)) {
                        return new InfoLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for info_layout is invalid. Received: " + tag);
                }
                case LAYOUT_INPUTARRAYCARDS: {
                    if ("layout/input_array_cards_0".equals(tag)) {
                        return new InputArrayCardsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for input_array_cards is invalid. Received: " + tag);
                }
                case LAYOUT_INPUTARROWS: {
                    if ("layout/input_arrows_0".equals(tag)) {
                        return new InputArrowsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for input_arrows is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTCOMPLEXITIES: {
                    if ("layout/layout_complexities_0".equals(tag)) {
                        return new LayoutComplexitiesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_complexities is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTERROR: {
                    if ("layout/layout_error_0".equals(tag)) {
                        return new LayoutErrorBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_error is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTGRAPHTRAVERSALSELECTOR: {
                    if ("layout/layout_graph_traversal_selector_0".equals(tag)) {
                        return new LayoutGraphTraversalSelectorBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_graph_traversal_selector is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTNEXTPREVSTEPPERS: {
                    if ("layout/layout_next_prev_steppers_0".equals(tag)) {
                        return new LayoutNextPrevSteppersBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_next_prev_steppers is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTSEARCHINGALGORITHMS: {
                    if ("layout/layout_searching_algorithms_0".equals(tag)) {
                        return new LayoutSearchingAlgorithmsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_searching_algorithms is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTSORTINGALGORITHMS: {
                    if ("layout/layout_sorting_algorithms_0".equals(tag)) {
                        return new LayoutSortingAlgorithmsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_sorting_algorithms is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTSPEEDSELECTION: {
                    if ("layout/layout_speed_selection_0".equals(tag)) {
                        return new LayoutSpeedSelectionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_speed_selection is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTSTEPPER: {
                    if ("layout/layout_stepper_0".equals(tag)) {
                        return new LayoutStepperBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_stepper is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTTREETRAVERSALSELECTOR: {
                    if ("layout/layout_tree_traversal_selector_0".equals(tag)) {
                        return new LayoutTreeTraversalSelectorBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_tree_traversal_selector is invalid. Received: " + tag);
                }
                case LAYOUT_SORTORDERSELECT: {
                    if ("layout/sort_order_select_0".equals(tag)) {
                        return new SortOrderSelectBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sort_order_select is invalid. Received: " + tag);
                }
                case LAYOUT_TEXTSETTINGSWITHORDER: {
                    if ("layout/text_settings_with_order_0".equals(tag)) {
                        return new TextSettingsWithOrderBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for text_settings_with_order is invalid. Received: " + tag);
                }
                case LAYOUT_TEXTSETTINGSWITHOUTORDER: {
                    if ("layout/text_settings_without_order_0".equals(tag)) {
                        return new TextSettingsWithoutOrderBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for text_settings_without_order is invalid. Received: " + tag);
                }
                case LAYOUT_USERINPUTSELECT: {
                    if ("layout/user_input_select_0".equals(tag)) {
                        return new UserInputSelectBinding(bindingComponent, view);
                    }
                    // The last case. Here, as in every case, the expected tag is the folder, a
                    // slash, the layout name and "_0"; a tag written any other way throws.
                    throw new IllegalArgumentException("The tag for user_input_select is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is not in LAYOUT_IDS. The null tells the caller this mapper
        // has no binding for the layout, leaving it to other mappers such as the collected
        // dependency.
        return null;
    }

    /** The layout id of a root tag such as "layout/fragment_about_0" (0 for an unknown tag). */
    @Override
    public int getLayoutId(String tag) {
        // Rejects a null tag, a tag with no '/' and a tag not ending in "_0" before any
        // reflection. For example, "layout/fragment_about" with no suffix returns 0.
        if (tag == null || tag.indexOf('/') < 0 || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // Strips the folder prefix and the "_0" suffix. For "layout/fragment_about_0",
            // indexOf('/') is 6, so the substring runs from 7 to length - 2 and yields
            // "fragment_about". That R.layout field is then read as a static int, which is why the
            // receiver is null.
            int id = R.layout.class.getField(tag.substring(tag.indexOf('/') + 1, tag.length() - 2)).getInt(null);
            // Returns the id only if this mapper lists it. fragment_about maps to 14, which is >
            // 0, so its id is returned. A tag of "layout-land/activity_compare_large_input_0"
            // reduces to the same field name and so to the same id as its portrait tag.
            return LAYOUT_IDS.get(id) > 0 ? id : 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /** The layouts declare no variables, so the only binding-resource id is 0, "_all". */
    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }

    /**
     * The array form of getDataBinder checks only the first view's tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before the lookup, so views[0] below is always in
        // range.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        // As in the single-view form, a mapped id whose first view has no tag throws
        // RuntimeException.
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path through this overload that does not throw returns null; none constructs a
        // binding.
        return null;
    }
}
