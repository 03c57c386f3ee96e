/*
 * Implements Interceptor2 for VideoLikeState items. isApplicable hands off to checkConsent, which
 * calls doAfterLogin with the event's context and returns at once a CompletableDeferred that
 * completes when that flow's callback fires. fetchItem and filterItems instead return a deferred
 * already completed with the obj they were given. One shared INSTANCE serves all callers.
 */
package videolike;

import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.CompletableDeferred;

import app.state2.Interceptor2;
import app.ui.context.LoginHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import app.model.Bindable;

import kotlin.Unit;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ConsentHandler implements Interceptor2 {

    @NotNull
    public final static ConsentHandler INSTANCE = new ConsentHandler();

    /**
     * Inverts the flag: true completes the deferred with FALSE, false with TRUE. Only the first
     * call takes effect, since complete does nothing on an already completed deferred.
     */
    private static final Unit postResult(CompletableDeferred<Boolean> deferred, boolean z) {
        if (z) {
            deferred.complete(Boolean.FALSE);
        } else {
            deferred.complete(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }

    /**
     * Cast the generic arguments and dispatch to the typed overloads below; an argument of the
     * wrong type fails with ClassCastException.
     */
    public Object fetchItem(Bindable item, Object actionEvent, Object obj, Continuation continuation) {
        return fetchItem((VideoLikeState) item, (ActionEvent) actionEvent, obj, continuation);
    }

    @Override
    public Object isApplicable(Bindable item, Object actionEvent, Continuation continuation) {
        return checkConsent((VideoLikeState) item, (ActionEvent) actionEvent, continuation);
    }

    public Object filterItems(List list, Object actionEvent, Object obj, Continuation continuation) {
        return filterItems(list, (ActionEvent) actionEvent, obj, continuation);
    }

    public @Nullable
    Object checkConsent(@Nullable VideoLikeState videoLikeState, @NotNull ActionEvent actionEvent, @NotNull Continuation<? super Deferred<Boolean>> continuation) {
        // A null parent Job leaves the deferred attached to no job, so it completes only through
        // postResult.
        CompletableDeferred<Boolean> deferred = CompletableDeferredKt.CompletableDeferred((kotlinx.coroutines.Job) null);
        LoginHandler.DialogHelperDefaults.doAfterLogin(actionEvent.getContext(), null, null, (Function1<Boolean, Unit>) (z) -> postResult(deferred, z), 3, null);
        // Returned before the login flow finishes; the continuation is not used, so this method
        // does not suspend.
        return deferred;
    }

    public @Nullable
    Object filterItems(@Nullable List<VideoLikeState> list, @NotNull ActionEvent actionEvent, @NotNull Object obj, @NotNull Continuation<? super Deferred<? extends Result<? extends List<VideoLikeState>>>> continuation) {
        // The result is obj itself, wrapped as an already completed deferred.
        return CompletableDeferredKt.CompletableDeferred(obj);
    }

    public @Nullable
    Object fetchItem(@Nullable VideoLikeState videoLikeState, @NotNull ActionEvent actionEvent, @NotNull Object obj, @NotNull Continuation<? super Deferred<Result<VideoLikeState>>> continuation) {
        return CompletableDeferredKt.CompletableDeferred(obj);
    }
}
