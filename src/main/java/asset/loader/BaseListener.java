/*
 * Base callback interface carrying only a dismissal notification, which ResultListener extends.
 */
package asset.loader;

public interface BaseListener {
    void onDismiss();
}
