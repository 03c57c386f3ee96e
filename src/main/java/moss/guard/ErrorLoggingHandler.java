package moss.guard;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;
import app.favorite.FavoriteAction;
import app.favorite.VideoFavoriteState;
import app.state2.Interceptor2;
import async.Outcome;
import chat.ChatMessages;
import collections.EmptyLists;
import com.pelneren.moss.common.util.ResourceUtils;
import kotlin.coroutines.Continuation;
import java.util.List;
import kotlin.Result;
import state.BaseState;

/**
 * 根据请求结果弹出成功或失败的提示
 */
public final class ErrorLoggingHandler implements Interceptor2 {
    @NonNull
    public static final ErrorLoggingHandler instance = new ErrorLoggingHandler();

    /**
     * The bridge overrides cast the raw arguments to the favorite types. Any other type throws
     * ClassCastException.
     */
    @Override
    public Object onItemResult(BaseState state, Object action, Object result, Continuation continuation) {
        return logItemResult((VideoFavoriteState) state, (FavoriteAction) action, result, continuation);
    }

    @Override
    public Object checkAccess(BaseState state, Object action, Continuation continuation) {
        return checkAccess((VideoFavoriteState) state, (FavoriteAction) action, continuation);
    }

    @Override
    public Object onListResult(List list, Object action, Object result, Continuation continuation) {
        return logListResult(list, (FavoriteAction) action, result, continuation);
    }

    /**
     * Adds nothing to the access check and passes it straight to the default handling.
     */
    @Nullable
    public Object checkAccess(@Nullable VideoFavoriteState target, @NonNull FavoriteAction action, @NonNull Continuation<? super Outcome<Boolean>> continuation) {
        return Interceptor2.Defaults.intercept(this, target, action, continuation);
    }

    @Nullable
    public Object logItemResult(@Nullable VideoFavoriteState target, @NonNull FavoriteAction action, @NonNull Object result, @NonNull Continuation<? super Outcome<Result<VideoFavoriteState>>> continuation) {
        // Only a successful result shows a toast, and a failed one passes on silently. A success
        // whose state is not a favorite still shows the error toast.
        if (Result.isSuccess(result)) {
            VideoFavoriteState newS = Result.isFailure(result) ? null : (VideoFavoriteState)result;
            if (newS != null && newS.isFavorite()) {
                ResourceUtils.postToastFromAppById(ChatMessages.ChatStrings.FAVORITE_SUCCESS);
            } else {
                ResourceUtils.postToastFromAppById(ChatMessages.ChatStrings.FAVORITE_ERROR);
            }
        }

        // The toast is only a side effect. The result goes on to the default handling unchanged.
        return Interceptor2.Defaults.interceptItem(this, target, action, result, continuation);
    }

    @Nullable
    public Object logListResult(@Nullable List<VideoFavoriteState> target, @NonNull FavoriteAction action, @NonNull Object result, @NonNull Continuation<? super Outcome<? extends Result<? extends List<VideoFavoriteState>>>> continuation) {
        if (Result.isSuccess(result)) {
            // A null list shows the error toast.
            List<VideoFavoriteState> newS = Result.isFailure(result) ? null : (List)result;
            if (newS == null) {
                ResourceUtils.postToastFromAppById(ChatMessages.ChatStrings.FAVORITE_ERROR);
            } else {
                // Only the first element decides the toast. An empty list, or a first element that
                // is not a favorite, shows the error toast.
                VideoFavoriteState newState = (VideoFavoriteState)EmptyLists.firstOrNull(newS);
                if (newState != null && newState.isFavorite()) {
                    ResourceUtils.postToastFromAppById(ChatMessages.ChatStrings.FAVORITE_SUCCESS);
                } else {
                    ResourceUtils.postToastFromAppById(ChatMessages.ChatStrings.FAVORITE_ERROR);
                }
            }
        }

        return Interceptor2.Defaults.interceptList(this, target, action, result, continuation);
    }
}
