/*
 * Loads an image from a Uri into a view, sets a drawable placeholder on a view, and exposes an
 * ImageLoader, all with non-null arguments.
 */
package app.preview;

import android.net.Uri;
import android.view.View;

import app.loader.ImageLoader;

import androidx.annotation.DrawableRes;

import org.jetbrains.annotations.NotNull;

public interface ImageLoaderBridge {

    void loadImageInto(@NotNull View target, @NotNull Uri uri);

    @NotNull
    ImageLoader getImageLoader();

    /**
     * resId is checked by the DrawableRes annotation.
     */
    void setPlaceholder(@NotNull View target, @DrawableRes int resId);
}
