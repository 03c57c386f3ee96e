/*
 * Keeps one shared, nullable LoganDelegate in a static field that the getter and setter read and
 * replace; null means none is set.
 */
package app.logger;

import app.logging2.LoganDelegate;

import org.jetbrains.annotations.Nullable;

public final class SessionHolder {

    @Nullable
    public static LoganDelegate session;

    @Nullable
    public static final LoganDelegate getSession() {
        return session;
    }

    public static final void setSession(@Nullable LoganDelegate value) {
        session = value;
    }

}
