package app.util;

import functions.Combiner;
import functions.Function1;

/**
 * Captures its seven arguments and forwards them with the incoming value to
 * LiveDataExtKt.combineLatest6Wrapper on each invoke.
 */
public final class LaunchAction implements Function1 {
    public final androidx.lifecycle.W_2 lifecycleOwner;
    public final Combiner scope;
    public final androidx.lifecycle.S_2 viewModelStore;
    public final androidx.lifecycle.S_2 savedState;
    public final androidx.lifecycle.S_2 dispatcher;
    public final androidx.lifecycle.S_2 repository;
    public final androidx.lifecycle.S_2 session;

    public LaunchAction(androidx.lifecycle.W_2 lifecycleOwner, Combiner scope, androidx.lifecycle.S_2 viewModelStore, androidx.lifecycle.S_2 savedState, androidx.lifecycle.S_2 dispatcher, androidx.lifecycle.S_2 repository, androidx.lifecycle.S_2 session) {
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
        // The argument order here must match combineLatest6Wrapper's parameter order exactly,
        // since all six sources share the type S_2.
        return LiveDataExtKt.combineLatest6Wrapper(this.lifecycleOwner, this.scope, this.viewModelStore, this.savedState, this.dispatcher, this.repository, this.session, obj);
    }
}
