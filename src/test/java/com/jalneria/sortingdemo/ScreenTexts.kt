package com.jalneria.sortingdemo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The ids of the ten number cells the sorting screens share. */
val CELL_IDS = listOf(R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6, R.id.text7,
    R.id.text8, R.id.text9, R.id.text10)

/** Every text shown in view and the views below it, in order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
