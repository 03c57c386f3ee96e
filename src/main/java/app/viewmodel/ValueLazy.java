/*
 * Provides a kotlin.Lazy whose value is fixed at construction. getValue returns the stored
 * reference on every call, and isInitialized always reports true.
 */
package app.viewmodel;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;


/**
 * An already initialized {@link kotlin.Lazy} implementation which wraps the value.
 */
public final class ValueLazy<T> implements kotlin.Lazy<T>, Serializable {

    public final T value;

    public ValueLazy(T value) {
        this.value = value;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @NotNull
    @Override
    public String toString() {
        // String.valueOf gives "null" for a null value rather than throwing.
        return String.valueOf(getValue());
    }

}
