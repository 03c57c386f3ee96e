package app.player

import android.app.Application
import app.init.AppInitHook
import app.player2.PlayerConfig
import video.loader.VideoLoader

/**
 * Starts the media cache and the preloader at start-up, so that pages which preload or look up
 * cached videos before their first player exists (the detail list) find them started.
 */
class PlayerInitTask : AppInitHook {
    override fun init(application: Application) {
        // The application is the context because the cache outlives any screen; every other
        // setting keeps its default.
        VideoLoader.init(PlayerConfig().apply { context = application })
    }
}
