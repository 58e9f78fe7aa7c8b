package com.jalneria.sortingdemo.PseudoCodes

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.model.enums.Algorithm
import com.jalneria.sortingdemo.model.enums.Algorithm.*
import com.jalneria.sortingdemo.utils.ComplexityCalculator

/** The pseudocode of one algorithm as shown: its name and its highlighted code in both orders. */
class HighlightedPseudoCode(
    val name: String,
    val ascending: CharSequence,
    val descending: CharSequence,
    val hasDescendingVersion: Boolean,
    val hideAscDescText: Boolean
)

/**
 * Builds the highlighted pseudocode of an algorithm: keywords in bold and colour, and one line
 * marked. Lines are numbered from 0, in the order they are written below; the steps of the
 * visualisations, trees and graphs name the line they stand on by that number (-1 for none).
 *
 * The numbering, per algorithm (the descending versions of the sorts keep the same lines):
 * - bubble sort: 1 outer loop, 2 inner loop, 3 compare, 4 swap
 * - improved bubble sort: 1 outer loop, 2 swapped = false, 3 inner loop, 4 compare, 5 swap,
 *   6 swapped = true, 9 no swap in a pass, 10 stop
 * - insertion sort: 1 next element, 2 key, 3 j, 4 compare with key, 5 shift, 6 move left, 8 insert
 * - selection sort: 1 outer loop from the end, 2 select the first, 3 inner loop, 4 compare,
 *   5 new selection, 9 swap into place
 * - quick sort: 1 range check, 4 pivot, 5 pointers, 7 left scan, 10 right scan, 13-15 swap,
 *   18-19 recursion
 * - heap sort: 1-2 build heap, 5 move root to end, 6 heapify the rest, 13-14 left child,
 *   16-17 right child, 20 swap with child, 21 heapify below
 * - merge sort: 1 range check, 4 middle, 5-6 sort halves, 7 merge, 13 compare heads, 15 take left,
 *   17 take right, 21 copy the rest
 * - linear search: 1 loop, 2 compare, 3 found, 6 not found
 * - binary search: 1 bounds, 3 middle, 4 compare, 5 found, 7 go right, 9 go left, 12 not found
 * - jump search: 1 block size, 3 jump test, 4 jump, 6 scan the block, 7 compare, 8 found,
 *   11 not found
 * - in-, pre-, post-order: 1 empty node, 4-6 left, visit, right in the order's sequence
 * - BFS: 1-2 start, 4 dequeue, 5 neighbours, 6 unvisited test, 7-8 mark and enqueue
 * - DFS: 1 mark, 2 neighbours, 3 unvisited test, 4 parent, 5 recurse
 */
class PseudoCodeHighlighter(private val context: Context, private val algorithm: Algorithm) {

    /** The code with the given line marked; a line outside the code marks none. */
    fun highlight(line: Int): HighlightedPseudoCode {
        val code = CODE.getValue(algorithm)
        val descending = DESCENDING_CODE[algorithm]
        return HighlightedPseudoCode(
            ComplexityCalculator(context).getAlgorithmName(algorithm),
            spans(code, line),
            spans(descending ?: code, line),
            descending != null,
            algorithm != BINARY_SEARCH && algorithm != JUMP_SEARCH && descending == null
        )
    }

    private fun spans(code: List<String>, line: Int): CharSequence {
        val text = SpannableStringBuilder()
        val keywordColor = ContextCompat.getColor(context, R.color.colorPrimary)
        code.forEachIndexed { index, codeLine ->
            val start = text.length
            text.append(codeLine)
            KEYWORD.findAll(codeLine).forEach {
                val from = start + it.range.first
                val to = start + it.range.last + 1
                text.setSpan(StyleSpan(Typeface.BOLD), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                text.setSpan(ForegroundColorSpan(keywordColor), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (index == line) {
                text.setSpan(BackgroundColorSpan(ContextCompat.getColor(context, R.color.highlightedLine)),
                    start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (index < code.size - 1) text.append('\n')
        }
        return text
    }

    companion object {
        private val KEYWORD = Regex("\\b(procedure|end|for|to|down|while|if|else|return|break|and|or|not|each|of|swap)\\b")

        private fun lines(code: String) = code.trimIndent().lines()

        private val BUBBLE = """
            procedure bubbleSort(A: list of n items)
              for i = 0 to n - 2
                for j = 0 to n - i - 2
                  if A[j] > A[j + 1]
                    swap(A[j], A[j + 1])
                  end if
                end for
              end for
            end procedure
        """

        private val IMPROVED_BUBBLE = """
            procedure improvedBubbleSort(A: list of n items)
              for i = 0 to n - 2
                swapped = false
                for j = 0 to n - i - 2
                  if A[j] > A[j + 1]
                    swap(A[j], A[j + 1])
                    swapped = true
                  end if
                end for
                if not swapped
                  break
                end if
              end for
            end procedure
        """

        private val INSERTION = """
            procedure insertionSort(A: list of n items)
              for i = 1 to n - 1
                key = A[i]
                j = i - 1
                while j >= 0 and A[j] > key
                  A[j + 1] = A[j]
                  j = j - 1
                end while
                A[j + 1] = key
              end for
            end procedure
        """

        private val SELECTION = """
            procedure selectionSort(A: list of n items)
              for i = n - 1 down to 1
                max = 0
                for j = 1 to i
                  if A[j] > A[max]
                    max = j
                  end if
                end for
                if max != i
                  swap(A[i], A[max])
                end if
              end for
            end procedure
        """

        private val QUICK = """
            procedure quickSort(A, low, high)
              if low >= high
                return
              end if
              pivot = (A[low] + A[high]) / 2
              i = low, j = high
              while i <= j
                while A[i] < pivot
                  i = i + 1
                end while
                while A[j] > pivot
                  j = j - 1
                end while
                if i <= j
                  swap(A[i], A[j])
                  i = i + 1, j = j - 1
                end if
              end while
              quickSort(A, low, j)
              quickSort(A, i, high)
            end procedure
        """

        private val HEAP = """
            procedure heapSort(A: list of n items)
              for i = n / 2 - 1 down to 0
                heapify(A, n, i)
              end for
              for i = n - 1 down to 1
                swap(A[0], A[i])
                heapify(A, i, 0)
              end for
            end procedure

            procedure heapify(A, n, i)
              largest = i
              l = 2 * i + 1, r = 2 * i + 2
              if l < n and A[l] > A[largest]
                largest = l
              end if
              if r < n and A[r] > A[largest]
                largest = r
              end if
              if largest != i
                swap(A[i], A[largest])
                heapify(A, n, largest)
              end if
            end procedure
        """

        private val MERGE = """
            procedure mergeSort(A, l, h)
              if l >= h
                return
              end if
              mid = l + (h - l) / 2
              mergeSort(A, l, mid)
              mergeSort(A, mid + 1, h)
              merge(A, l, mid, h)
            end procedure

            procedure merge(A, l, mid, h)
              L = A[l..mid], R = A[mid + 1..h]
              i = 0, j = 0, k = l
              while i < length(L) and j < length(R)
                if L[i] <= R[j]
                  A[k] = L[i], i = i + 1
                else
                  A[k] = R[j], j = j + 1
                end if
                k = k + 1
              end while
              copy the rest of L, then of R, into A[k..h]
            end procedure
        """

        private val CODE = mapOf(
            BUBBLE_SORT to lines(BUBBLE),
            IMPROVED_BUBBLE_SORT to lines(IMPROVED_BUBBLE),
            INSERTION_SORT to lines(INSERTION),
            SELECTION_SORT to lines(SELECTION),
            QUICK_SORT to lines(QUICK),
            HEAP_SORT to lines(HEAP),
            MERGE_SORT to lines(MERGE),
            LINEAR_SEARCH to lines("""
                procedure linearSearch(A: list of n items, target)
                  for i = 0 to n - 1
                    if A[i] == target
                      return i
                    end if
                  end for
                  return -1
                end procedure
            """),
            BINARY_SEARCH to lines("""
                procedure binarySearch(A: sorted list of n items, target)
                  low = 0, high = n - 1
                  while low <= high
                    mid = (low + high) / 2
                    if A[mid] == target
                      return mid
                    else if A[mid] < target
                      low = mid + 1
                    else
                      high = mid - 1
                    end if
                  end while
                  return -1
                end procedure
            """),
            JUMP_SEARCH to lines("""
                procedure jumpSearch(A: sorted list of n items, target)
                  step = floor(sqrt(n))
                  prev = 0
                  while prev < n and A[min(prev + step, n) - 1] < target
                    prev = prev + step
                  end while
                  for i = prev to min(prev + step, n) - 1
                    if A[i] == target
                      return i
                    end if
                  end for
                  return -1
                end procedure
            """),
            TREE_IN_ORDER to lines("""
                procedure inOrder(node)
                  if node == null
                    return
                  end if
                  inOrder(node.left)
                  visit(node)
                  inOrder(node.right)
                end procedure
            """),
            TREE_PRE_ORDER to lines("""
                procedure preOrder(node)
                  if node == null
                    return
                  end if
                  visit(node)
                  preOrder(node.left)
                  preOrder(node.right)
                end procedure
            """),
            TREE_POST_ORDER to lines("""
                procedure postOrder(node)
                  if node == null
                    return
                  end if
                  postOrder(node.left)
                  postOrder(node.right)
                  visit(node)
                end procedure
            """),
            GRAPH_BFS to lines("""
                procedure BFS(G, start)
                  mark start as visited
                  queue.enqueue(start)
                  while queue is not empty
                    v = queue.dequeue()
                    for each neighbour w of v
                      if w is not visited
                        mark w as visited
                        queue.enqueue(w)
                      end if
                    end for
                  end while
                end procedure
            """),
            GRAPH_DFS to lines("""
                procedure DFS(G, v)
                  mark v as visited
                  for each neighbour w of v
                    if w is not visited
                      parent[w] = v
                      DFS(G, w)
                    end if
                  end for
                end procedure
            """)
        )

        /** The sorts in descending order: the same lines with the comparisons turned round. */
        private val DESCENDING_CODE = mapOf(
            BUBBLE_SORT to lines(BUBBLE.replace("A[j] > A[j + 1]", "A[j] < A[j + 1]")),
            IMPROVED_BUBBLE_SORT to lines(IMPROVED_BUBBLE.replace("A[j] > A[j + 1]", "A[j] < A[j + 1]")),
            INSERTION_SORT to lines(INSERTION.replace("A[j] > key", "A[j] < key")),
            SELECTION_SORT to lines(SELECTION.replace("max", "min").replace("A[j] > A[min]", "A[j] < A[min]")),
            QUICK_SORT to lines(QUICK.replace("A[i] < pivot", "A[i] > pivot").replace("A[j] > pivot", "A[j] < pivot")),
            HEAP_SORT to lines(HEAP.replace("largest", "smallest").replace("] > A[smallest]", "] < A[smallest]")),
            MERGE_SORT to lines(MERGE.replace("L[i] <= R[j]", "L[i] >= R[j]"))
        )
    }
}
