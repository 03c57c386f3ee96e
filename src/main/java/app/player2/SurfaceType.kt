package app.player2

/** The kind of view a PlayerView renders video into. */
enum class SurfaceType {
    SurfaceView,
    /**
     * TextureView transforms and fades like any view; SurfaceView draws in its own layer.
     */
    TextureView
}
