package videolike;

import Aj.A_2;
import Aj.b0_2;
import Aj.y_2;

import app.state2.Interceptor2;
import app.ui.context.LoginHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import model.StateItem;

import yh.S0_2;
import yh.d0_2;

public final class ConsentHandler implements Interceptor2 {

    /**
     * Holds no fields; every checkConsent call creates its own deferred.
     */
    @NotNull
    public final static ConsentHandler INSTANCE = new ConsentHandler();

    /**
     * The mapping is inverted: a dialog result of true completes the deferred with FALSE, and
     * false completes it with TRUE.
     */
    private static final S0_2 postResult(y_2 deferred, boolean z) {
        if (z) {
            deferred.q(Boolean.FALSE);
        } else {
            deferred.q(Boolean.TRUE);
        }
        return S0_2.a;
    }

    @Override
    public Object fetchItem(StateItem item, Object actionEvent, Object obj, Gh.d_2 continuation) {
        // These overloads cast to the typed variants, so a wrong item or event type fails with
        // ClassCastException.
        return fetchItem((VideoLikeState) item, (ActionEvent) actionEvent, obj, continuation);
    }

    @Override
    public Object checkConsent(StateItem item, Object actionEvent, Gh.d_2 continuation) {
        return checkConsent((VideoLikeState) item, (ActionEvent) actionEvent, continuation);
    }

    @Override
    public Object filterItems(List list, Object actionEvent, Object obj, Gh.d_2 continuation) {
        return filterItems(list, (ActionEvent) actionEvent, obj, continuation);
    }

    public @Nullable
    Object checkConsent(@Nullable VideoLikeState videoLikeState, @NotNull ActionEvent actionEvent, @NotNull Gh.d_2<? super b0_2<Boolean>> continuation) {
        // A new deferred per call, completed later from the dialog callback through postResult.
        y_2 deferred = A_2.c(null, 1, null);
        LoginHandler.DialogHelperDefaults.show(actionEvent.getContext(), null, null, (Vh.l_2<Boolean, S0_2>) (z) -> postResult(deferred, z), 3, null);
        // Returns before the user answers, so the caller gets the pending deferred, not a result.
        return deferred;
    }

    public @Nullable
    Object filterItems(@Nullable List<VideoLikeState> list, @NotNull ActionEvent actionEvent, @NotNull Object obj, @NotNull Gh.d_2<? super b0_2<? extends d0_2<? extends List<VideoLikeState>>>> continuation) {
        // Filtering and fetching use the shared Interceptor2 defaults unchanged.
        return Interceptor2.Defaults.filterItems(this, list, actionEvent, obj, continuation);
    }

    public @Nullable
    Object fetchItem(@Nullable VideoLikeState videoLikeState, @NotNull ActionEvent actionEvent, @NotNull Object obj, @NotNull Gh.d_2<? super b0_2<d0_2<VideoLikeState>>> continuation) {
        return Interceptor2.Defaults.fetchItem(this, videoLikeState, actionEvent, obj, continuation);
    }
}
