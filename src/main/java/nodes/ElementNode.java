package nodes;

/** Stand-in for the element node (a descriptor in kotlin-reflect) app.adapter.ValueMapper reads. */
public interface ElementNode {
    /** The value this element stands for. */
    Object value();
}
