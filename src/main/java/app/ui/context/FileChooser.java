/*
 * Describes a file picker: registerChooseFileContext sets up picking for a fragment with optional
 * MIME types and a multi-select flag, and pickFile hands the chosen URIs to a callback. The nested
 * helper supplies a default for the flag.
 */
package app.ui.context;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 一个文件选择器接口。
 */
public interface FileChooser {

    /**
     * 启动文件选择器。
     *
     * @param callback 回调函数，用于接收用户选择的文件URI列表。
     */
    void pickFile(
        @NotNull final Function1<? super List<? extends Uri>, Unit> callback
    );

    /**
     * 注册选择文件的上下文，允许指定文件MIME类型列表和是否多选。
     *
     * @param fragment 当前的fragment实例。
     * @param mimeTypes 允许的文件MIME类型列表，可为null。
     * @param multiple 是否允许多选文件。
     */
    void registerChooseFileContext(
        @NotNull final Fragment fragment,
        @Nullable final List<String> mimeTypes,
        boolean multiple
    );

    final class FileChooserDefaults{

        /**
         * Only bit 0x2 is read: when it is set, multiple becomes true, so mask 2 enables
         * multi-select even if false was passed. The MIME list is forwarded unchanged for any
         * mask.
         */
        public static void registerChooseFileContext(
            FileChooser fileChooser,
            Fragment fragment,
            List list,
            boolean multiple,
            int mask,
            Object defaultsMarker
        ) {
            // A non-null marker throws before delegating.
            if (defaultsMarker != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: registerChooseFileContext");
            fileChooser.registerChooseFileContext(
                fragment,
                list,
                (mask & 0x2) != 0 ? true : multiple
            );
        }
    }
}
