package startup;

/**
 * Base of a start-up task; subclasses add what they run.
 */
public abstract class StartupTask {
}
