/*
 * Shows a toast once a favorite request has finished, acting as an Interceptor2 for
 * VideoFavoriteState and FavoriteAction. The three interface methods cast their untyped arguments
 * and forward them to typed methods. Those methods look at the result and then hand control back
 * to Interceptor2.DefaultImpls, so this handler never changes the result. For a single state, or
 * for the first state of a list, the favorite flag picks favorite_success or favorite_error.
 */
package moss.guard;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;
import app.favorite.FavoriteAction;
import app.favorite.VideoFavoriteState;
import app.state2.Interceptor2;
import kotlinx.coroutines.Deferred;
import com.pelneren.moss.business.web.impl.R;
import kotlin.collections.CollectionsKt;
import com.pelneren.moss.common.util.ResourceUtils;
import kotlin.coroutines.Continuation;
import java.util.List;
import kotlin.Result;
import app.model.Bindable;

/**
 * 根据请求结果弹出成功或失败的提示
 */
public final class ErrorLoggingHandler implements Interceptor2 {
    /**
     * The handler keeps no fields, so one shared object serves every caller.
     */
    @NonNull
    public static final ErrorLoggingHandler instance = new ErrorLoggingHandler();

    @Override
    public Object intercept(Bindable state, Object action, Object result, Continuation continuation) {
        // The casts assume the pipeline registers this interceptor only for favorite state and
        // actions; any other type throws ClassCastException.
        return logItemResult((VideoFavoriteState) state, (FavoriteAction) action, result, continuation);
    }

    @Override
    public Object isApplicable(Bindable state, Object action, Continuation continuation) {
        return checkAccess((VideoFavoriteState) state, (FavoriteAction) action, continuation);
    }

    @Override
    public Object interceptAll(List list, Object action, Object result, Continuation continuation) {
        return logListResult(list, (FavoriteAction) action, result, continuation);
    }

    @Nullable
    public Object checkAccess(@Nullable VideoFavoriteState target, @NonNull FavoriteAction action, @NonNull Continuation<? super Deferred<Boolean>> continuation) {
        // Adds no access rule of its own; the interface default decides whether the interceptor
        // applies.
        return Interceptor2.DefaultImpls.isApplicable(this, target, action, continuation);
    }

    @Nullable
    public Object logItemResult(@Nullable VideoFavoriteState target, @NonNull FavoriteAction action, @NonNull Object result, @NonNull Continuation<? super Deferred<? extends Result<? extends VideoFavoriteState>>> continuation) {
        // Only a successful result shows a toast, and a failed one passes on silently. A success
        // whose state is not a favorite shows favorite_error, whose words say it was removed.
        if (!(result instanceof Result.Failure)) {
            // The Failure branch of this ternary cannot run inside the outer check, so newS is
            // simply the cast result; a null result still leads to favorite_error.
            VideoFavoriteState newS = result instanceof Result.Failure ? null : (VideoFavoriteState)result;
            if (newS != null && newS.isFavorite()) {
                ResourceUtils.postToastFromAppById(R.string.favorite_success);
            } else {
                ResourceUtils.postToastFromAppById(R.string.favorite_error);
            }
        }

        // Runs after the toast is posted, so the toast does not depend on what the default
        // intercept returns.
        return Interceptor2.DefaultImpls.intercept(this, target, action, result, continuation);
    }

    @Nullable
    public Object logListResult(@Nullable List<VideoFavoriteState> target, @NonNull FavoriteAction action, @NonNull Object result, @NonNull Continuation<? super Deferred<? extends Result<? extends List<? extends VideoFavoriteState>>>> continuation) {
        if (!(result instanceof Result.Failure)) {
            // Only the first element decides the toast. For [favorite, not favorite]
            // favorite_success shows, and an empty list gives null from firstOrNull, which shows
            // favorite_error.
            List<VideoFavoriteState> newS = result instanceof Result.Failure ? null : (List)result;
            if (newS == null) {
                ResourceUtils.postToastFromAppById(R.string.favorite_error);
            } else {
                VideoFavoriteState newState = (VideoFavoriteState)CollectionsKt.firstOrNull(newS);
                if (newState != null && newState.isFavorite()) {
                    ResourceUtils.postToastFromAppById(R.string.favorite_success);
                } else {
                    ResourceUtils.postToastFromAppById(R.string.favorite_error);
                }
            }
        }

        // The list result goes on to the interface default unchanged.
        return Interceptor2.DefaultImpls.interceptAll(this, target, action, result, continuation);
    }
}
