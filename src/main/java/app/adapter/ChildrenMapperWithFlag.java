/*
 * Lets GraphSearch walk the children of a MemberNode through ParamDraft.childrenWithFlag, passing
 * the enabled value fixed at construction. Any other node type fails the cast.
 */
package app.adapter;

import graph.GraphSearch;

import nodes.MemberNode;

public class ChildrenMapperWithFlag implements GraphSearch.Neighbors {
    public final boolean enabled;

    public ChildrenMapperWithFlag(boolean enabled) {
        this.enabled = enabled;
    }

    @Override // graph.GraphSearch.Neighbors
    public Iterable map(Object node) {
        return ParamDraft.childrenWithFlag(this.enabled, (MemberNode) node);
    }
}
