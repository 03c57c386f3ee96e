/*
 * Read-only access to a preview's page index, loading flag, duration and scale.
 */
package app.preview;

public interface PreviewState {

    int getPageIndex();

    boolean isLoading();

    long getDuration();

    float getScale();

}
