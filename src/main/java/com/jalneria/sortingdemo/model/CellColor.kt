package com.jalneria.sortingdemo.model

/** One cell of a step as the screens paint it: its value and its colour resource. */
class CellColor(val value: Int, val color: Int)
