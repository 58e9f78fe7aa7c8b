/*
 * Finds a string in an array already sorted ascending without regard to case by halving the range
 * lo..hi each round, then reports the rounds, elapsed time, one-based index and whether it
 * matched.
 */
package com.jalneria.sortingdemo.search;

public class BinarySearch
{
    private String[] items;

    public BinarySearch(String[] items)
    {
        this.items = items;
    }

    public SearchResult search(String item)
    {
        StringBuilder prints = new StringBuilder();
        boolean isPresent = false;
        for (int i = 0; i < items.length; i++)
        {
            prints.append(items[i] + " ");
        }
        //get the time before the call
        long before = System.nanoTime();


        int hi = items.length - 1;
        int lo = 0;
        int comparisonCount = 0;
        int currentMid = 0;
        SearchResult result = new SearchResult();
        // Each round counts once even when two compareToIgnoreCase calls run; e.g. {a, c, e, g}
        // searching e probes index 1, sets lo to 2, then matches at index 2: 2 comparisons, index
        // 3.
        while (hi >= lo)
        {
            comparisonCount++;
            currentMid = (lo + hi) / 2;
            if (items[currentMid].equalsIgnoreCase(item))
            {
                isPresent = true;
                break;
            }
            else if (items[currentMid].compareToIgnoreCase(item) < 0)
            {
                lo = currentMid + 1;
            }
            else if (items[currentMid].compareToIgnoreCase(item) > 0)
            {
                hi = currentMid - 1;
            }
        }
        //get the time after the call
        long after = System.nanoTime();
        result.setComparisons(comparisonCount);
        result.setElapsedNanos(after - before);
        // One-based: the last midpoint probed plus one.
        result.setIndex(currentMid + 1);
        result.setFound(isPresent);
        //Result
        return result;
    }
}
