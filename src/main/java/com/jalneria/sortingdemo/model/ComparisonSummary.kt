package com.jalneria.sortingdemo.model

/** What a side of a small comparison shows when it ends: its comparisons (first) and swaps (second). */
class ComparisonSummary(val first: Int, val second: Int)
