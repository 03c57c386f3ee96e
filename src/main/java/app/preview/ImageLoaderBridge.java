package app.preview;

import android.net.Uri;
import android.view.View;

import app.loader.ImageLoader;

import l.v_2;

import org.jetbrains.annotations.NotNull;

/**
 * Hands image loading from preview views to an ImageLoader.
 */
public interface ImageLoaderBridge {

    void loadImageInto(@NotNull View target, @NotNull Uri uri);

    @NotNull
    ImageLoader getImageLoader();

    /**
     * resId is checked by the v_2 annotation.
     */
    void setPlaceholder(@NotNull View target, @v_2 int resId);
}
