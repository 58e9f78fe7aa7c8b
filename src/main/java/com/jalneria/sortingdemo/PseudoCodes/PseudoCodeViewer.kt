/*
 * Shows an algorithm's pseudocode, chosen by the launching intent, with syntax highlighting, and
 * lets the user switch sort order, tree or graph traversal, text size, line spacing, font and
 * night mode. onCreate reads the intent into the view model, builds the highlighted text, fills
 * the views and wires the toggles. It also calls loadTextSettings, which restores saved size and
 * spacing and fills the analytics bundle that later size and spacing events reuse. The view model
 * holds the selected algorithm, font bounds, spacing and the font and theme flags, and onStop
 * writes size and spacing back to shared preferences.
 */
package com.jalneria.sortingdemo.PseudoCodes

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Typeface
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.TooltipCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.chip.ChipGroup
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalneria.sortingdemo.AlgoPrep
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.databinding.ActivityPseudoCodeBinding
import com.jalneria.sortingdemo.model.enums.Algorithm
import com.jalneria.sortingdemo.utils.ComplexityCalculator

class PseudoCodeViewer : AppCompatActivity() {

    /**
     * Obtained through viewModels(), so it outlives the recreation that a night-mode switch causes
     * and keeps selectedAlgo, the font state and isDarkModeEnabled across it.
     */
    private val viewModel: PseudoCodeViewModel by viewModels()
    /**
     * Set once in onCreate to the binding's code text view; every later read goes through ?. or
     * !!, so the methods below assume onCreate has already run.
     */
    var codeView: TextView? = null
    /**
     * Filled in loadTextSettings with density, resolution and algorithm name, then sent unchanged
     * with every text size and line spacing event.
     */
    private val analyticsBundle = Bundle()
    lateinit var appState: AlgoPrep
    lateinit var binding: ActivityPseudoCodeBinding
    private var increaseSizeButton: ImageButton? = null
    private var decreaseSizeButton: ImageButton? = null
    /**
     * Built with this activity when the field is initialised, before onCreate runs, and used only
     * from onCreate onwards.
     */
    private val algoTypeChecker = ComplexityCalculator(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_pseudo_code)
        val codeViewToolbar: Toolbar = binding.toolbar
        setSupportActionBar(codeViewToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        appState = applicationContext as AlgoPrep
        viewModel.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))

        codeView = binding.algoText
        val algoNameView = binding.algoName
        val orderOfSortTxtView = binding.sortOrderText

        increaseSizeButton =
            findViewById(R.id.increaseTextSize)

        decreaseSizeButton =
            findViewById(R.id.decreaseTextSize)

        // The "algorithm" extra is an ordinal into Algorithm.values(): a missing extra selects the
        // first constant, and an index outside the array throws ArrayIndexOutOfBoundsException.
        viewModel.selectedAlgo = Algorithm.values()[intent.getIntExtra("algorithm", 0)]
        val shouldShowDescending = intent.getBooleanExtra("isDescending", false)

        // The highlighted text is assigned before pseudoCodes is read below; a missing
        // "line_to_highlight" extra passes -1 to highlight.
        viewModel.pseudoCodeSyntaxHighlighted = PseudoCodeHighlighter(this, viewModel.selectedAlgo)
                .highlight(intent.getIntExtra("line_to_highlight", -1))

        // Descending text appears only when the intent asks for it and the algorithm has a
        // descending version; otherwise the ascending text is shown, even if descending was
        // requested.
        if (shouldShowDescending && viewModel.pseudoCodes.hasDescendingVersion) {
            // SPANNABLE keeps the text as a Spannable, so the highlight spans survive inside the
            // TextView.
            codeView?.setText(
                viewModel.pseudoCodes.descending,
                TextView.BufferType.SPANNABLE
            )
            orderOfSortTxtView.text = getString(R.string.desc_order)
        } else {
            codeView?.setText(
                viewModel.pseudoCodes.ascending,
                TextView.BufferType.SPANNABLE
            )
            orderOfSortTxtView.text = getString(R.string.asc_order)
        }

        viewModel.timeComplexity = algoTypeChecker.getTimeComplexity(viewModel.selectedAlgo)

        // Needs codeView to be assigned, because it reads codeView!!.lineSpacingExtra; it also
        // records the display metrics that the size and spacing handlers later log.
        loadTextSettings()
        algoNameView.text = viewModel.algoName

        // The order toggle buttons exist only in the trigger bar used when a descending version
        // exists; the else branch hides that bar and shows the other one instead.
        if (viewModel.pseudoCodes.hasDescendingVersion) {
            val showAscBtn: AppCompatImageButton = findViewById(R.id.showAsc)
            val showDescBtn: AppCompatImageButton = findViewById(R.id.showDesc)
            val descOrderIcon: AppCompatImageView = findViewById(R.id.sort_order_icon)

            TooltipCompat.setTooltipText(showAscBtn, getString(R.string.asc_order))
            TooltipCompat.setTooltipText(showDescBtn, getString(R.string.desc_order))

            // When descending starts selected, all three icons are switched to their descending
            // state; the ascending start keeps whatever icons the layout defines.
            if (shouldShowDescending) {
                showAscBtn.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_ascending
                    )
                )
                showDescBtn.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_descending_selected
                    )
                )
                descOrderIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_descending_selected
                    )
                )
            }

            //show ascending code when user clicks on the ascending button
            showAscBtn.setOnClickListener { view ->
                showAscBtn.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_ascending_selected
                    )
                )
                // Each click handler sets all three icons, so the selected state stays consistent
                // whichever button was pressed last.
                descOrderIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_ascending_selected
                    )
                )
                showDescBtn.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_descending
                    )
                )
                codeView?.setText(
                    viewModel.pseudoCodes.ascending,
                    TextView.BufferType.SPANNABLE
                )
                // The same event name is logged for both directions, with only the algorithm name
                // as parameter.
                appState.logAnalytics.logEvent(
                    "Toggle_Pseudocode_Order",
                    viewModel.algoName
                )
                orderOfSortTxtView.text = getString(R.string.asc_order)
            }

            //show descending code when user clicks on the descending button
            showDescBtn.setOnClickListener {
                showAscBtn.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_ascending
                    )
                )
                showDescBtn.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_descending_selected
                    )
                )
                descOrderIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_descending_selected
                    )
                )
                codeView?.setText(
                    viewModel.pseudoCodes.descending,
                    TextView.BufferType.SPANNABLE
                )
                appState.logAnalytics.logEvent(
                    "Toggle_Pseudocode_Order",
                    viewModel.algoName
                )
                orderOfSortTxtView.text = getString(R.string.desc_order)
            }
        } else {
            /*
            no separate descending version for the current algo:
            hide the ascending and descending order options
             */
            binding.binsertionTrigger.root.visibility = View.GONE
            // This bar is the one that the copy snackbar anchors to when no descending version
            // exists.
            binding.bselectionAndBubbleTrigger.root.visibility = View.VISIBLE
            // Inside the no-descending branch the order label can also be hidden, depending on the
            // pseudocode's own flag.
            if (viewModel.pseudoCodes.hideAscDescText) {
                binding.showAscDescText.visibility = View.GONE
            }
        }

        if (algoTypeChecker.isGraphAlgorithm(viewModel.selectedAlgo)) {
            val traversalSelectorBinding = binding.graphTraversalSelector
            traversalSelectorBinding.root.visibility = View.VISIBLE
            // The chip is checked before the listener is attached, so this first selection does
            // not re-run the highlighting done above.
            traversalSelectorBinding.cgSelectTraversalType.check(
                if ((viewModel.selectedAlgo == Algorithm.GRAPH_BFS)) {
                    R.id.chip_bfs
                } else {
                    R.id.chip_dfs
                }
            )

            // Switching traversal changes selectedAlgo, rebuilds the highlight with the same line
            // index from the intent and always shows the ascending text; the order label is not
            // touched.
            traversalSelectorBinding.cgSelectTraversalType.setOnCheckedChangeListener { _: ChipGroup, checkedId: Int ->
                when (checkedId) {
                    R.id.chip_bfs -> {
                        viewModel.selectedAlgo = Algorithm.GRAPH_BFS
                        viewModel.pseudoCodeSyntaxHighlighted = PseudoCodeHighlighter(
                            this,
                            viewModel.selectedAlgo
                        )
                            .highlight(intent.getIntExtra("line_to_highlight", -1))
                        codeView?.setText(
                            viewModel.pseudoCodes.ascending,
                            TextView.BufferType.SPANNABLE
                        )
                    }
                    R.id.chip_dfs -> {
                        viewModel.selectedAlgo = Algorithm.GRAPH_DFS
                        viewModel.pseudoCodeSyntaxHighlighted = PseudoCodeHighlighter(
                            this,
                            viewModel.selectedAlgo
                        )
                            .highlight(intent.getIntExtra("line_to_highlight", -1))
                        codeView?.setText(
                            viewModel.pseudoCodes.ascending,
                            TextView.BufferType.SPANNABLE
                        )
                    }
                }
            }
        }

        // Checked separately from the graph case, so only the block matching the selected
        // algorithm shows its selector.
        if (algoTypeChecker.isTreeAlgorithm(viewModel.selectedAlgo)) {
            val traversalSelectorBinding = binding.treeTraversalSelector
            traversalSelectorBinding.root.visibility = View.VISIBLE
            val selectTraversalTreeChipGroup = traversalSelectorBinding.cgSelectTraversalTreeType

            // Maps each tree traversal to the chip that represents it, so the right chip can be
            // checked on start.
            val treeTypesWithCorrespondingView = mapOf(
                Algorithm.TREE_IN_ORDER to R.id.inorder,
                Algorithm.TREE_PRE_ORDER to R.id.preorder,
                Algorithm.TREE_POST_ORDER to R.id.postorder,
            )
            // The !! throws NullPointerException if the selected algorithm has no entry in the map
            // above; as with graphs, checking before the listener is attached avoids a second
            // highlighting pass.
            selectTraversalTreeChipGroup
                .check(
                    treeTypesWithCorrespondingView[
                        viewModel.selectedAlgo
                    ]!!
                )
            traversalSelectorBinding.cgSelectTraversalTreeType.setOnCheckedChangeListener { _: ChipGroup, checkedId: Int ->
                when (checkedId) {
                    R.id.inorder -> {
                        viewModel.selectedAlgo = Algorithm.TREE_IN_ORDER
                    }
                    R.id.preorder -> {
                        viewModel.selectedAlgo = Algorithm.TREE_PRE_ORDER
                    }
                    R.id.postorder -> {
                        viewModel.selectedAlgo = Algorithm.TREE_POST_ORDER
                    }
                }
                // Runs for any checkedId, including one that matches no case; selectedAlgo then
                // stays unchanged and its text is highlighted again.
                viewModel.pseudoCodeSyntaxHighlighted = PseudoCodeHighlighter(
                    this,
                    viewModel.selectedAlgo
                )
                    .highlight(intent.getIntExtra("line_to_highlight", -1))
                codeView?.setText(
                    viewModel.pseudoCodes.ascending,
                    TextView.BufferType.SPANNABLE
                )
            }
        }
        // Must run after the two size buttons are assigned, because setupTooltips dereferences
        // them with !!.
        setupTooltips()
        appState.logAnalytics
            .logEvent("View_Pseudocode", viewModel.algoName)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.menu_pseudocode, menu)
        // Inflating before the super call lets the superclass see the menu items already added.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home arrow closes this screen instead of navigating to a parent.
            finish()
            return true
        }

        if (item.itemId == R.id.copy_code) {
            val clipboard =
                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // toString drops the highlight spans, so only the plain characters reach the
            // clipboard.
            clipboard.setPrimaryClip(
                ClipData
                    .newPlainText(
                        "Pseudocode",
                        codeView?.text.toString()
                    )
            )

            val copyPseudoCodeSnackbar = Snackbar
                .make(
                    binding.coordinatorLayout,
                    getString(R.string.copy_code_response),
                    Snackbar.LENGTH_LONG
            )

            // The anchor follows the same hasDescendingVersion choice as onCreate, so the snackbar
            // sits above whichever trigger bar is visible rather than under it.
            if (viewModel.pseudoCodes.hasDescendingVersion) {
                copyPseudoCodeSnackbar.anchorView = binding.binsertionTrigger.root
            } else {
                copyPseudoCodeSnackbar.anchorView = binding.bselectionAndBubbleTrigger.root
            }
            copyPseudoCodeSnackbar.show()
            appState.logAnalytics.logEvent(
                "Copy_Pseudocode",
                viewModel.algoName
            )
        }

        if (item.itemId == R.id.theme_switcher) {
            // Flips the flag, then sets this activity's local night mode to match; changing
            // localNightMode recreates the activity, so onCreate runs again while the view model
            // state carries over.
            if (!viewModel.isDarkModeEnabled) {
                viewModel.isDarkModeEnabled = true
                delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
            } else {
                viewModel.isDarkModeEnabled = false
                delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
            }
            appState.logAnalytics
                .logEvent(
                    "Toggle_Pseudocode_Theme",
                    if (viewModel.isDarkModeEnabled) {
                        "Dark"
                    } else {
                        "Light"
                    }
                )
        }


        // Reached for every item, handled or not, so the superclass result is always what gets
        // returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        super.onStop()
        // Saving in onStop persists the user's size and spacing each time the screen leaves the
        // foreground, including during a theme-triggered recreation.
        saveTextSettings()
    }

    /**
     * Writes the current view-model font size and line spacing under keys taken from string
     * resources; any exception is only printed.
     */
    private fun saveTextSettings() {
        try {
            val sharedPrefEditor = appState.mainPrefs.edit()
            sharedPrefEditor.putInt(getString(R.string.text_size), viewModel.fontSize)
            sharedPrefEditor.putFloat(
                getString(R.string.text_line_spacing),
                viewModel.lineSpace
            )
            // apply commits the edit in the background without blocking this callback.
            sharedPrefEditor.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Restores the saved text size and spacing, falling back to the current values, and derives
     * the font size bounds from the result.
     */
    private fun loadTextSettings() {
        try {
            // The fallback for a missing key is the view model's current fontSize, so after
            // recreation the in-memory size is kept when nothing has been saved yet.
            val loadedTextSize =
                appState.mainPrefs
                    .getInt(getString(R.string.text_size), viewModel.fontSize)
            val metrics = DisplayMetrics().also { displayMetrics ->
                windowManager.defaultDisplay.getMetrics(displayMetrics)
            }

            viewModel.pseudoCodeShowedOnDisplayDensity = metrics.densityDpi
            analyticsBundle.putString(
                "DisplayDensity",
                viewModel.pseudoCodeShowedOnDisplayDensity.toString()
            )
            analyticsBundle.putString(
                "Resolution",
                "${metrics.heightPixels}*${metrics.widthPixels}"
            )
            analyticsBundle.putString(
                "Algo",
                viewModel.algoName
            )

            // The density fallback runs only when the loaded value is zero or negative, that is,
            // nothing positive was saved and fontSize itself is not positive; at 450 dpi or more
            // the size then becomes 18.
            if (loadedTextSize > 0) {
                viewModel.fontSize = loadedTextSize
            } else {
                // default size on high-density screens
                if (viewModel.pseudoCodeShowedOnDisplayDensity >= 450) {
                    viewModel.fontSize = 18
                }
            }

            // Bounds are relative to the default size, not a saved one, so they stay put: 14 gives a
            // maximum of 24 and a minimum of 6, and 18 gives 28 and 10.
            val defaultSize = if (viewModel.pseudoCodeShowedOnDisplayDensity >= 450) 18 else 14
            viewModel.maxFontSize =
                defaultSize + 10 // maximum font size that is allowed to be incremented
            viewModel.minFontSize =
                defaultSize - 8 // minimum font size that is allowed to be decremented

            codeView?.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                viewModel.fontSize.toFloat()
            )

            // The fallback is the view's current extra spacing, so a missing key yields an equal
            // value and the branch below is skipped.
            val loadedLineSpacing = appState.mainPrefs.getFloat(
                getString(R.string.text_line_spacing),
                codeView!!.lineSpacingExtra
            )
            // Only a differing saved value is applied and copied to the view model; otherwise
            // viewModel.lineSpace keeps its existing value.
            if (loadedLineSpacing != codeView!!.lineSpacingExtra) {
                codeView?.setLineSpacing(loadedLineSpacing, 1f)
                viewModel.lineSpace = loadedLineSpacing
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("Loading text settings")
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    private fun setupTooltips() {
        // Both size buttons must have been found in onCreate, or the !! throws here.
        TooltipCompat.setTooltipText(increaseSizeButton!!, getString(R.string.TIP_INCREASE_TEXT_SIZE))
        TooltipCompat.setTooltipText(decreaseSizeButton!!, getString(R.string.TIP_DECREASE_TEXT_SIZE))
        TooltipCompat.setTooltipText(
            findViewById(R.id.increaseSpacing),
            getString(R.string.TIP_INCREASE_LINE_SPACING)
        )
        TooltipCompat.setTooltipText(
            findViewById(R.id.decreaseSpacing),
            getString(R.string.TIP_DECREASE_LINE_SPACING)
        )
        TooltipCompat.setTooltipText(
            findViewById(R.id.toggle_font),
            getString(R.string.SWITCH_CODE_FONT)
        )
    }

    /**
     * Toggles between the default typeface and Comfortaa by reading and flipping
     * isLockedInConsolasFont; the view parameter is not read.
     */
    fun changeFont(view: View?) {
        try {
            // When the flag is false the view gets Typeface.DEFAULT and the flag becomes true;
            // when it is true, Comfortaa is loaded and the flag is cleared.
            if (!viewModel.isLockedInConsolasFont) {
                codeView?.typeface = Typeface.DEFAULT
                viewModel.isLockedInConsolasFont = true
            } else {
                val comfortaaFont = ResourcesCompat.getFont(
                    this,
                    R.font.comfortaa
                )
                codeView?.setTypeface(comfortaaFont, Typeface.NORMAL)
                viewModel.isLockedInConsolasFont = false
            }
            appState.logAnalytics.logEvent(
                "Toggle_Code_Font"
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("Changing font")
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    /**
     * Any view other than the increase button takes the decrease path.
     */
    fun changeLineSpacing(view: View) {
        var eventName: String //for Firebase Analytics
        if (view.id != R.id.increaseSpacing) {
            // The view model gets the view's current extra spacing and computes the new lineSpace,
            // which is then applied with a multiplier of 1.
            viewModel.decreaseLineSpacing(codeView!!.lineSpacingExtra)
            codeView?.setLineSpacing(viewModel.lineSpace, 1f)
            eventName = "Decrease_Line_Spacing"
        } else {
            viewModel.increaseLineSpacing(codeView!!.lineSpacingExtra)
            codeView!!.setLineSpacing(viewModel.lineSpace, 1f)
            eventName = "Increase_Line_Spacing"
        }

        appState.logAnalytics.logEvent(
            eventName,
            analyticsBundle
        )
    }

    /**
     * The two checks are independent ifs, so a view with neither id changes nothing and logs
     * nothing.
     */
    fun changeTextSize(view: View) {
        var eventName: String //for Firebase Analytics
        if (view.id == R.id.increaseTextSize) {
            viewModel.increaseFontSize()
            codeView?.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                viewModel.fontSize.toFloat()
            )
            // Any increase re-enables the decrease button, which may have been disabled at the
            // minimum.
            if (!decreaseSizeButton!!.isEnabled) {
                decreaseSizeButton!!.isEnabled = true
            }
            // The clicked button is disabled only when the size equals the maximum exactly; with a
            // start of 14 that happens at 24.
            if (viewModel.fontSize == viewModel.maxFontSize) {
                view.isEnabled = false
            }
            eventName = "Increase_Text_Size"
            appState.logAnalytics.logEvent(
                eventName,
                analyticsBundle
            )
        }
        if (view.id == R.id.decreaseTextSize) {
            viewModel.decreaseFontSize()
            codeView?.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                viewModel.fontSize.toFloat()
            )
            // Any decrease re-enables the increase button, which may have been disabled at the
            // maximum.
            if (!increaseSizeButton!!.isEnabled) {
                increaseSizeButton!!.isEnabled = true
            }
            // Disabled once the size equals the minimum exactly, for example at 6 with a start of
            // 14.
            if (viewModel.fontSize == viewModel.minFontSize) {
                view.isEnabled = false
            }
            eventName = "Decrease_Text_Size"
            appState.logAnalytics.logEvent(
                eventName,
                analyticsBundle
            )
        }
    }
}
