package app.playcontract

import app.paging.LoadFragment

/** A page that plays video: registered once its view exists, told when playback starts. */
interface PlayStatusContract {

    interface Host {
        /**
         * Call only once the view exists, since registration observes the view's lifecycle.
         */
        fun LoadFragment.registerPlayStatus()

        fun onPlayStarted()
    }
}
