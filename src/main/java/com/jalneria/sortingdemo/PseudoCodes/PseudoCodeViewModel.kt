/*
 * Holds the pseudocode screen's highlighted code and its text settings. Font size and line spacing
 * change in fixed steps and are clamped to their ranges.
 */
package com.jalneria.sortingdemo.PseudoCodes

import androidx.lifecycle.ViewModel
import com.jalneria.sortingdemo.model.enums.Algorithm

/**
 * State of the pseudocode screen that outlives its recreation (a night-mode switch): the algorithm
 * shown, its highlighted code and the text settings.
 */
class PseudoCodeViewModel : ViewModel() {

    var selectedAlgo: Algorithm = Algorithm.BUBBLE_SORT
    var pseudoCodeSyntaxHighlighted: HighlightedPseudoCode? = null
    /**
     * Throws if read before pseudoCodeSyntaxHighlighted is set, and algoName reads through it, so
     * both need the highlighted code set first.
     */
    val pseudoCodes: HighlightedPseudoCode get() = pseudoCodeSyntaxHighlighted!!
    val algoName: String get() = pseudoCodes.name
    var timeComplexity: String? = null
    private var toolbarColor = 0

    var pseudoCodeShowedOnDisplayDensity = 0
    var fontSize = 14
    var maxFontSize = 24
    var minFontSize = 6
    var lineSpace = 0f
    var isDarkModeEnabled = false
    var isLockedInConsolasFont = false

    fun setToolbarColor(color: Int) {
        toolbarColor = color
    }

    fun increaseFontSize() {
        // Goes up by 2 but never past maxFontSize: with a maximum of 24, a size of 23 becomes 24,
        // not 25.
        fontSize = (fontSize + FONT_STEP).coerceAtMost(maxFontSize)
    }

    fun decreaseFontSize() {
        // With a minimum of 6, a size of 7 becomes 6, not 5.
        fontSize = (fontSize - FONT_STEP).coerceAtLeast(minFontSize)
    }

    fun increaseLineSpacing(current: Float) {
        // Starts from the value the caller passes, not from the stored lineSpace: 38 gives 40, and
        // 40 stays 40.
        lineSpace = (current + SPACING_STEP).coerceAtMost(MAX_LINE_SPACING)
    }

    fun decreaseLineSpacing(current: Float) {
        lineSpace = (current - SPACING_STEP).coerceAtLeast(0f)
    }

    companion object {
        const val FONT_STEP = 2
        const val SPACING_STEP = 4f
        const val MAX_LINE_SPACING = 40f
    }
}
