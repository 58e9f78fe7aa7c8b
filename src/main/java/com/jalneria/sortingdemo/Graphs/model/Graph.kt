package com.jalneria.sortingdemo.Graphs.model

/** An undirected graph as the graph screen draws it: vertices at canvas positions and edges between them. */
class Graph(val vertices: List<Vertex>, val edges: List<Pair<Int, Int>>) {

    class Vertex(val id: Int, val x: Float, val y: Float)

    /**
     * One step of a traversal: the vertices visited so far, the queue (BFS) or the path of
     * parents down to the current vertex (DFS), what happens, and the line of the pseudocode.
     */
    class Step(val visited: List<Int>?, val parents: List<Int>, val description: String, val line: Int)

    /** Whether the last traversal has visited each vertex. */
    private val marked = BooleanArray(vertices.size)

    fun neighbours(v: Int) = edges.mapNotNull { (a, b) -> if (a == v) b else if (b == v) a else null }.sorted()

    /** Every step of a traversal from start (vertex 0 if none is chosen); lines of PseudoCodeHighlighter's code. */
    fun traverse(traversal: Traversal, start: Int?): List<Step> {
        reset()
        val from = start ?: 0
        val steps = ArrayList<Step>()
        val visited = ArrayList<Int>()
        if (traversal == Traversal.BFS) {
            val queue = ArrayDeque<Int>()
            marked[from] = true
            visited += from
            queue += from
            steps += Step(ArrayList(visited), ArrayList(queue), "Start at $from: mark it visited and put it in the queue", 2)
            while (queue.isNotEmpty()) {
                val v = queue.removeFirst()
                steps += Step(ArrayList(visited), ArrayList(queue), "Take $v out of the queue", 4)
                for (w in neighbours(v)) if (!marked[w]) {
                    marked[w] = true
                    visited += w
                    queue += w
                    steps += Step(ArrayList(visited), ArrayList(queue), "$w is a neighbour of $v not visited yet: mark it and put it in the queue", 8)
                }
            }
        } else {
            val path = ArrayList<Int>()
            fun visit(v: Int) {
                marked[v] = true
                visited += v
                path += v
                steps += Step(ArrayList(visited), ArrayList(path), "Visit $v", 1)
                for (w in neighbours(v)) if (!marked[w]) {
                    steps += Step(ArrayList(visited), ArrayList(path), "$w is a neighbour of $v not visited yet: $v becomes its parent", 4)
                    visit(w)
                }
                path.removeAt(path.size - 1)
            }
            visit(from)
        }
        steps += Step(ArrayList(visited), emptyList(), "Done: every vertex reachable from $from is visited", -1)
        return steps
    }

    /** Clears what the last traversal marked. */
    fun reset() {
        marked.fill(false)
    }

    companion object {
        fun nameOf(traversal: Traversal) = when (traversal) {
            Traversal.BFS -> "Breadth-first search"
            Traversal.DFS -> "Depth-first search"
        }
    }
}
