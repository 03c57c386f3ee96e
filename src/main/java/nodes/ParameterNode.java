package nodes;

/** Stand-in for the parameter node (a descriptor in kotlin-reflect) app.adapter.ChildrenMapper walks. */
public interface ParameterNode {
    /** The nodes this parameter overrides or derives from. */
    Iterable<?> children();
}
