package app.adapter;

import nodes.ElementNode;
import nodes.MemberNode;
import nodes.ParameterNode;

/**
 * The node accessors the mappers of this package call (the decompiled code named their owner
 * ParamDraft): each reads the node it is given.
 */
final class ParamDraft {
    /**
     * No instances; every accessor is static.
     */
    private ParamDraft() {
    }

    static Iterable<?> children(ParameterNode node) {
        return node.children();
    }

    /**
     * The flag comes first and the node second, unlike the plain accessors.
     */
    static Iterable<?> childrenWithFlag(boolean flag, MemberNode node) {
        return node.children(flag);
    }

    static Object value(ElementNode node) {
        return node.value();
    }

    /**
     * Same argument order as childrenWithFlag.
     */
    static Object valueWithFlag(boolean flag, MemberNode node) {
        return node.value(flag);
    }
}
