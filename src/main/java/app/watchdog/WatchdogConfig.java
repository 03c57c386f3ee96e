package app.watchdog;

import android.content.Context;

import java.util.concurrent.ExecutorService;

/**
 * What the app gives the watchdog: whether it runs, the levels and rates that gate each kind of
 * report, the report interval, its context and executor, and where events and log lines go.
 */
public interface WatchdogConfig {
    /**
     * Whether the watchdog runs at all.
     */
    boolean isDebugMode();

    Watchdog.EventListener2 getListener();

    void setListener(Watchdog.EventListener2 listener);

    /**
     * The gap between reports, counted in seconds.
     */
    int getReportIntervalSeconds();

    int getBlockLevel();

    int getSamplingRate();

    int getMaxLevel();

    int getLogLevel();

    boolean isPluginEnabled();

    Context getContext();

    ExecutorService getExecutor();

    boolean isLogEnabled();

    /**
     * Gets each log line with its level and tag.
     */
    void log(int level, String tag, String message);
}
