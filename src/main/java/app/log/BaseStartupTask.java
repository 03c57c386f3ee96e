/*
 * Empty abstract subclass of StartupTask that adds no members or behavior.
 */
package app.log;

import startup.StartupTask;

public abstract class BaseStartupTask extends StartupTask {
}
