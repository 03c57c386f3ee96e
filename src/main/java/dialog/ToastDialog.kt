/*
 * Shows a message in a top-anchored dialog that closes itself 2000 ms after it starts. The
 * companion show drops calls while a toast is active or when the text is blank. It sets the offset
 * before show(), because onStart reads it. All instances share the active flag, and the delayed
 * dismiss clears it.
 */
package dialog

import app.util.AppFrontBackHelper
import com.pelneren.moss.common.util.ResourceUtils
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.TextView
import com.pelneren.moss.common.util.ThemeRes

class ToastDialog(context: Context) : Dialog(context, ThemeRes.style.toastDialog) {

    init {
        setContentView(ThemeRes.layout.toastDialog)
    }

    /**
     * 设置提示信息
     */
    fun setMessage(content: String) {
        findViewById<TextView>(ThemeRes.id.toastMessage).apply {
            text = content
        }
    }

    /**
     * -1 means no offset, and any value of zero or less falls back to the vertical margin in
     * onStart.
     */
    private var offsetY = -1

    /**
     * 偏移量
     */
    fun setOffsetY(offset: Int) {
        offsetY = offset
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when(keyCode) {
            // Back is forwarded to the current activity and consumed, so the dialog's own back
            // handling never runs.
            KeyEvent.KEYCODE_BACK -> {
                AppFrontBackHelper.getCurrentActivity()?.onBackPressed()
                true
            }
            else -> {
                false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        window?.let {
            // 设置Dialog不可取消
            setCancelable(false)
            // For example, an offset of 0 is not above zero, so the window uses a 0.3 vertical
            // margin instead of a y position.
            if (offsetY > 0) {
                it.attributes?.y = offsetY
            } else {
                it.attributes?.verticalMargin = 0.3f
            }
            // Touches outside the toast's window pass through to the window behind it.
            it.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            it.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            it.decorView.postDelayed({
                dismissLater(this)
            }, 2000)
        }
    }

    companion object {

        private var active = false //重复点击的时候只弹一次，防抖

        private fun dismissLater(dialog: ToastDialog) {
            // active is cleared before the dismiss attempt, so the next toast can still show even
            // if the dismiss fails.
            active = false
            ResourceUtils.runCatchingOrNull {
                dismissNow(dialog)
            }
        }

        private fun dismissNow(dialog: ToastDialog) {
            dialog.dismiss()
        }

        fun show(context: Context, content: String, offset: Int) {
            if (active) return  // 重复点击的时候只弹一次
            if (content.isBlank()) return
            ToastDialog(context).apply {
                setMessage(content)
                setOffsetY(offset)
                show()
                active = true
            }
        }
    }
}
