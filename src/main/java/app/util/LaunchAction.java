package app.util;

import app.function.Function1;
import app.function.Function6;

/**
 * Captures its seven arguments; on each invoke sets the mediator, if changed, to the combiner's
 * result for the incoming value and the five other sources' values (combineLatest6Nullable's form).
 */
public final class LaunchAction implements Function1 {
    public final androidx.lifecycle.MediatorLiveData lifecycleOwner;
    public final Function6 scope;
    public final androidx.lifecycle.LiveData viewModelStore;
    public final androidx.lifecycle.LiveData savedState;
    public final androidx.lifecycle.LiveData dispatcher;
    public final androidx.lifecycle.LiveData repository;
    public final androidx.lifecycle.LiveData session;

    public LaunchAction(androidx.lifecycle.MediatorLiveData lifecycleOwner, Function6 scope, androidx.lifecycle.LiveData viewModelStore, androidx.lifecycle.LiveData savedState, androidx.lifecycle.LiveData dispatcher, androidx.lifecycle.LiveData repository, androidx.lifecycle.LiveData session) {
        this.lifecycleOwner = lifecycleOwner;
        this.scope = scope;
        this.viewModelStore = viewModelStore;
        this.savedState = savedState;
        this.dispatcher = dispatcher;
        this.repository = repository;
        this.session = session;
    }

    @Override
    public final Object invoke(Object obj) {
        // The incoming value takes the first place; the argument order must match the combiner's,
        // since all six sources share the type LiveData.
        LiveDataExtKt.setIfChanged(this.lifecycleOwner, this.scope.invoke(obj, this.viewModelStore.getValue(), this.savedState.getValue(), this.dispatcher.getValue(), this.repository.getValue(), this.session.getValue()), null);
        return kotlin.Unit.INSTANCE;
    }
}
