/*
 * Declares an image upload contract whose methods each take a kotlin Continuation and return a
 * nullable Object, the form Kotlin suspend functions take when called from Java. Results such as
 * ApiResult<UploadFileBean>, a Uri or a String arrive either as that return value or through the
 * continuation. The nested helper class lets Java callers pass a bit mask that resets optional
 * arguments to null before delegating to the instance. The listener getter and setter and
 * attachToFragment carry state whose handling belongs to each implementation.
 */
package app.image.vm;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.create.Image;
import app.create.ModelOption;
import app.create.BrariTorParam;
import app.util.ApiResult;

import kotlin.coroutines.Continuation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import upload.model.UploadFileBean;

import java.util.Map;

/**
 * 统一的文件上传接口
 */
public interface ImageUploader {
    
    /**
     * 上传图片
     */
    @Nullable
    Object uploadImage(@NonNull Uri uri, @Nullable String bizType, @Nullable Map<String, ? extends Object> extra, @NonNull Continuation<? super ApiResult<UploadFileBean>> continuation);
    
    /**
     * 检查并上传图片
     */
    @Nullable
    Object checkAndUploadImage(@NonNull Context context, @NonNull Uri uri, @Nullable String bizType, @Nullable Integer sizeName, @Nullable Map<String, ? extends Object> extra, @NonNull Continuation<? super ApiResult<UploadFileBean>> continuation);
    
    /**
     * 带人脸检测上传
     */
    @Nullable
    Object uploadWithDetectFace(@NonNull Context context, @NonNull Uri uri, @Nullable Map<String, ? extends Object> extra, @NonNull Continuation<? super ApiResult<? extends Uri>> continuation);
    
    /**
     * 绑定到 Fragment
     */
    void attachToFragment(@NonNull Fragment fragment);
    
    
    /**
     * 获取上传配置
     */
    @Nullable
    Object fetchUploadConfig(@NonNull BrariTorParam param, @NonNull Continuation<? super Image> continuation);
    
    
    /**
     * 从URL上传文件
     */
    @Nullable
    Object uploadFromUrl(@NonNull Context context, @NonNull String path, @NonNull Continuation<? super ApiResult<String>> continuation);
    
    /**
     * 解析文件路径
     */
    @Nullable
    Object resolveFilePath(@NonNull Context context, @NonNull Uri uri, @NonNull Continuation<? super ApiResult<String>> continuation);
    
    /**
     * 设置监听器
     */
    void setUploadListener(@Nullable ModelOption listener);
    
    /**
     * 获取当前监听器
     */
    @Nullable
    ModelOption getUploadListener();
    
    /**
     * 内部工具类
     */
    final class ImageUploaderKt {
        // Default parameter implementations for interface methods
        public static Object checkAndUploadImageWithDefaults(ImageUploader instance, Context context, Uri uri, String bizType, Integer sizeName, Map extra, Continuation continuation, int mask, Object marker) {
            // Bit 8 marks the fourth argument (sizeName) as omitted and bit 16 the fifth (extra);
            // only these two bits are read, so with mask 24 both become null while bizType is
            // passed through as given.
            if ((mask & 8) != 0) sizeName = null;
            if ((mask & 16) != 0) extra = null;
            // The marker check runs after the defaults and before delegation, so a non-null marker
            // throws without ever calling the instance.
            if (marker != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkAndUploadImage");
            return instance.checkAndUploadImage(context, uri, bizType, sizeName, extra, continuation);
        }
        
        /**
         * Bit 4 stands for the third argument, extra: mask 4 sends null even if a map was passed,
         * and mask 0 passes the map unchanged.
         */
        public static Object uploadImageWithDefaults(ImageUploader instance, Uri uri, String bizType, Map extra, Continuation continuation, int mask, Object marker) {
            if ((mask & 4) != 0) extra = null;
            if (marker != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadImage");
            return instance.uploadImage(uri, bizType, extra, continuation);
        }
        
        /**
         * Follows the same scheme as uploadImageWithDefaults: bit 4 clears extra, other bits are
         * ignored, and a non-null marker throws before uploadWithDetectFace is called.
         */
        public static Object uploadWithDetectFaceWithDefaults(ImageUploader instance, Context context, Uri uri, Map extra, Continuation continuation, int mask, Object marker) {
            if ((mask & 4) != 0) extra = null;
            if (marker != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadWithDetectFace");
            return instance.uploadWithDetectFace(context, uri, extra, continuation);
        }
    }
}
