package nodes;

/** Stand-in for the member node (a descriptor in kotlin-reflect) the flagged app.adapter mappers walk. */
public interface MemberNode {
    /** The nodes below this member; {@code flag} selects which (e.g. with or without fakes). */
    Iterable<?> children(boolean flag);

    /** The value this member stands for, under the same {@code flag}. */
    Object value(boolean flag);
}
