/*
 * Lets GraphSearch walk the children of a ParameterNode through ParamDraft.children. INSTANCE is
 * one shared stateless instance, and any other node type fails the cast.
 */
package app.adapter;

import graph.GraphSearch;

import nodes.ParameterNode;

public class ChildrenMapper implements GraphSearch.Neighbors {
    public static final ChildrenMapper INSTANCE = new ChildrenMapper();

    @Override // graph.GraphSearch.Neighbors
    public Iterable map(Object node) {
        return ParamDraft.children((ParameterNode) node);
    }
}
