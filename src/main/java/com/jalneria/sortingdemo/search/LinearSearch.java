/*
 * Scans the array front to back for a case-insensitive match, stopping at the first one, and
 * reports the scan count, elapsed time, one-based index and found flag.
 */
package com.jalneria.sortingdemo.search;

public class LinearSearch
{

    private String[] items;

    public LinearSearch(String[] items)
    {
        this.items = items;
    }

    public SearchResult search(String item)
    {
        //get the time before the call
        long before = System.nanoTime();
        //Linear Search
        SearchResult result = new SearchResult();
        boolean isPresent = false;
        int ii = 0;
        long linearComparisonCount = 0;
        // Example: {x, y, z} searching Y matches at ii = 1 after 2 comparisons, so the index is 2.
        for (ii = 0; ii < items.length; ii++)
        {
            linearComparisonCount++;
            if (item.equalsIgnoreCase(items[ii]))
            {
                isPresent = true;
                break;
            }
        }
        //get time after the call
        long after = System.nanoTime();
        result.setComparisons(linearComparisonCount);
        result.setElapsedNanos(after - before);
        result.setIndex(ii + 1);
        result.setFound(isPresent);
        //Result
        return result;
    }
}
