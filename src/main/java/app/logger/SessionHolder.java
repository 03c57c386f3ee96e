package app.logger;

import app.logging2.LoganDelegate;

import il.m_2;

public final class SessionHolder {

    /**
     * Starts null and stays null until set, and the field is public, so getSession callers must
     * handle null.
     */
    @m_2
    public static LoganDelegate session;

    @m_2
    public static final LoganDelegate getSession() {
        return session;
    }

    public static final void setSession(@m_2 LoganDelegate value) {
        session = value;
    }

}
