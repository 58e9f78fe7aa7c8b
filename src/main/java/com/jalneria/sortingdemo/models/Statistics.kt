package com.jalneria.sortingdemo.models

/** One run of a sort on a large input: its time in microseconds, its comparisons and swaps. */
class Statistics(val time: Long, val comparisons: Int, val swaps: Int)
