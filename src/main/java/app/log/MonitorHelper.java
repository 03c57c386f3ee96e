/*
 * Empty final class with no members, state or behavior.
 */
package app.log;

public final class MonitorHelper {
}
