/*
 * Implements a by casting its argument to s_2 and delegating to UserMetadata.items, using one
 * shared INSTANCE.
 */
package app.adapters;

import fi.s_2;

public class ItemsAdapter implements pj.b_2.d_2 {

    public final static ItemsAdapter INSTANCE = new ItemsAdapter();

    @Override
    public Iterable a(Object linageItem) {
        return UserMetadata.items((s_2) linageItem);
    }
}
