/*
 * Callbacks for state changes of a download task. The enter and resume callbacks also carry a
 * string tag, while pause, stop and exit receive only the task.
 */
package app.callback;

import download.DownloadTask;

import org.jetbrains.annotations.NotNull;

public interface ViewStateCallback {
    void onEnterWithTag(@NotNull DownloadTask task, @NotNull String tag);

    void onResumeWithTag(@NotNull DownloadTask task, @NotNull String tag);

    void onPause(@NotNull DownloadTask task);

    void onStop(@NotNull DownloadTask task);

    void onExit(@NotNull DownloadTask task);
}
