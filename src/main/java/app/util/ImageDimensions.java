/*
 * Holds an immutable width and height pair, with value equality, copying that can reuse either
 * field, and derived aspect ratio and side measures.
 */
package app.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 数据类：图片尺寸信息
 */
public final class ImageDimensions {

    public final int width;
    public final int height;

    public ImageDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    @NonNull
    public final ImageDimensions copy(int width, int height) {
        return new ImageDimensions(width, height);
    }

    /**
     * Copy overload with default-argument support (matches Kotlin's default parameters).
     */
    public static ImageDimensions copy$default(ImageDimensions self, int width, int height, int mask, Object marker) {
        // Mask bit 1 keeps the current width and bit 2 the current height; for example, on (100,
        // 50) with width 0, height 80 and mask 1, the result is (100, 80).
        if ((mask & 1) != 0) {
            width = self.width;
        }
        if ((mask & 2) != 0) {
            height = self.height;
        }
        return self.copy(width, height);
    }

    /**
     * Uses float division, so a zero height gives Infinity, or NaN when width is also zero,
     * instead of throwing; 1920 by 1080 gives about 1.778.
     */
    public final float getAspectRatio() {
        return (float)this.width / (float)this.height;
    }

    public final int getHeightValue() {
        return this.height;
    }

    public final int getLargerSide() {
        return Integer.max(this.width, this.height);
    }

    public final int getSmallerSide() {
        return Integer.min(this.width, this.height);
    }

    public final int getWidthValue() {
        return this.width;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageDimensions)) {
            return false;
        }
        ImageDimensions that = (ImageDimensions)other;
        if (this.width != that.width) {
            return false;
        }
        if (this.height != that.height) {
            return false;
        }
        return true;
    }

    /**
     * Combines the fields as 31 * width + height, so (2, 3) gives 65, using the same two fields
     * that equals compares.
     */
    @Override
    public int hashCode() {
        int result = this.width;
        result = 31 * result + this.height;
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "ImageDimensions(width=" + this.width + ", height=" + this.height + ")";
    }
}
