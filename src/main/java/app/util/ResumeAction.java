/*
 * Wraps a MediatorLiveData, a six-argument combiner and five LiveData sources. Each invoke
 * recomputes the combined value from the incoming value plus the sources' current values and
 * writes it to the mediator.
 */
package app.util;

import app.function.Function1;
import app.function.Function6;

public final class ResumeAction implements Function1 {
    /**
     * The mediator that receives the combined result; because setValue is used, invoke must run on
     * the main thread, as LiveData requires.
     */
    public final androidx.lifecycle.MediatorLiveData lifecycleOwner;
    public final Function6 scope;
    /**
     * A source that has never been given a value reports null through getValue, so the combiner
     * must accept nulls in places two to six.
     */
    public final androidx.lifecycle.LiveData viewModelStore;
    public final androidx.lifecycle.LiveData savedState;
    public final androidx.lifecycle.LiveData dispatcher;
    public final androidx.lifecycle.LiveData repository;
    public final androidx.lifecycle.LiveData session;

    public ResumeAction(androidx.lifecycle.MediatorLiveData lifecycleOwner, Function6 scope, androidx.lifecycle.LiveData viewModelStore, androidx.lifecycle.LiveData savedState, androidx.lifecycle.LiveData dispatcher, androidx.lifecycle.LiveData repository, androidx.lifecycle.LiveData session) {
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
        // Same as LaunchAction but sets the value even when unchanged (combineLatest6's form);
        // argument order must match the combiner's parameters.
        this.lifecycleOwner.setValue(this.scope.invoke(obj, this.viewModelStore.getValue(), this.savedState.getValue(), this.dispatcher.getValue(), this.repository.getValue(), this.session.getValue()));
        // Always returns Unit; the mediator write is the only effect.
        return kotlin.Unit.INSTANCE;
    }
}
