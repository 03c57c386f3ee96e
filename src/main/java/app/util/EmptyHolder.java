/*
 * Declares a final class with no members, so it holds no state.
 */
package app.util;

public final class EmptyHolder {
}
