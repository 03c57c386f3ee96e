/*
 * Its default methods do nothing: start and show are empty, and the contract builds a bare Intent
 * and parses every result to null.
 */
package video.dialog

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentManager

interface DetailNavigator {
    fun start(context: Context, args: DetailArgs) {
    }

    fun show(
        fragmentManager: FragmentManager,
        args: VideoMoreDialogArgs,
    ) {
    }

    fun createContract(): ActivityResultContract<DetailArgs, DetailArgs?> {
        return object : ActivityResultContract<DetailArgs, DetailArgs?>() {
            override fun createIntent(context: Context, input: DetailArgs): Intent {
                return Intent()
            }

            /**
             * Ignores resultCode and intent, so callers always receive null unless an
             * implementation overrides this.
             */
            override fun parseResult(resultCode: Int, intent: Intent?): DetailArgs? {
                return null
            }
        }
    }
}
