package app.viewmodel;

import il.l_2;

public final class SharedInstanceHolder {
    /**
     * The class has no fields, so this single instance carries no state.
     */
    @l_2
    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();
}
