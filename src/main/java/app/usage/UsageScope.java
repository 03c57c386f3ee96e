package app.usage;

/**
 * Declaration order is also the order allScopes() returns.
 */
public enum UsageScope {
    CURRENT_ACTIVITY,
    FOREGROUND,
    BACKGROUND,
    ALL_TIME;

    // Returns a fresh array of all scopes in declaration order.
    public static final UsageScope[] allScopes() {
        // The list is written out by hand, so a new constant must be added here too.
        return new UsageScope[]{CURRENT_ACTIVITY, FOREGROUND, BACKGROUND, ALL_TIME};
    }
}
