/*
 * Two-value enum naming a direction, either IN or OUT.
 */
package app.model;

public enum Direction {
    IN, OUT
}
