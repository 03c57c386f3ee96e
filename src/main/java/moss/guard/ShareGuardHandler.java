/*
 * Makes a favorite action wait for login. checkAccess starts LoginHandler's login flow for the
 * action's context and returns at once with a CompletableDeferred. The login callback later
 * completes that deferred through applyFlag. The two result methods pass straight to
 * Interceptor2.DefaultImpls without changes, so this handler only affects whether the action may
 * run, never its result.
 */
package moss.guard;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;
import app.favorite.FavoriteAction;
import app.favorite.VideoFavoriteState;
import kotlin.jvm.functions.Function1;
import app.state2.Interceptor2;
import app.ui.context.LoginHandler;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;
import kotlin.coroutines.Continuation;
import java.util.List;
import kotlin.Result;
import kotlin.Unit;
import app.model.Bindable;

/**
 * favorite request 拦截器，弹出对话框并根据回调结果完成检查
 */
public final class ShareGuardHandler implements Interceptor2 {
    /**
     * 单例实例
     */
    @NonNull
    public static final ShareGuardHandler instance = new ShareGuardHandler();

    @Override
    public Object intercept(Bindable state, Object action, Object result, Continuation continuation) {
        return onItemResult((VideoFavoriteState) state, (FavoriteAction) action, result, continuation);
    }

    @Override
    public Object isApplicable(Bindable state, Object action, Continuation continuation) {
        return checkAccess((VideoFavoriteState) state, (FavoriteAction) action, continuation);
    }

    @Override
    public Object interceptAll(List list, Object action, Object result, Continuation continuation) {
        return onListResult(list, (FavoriteAction) action, result, continuation);
    }

    @Nullable
    public Object checkAccess(@Nullable VideoFavoriteState target, @NonNull FavoriteAction action, @NonNull Continuation<? super Deferred<Boolean>> continuation) {
        // Has no parent Job, so no caller's job can cancel it; the only code that completes it is
        // applyFlag.
        final CompletableDeferred<Boolean> deferred = CompletableDeferredKt.CompletableDeferred((kotlinx.coroutines.Job) null);
        // The callback's boolean goes to applyFlag, which completes the deferred; the continuation
        // argument is never used.
        LoginHandler.DialogHelperDefaults.doAfterLogin(action.getContext(), null, null,
                (Function1<Boolean, Unit>) confirmed -> applyFlag(deferred, confirmed)
                , 3, null);
        // Returned before the login callback fires; the caller awaits this deferred to get the
        // answer.
        return deferred;
    }

    /**
     * Inverts the flag: confirmed true completes with false, and confirmed false completes with
     * true. A second callback changes nothing, because a CompletableDeferred can be completed only
     * once.
     */
    public static final Unit applyFlag(CompletableDeferred deferred, boolean confirmed) {
        if (confirmed) {
            deferred.complete(false);
        } else {
            deferred.complete(true);
        }
        // Returns Unit because the lambda has to satisfy Function1<Boolean, Unit>.
        return Unit.INSTANCE;
    }

    @Nullable
    public Object onListResult(@Nullable List<VideoFavoriteState> target, @NonNull FavoriteAction action, @NonNull Object result, @NonNull Continuation<? super Deferred<? extends Result<? extends List<? extends VideoFavoriteState>>>> continuation) {
        // The list result goes on to the interface default untouched.
        return Interceptor2.DefaultImpls.interceptAll(this, target, action, result, continuation);
    }

    @Nullable
    public Object onItemResult(@Nullable VideoFavoriteState target, @NonNull FavoriteAction action, @NonNull Object result, @NonNull Continuation<? super Deferred<? extends Result<? extends VideoFavoriteState>>> continuation) {
        return Interceptor2.DefaultImpls.intercept(this, target, action, result, continuation);
    }
}
