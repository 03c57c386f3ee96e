package network.api;

import offline.PelreLorInfo;
import offline.PelreLorMeta;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import androidx.annotation.WorkerThread;

import okhttp3.ResponseBody;

/**
 * 远程服务接口
 */
public interface RemoteApi {

    /**
     * 远程资源包的数量
     */
    int getCount();

    /**
     * 远程资源的列表信息
     */
    @Nullable
    List<PelreLorInfo> getItems();

    /**
     * 同步资源包的信息
     * @param local 本地的资源包信息
     */
    @Nullable
    Object syncBundles(@NotNull List<PelreLorMeta> local, @NotNull Continuation<? super List<PelreLorInfo>> continuation);

    /**
     * 下载资源包
     * @param filePath 远程下载地址
     */
    @Nullable
    @WorkerThread
    ResponseBody downloadBody(@NotNull String filePath);

    /**
     * 判断是否有远程的资源包
     * @param filePath 远程下载地址
     */
    boolean hasEntry(@NotNull String filePath);
}
