/*
 * Holds the outcome of one search: a one-based index, the number of comparisons, elapsed
 * nanoseconds and whether the item was found, filled in through setters by the search classes.
 */
package com.jalneria.sortingdemo.search;

public class SearchResult
{
    private int index;
    /**
     * A long; BinarySearch passes an int count, which widens, and LinearSearch passes a long.
     */
    private long comparisons;
    private long elapsedNanos;
    private boolean found;

    public SearchResult()
    {

    }

    public long getComparisons()
    {
        return comparisons;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public void setComparisons(long comparisons)
    {
        this.comparisons = comparisons;
    }

    public void setFound(boolean found)
    {
        this.found = found;
    }

    public int getIndex()
    {
        return index;
    }

    public void setElapsedNanos(long elapsedNanos)
    {
        this.elapsedNanos = elapsedNanos;
    }

    public long getElapsedNanos()
    {
        return elapsedNanos;
    }

    public boolean isFound()
    {
        return found;
    }
}
