/*
 * Receives a resize as two float fractions, one horizontal and one vertical.
 */
package app.transition;

public interface ResizeListener {
    void onResize(float fractionX, float fractionY);
}
