package privacy

/**
 * A user action that counts towards asking for an app-store review (see app.praise.PraiseStrategy).
 */
enum class PrivacyAction {
    /**
     * Adding a value adds a kind of action for PraiseStrategy to count.
     */
    Download,
    Create,
    Like,
    Post,
    Purchase
}
