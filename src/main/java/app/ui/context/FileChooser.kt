package app.ui.context

import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * 一个文件选择器接口。
 */
interface FileChooser {
    /**
     * 启动文件选择器。
     *
     * @param callback 回调函数，用于接收用户选择的文件URI列表。
     */
    fun pickFile(callback: (List<Uri>) -> Unit)

    /**
     * 注册选择文件的上下文，允许指定文件MIME类型列表和是否多选（默认 true）。
     *
     * @param mimeTypes 允许的文件MIME类型列表，可为null。
     * @param multiple 是否允许多选文件。
     */
    fun Fragment.registerChooseFileContext(mimeTypes: List<String>?, multiple: Boolean = true)
}
