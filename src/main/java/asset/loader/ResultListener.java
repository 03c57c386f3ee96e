/*
 * Adds start, stop and AssetContainerFragment result callbacks to the dismissal callback from
 * BaseListener.
 */
package asset.loader;

import feed.asset.AssetContainerFragment;

import org.jetbrains.annotations.NotNull;

/**
 * 导入结果
 */
public interface ResultListener extends BaseListener {

    void onStart();

    void onStop();

    void onResult(@NotNull AssetContainerFragment result);
}
