/*
 * Implements a by passing the stored source and the argument, cast to fi.d_2, to
 * UserMetadata.keyedItems.
 */
package app.adapters;

import fi.q_2;

public class KeyedItemsAdapter implements pj.b_2.d_2 {

    public final q_2 source;

    public KeyedItemsAdapter(q_2 source) {
        this.source = source;
    }

    @Override
    public Iterable a(Object clazz) {
        return UserMetadata.keyedItems(source, (fi.d_2) clazz);
    }
}
