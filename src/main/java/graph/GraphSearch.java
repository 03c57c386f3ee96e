package graph;

/**
 * Stand-in for the depth-first graph search (kotlin-reflect's DFS) that the decompiled
 * app.adapter mappers were written against: {@link Neighbors} gives the nodes next to a node.
 * Nothing in the app runs such a search; only the callback type is kept.
 */
public final class GraphSearch {
    /**
     * Never instantiated: the class only holds the Neighbors type.
     */
    private GraphSearch() {
    }

    /** The nodes adjacent to a node. */
    public interface Neighbors<N> {
        /**
         * The nodes directly next to node. An empty iterable means the node has no neighbours.
         */
        Iterable<? extends N> map(N node);
    }
}
