package app.viewmodel;

import il.l_2;

import java.io.Serializable;

import yh.D_2;

/**
 * An already initialized {@link D_2} implementation which wraps the value.
 */
public final class ValueLazy<T> implements D_2<T>, Serializable {

    public final T value;

    /**
     * The value is fixed at construction; null is stored as given.
     */
    public ValueLazy(T value) {
        this.value = value;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public boolean j() {
        // Always true, because the value exists from construction on.
        return true;
    }

    @l_2
    @Override
    public String toString() {
        return String.valueOf(getValue());
    }

}
