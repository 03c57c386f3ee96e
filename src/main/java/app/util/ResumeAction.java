package app.util;

import functions.Combiner;
import functions.Function1;

public final class ResumeAction implements Function1 {
    public final androidx.lifecycle.W_2 lifecycleOwner;
    public final Combiner scope;
    public final androidx.lifecycle.S_2 viewModelStore;
    public final androidx.lifecycle.S_2 savedState;
    public final androidx.lifecycle.S_2 dispatcher;
    public final androidx.lifecycle.S_2 repository;
    public final androidx.lifecycle.S_2 session;

    public ResumeAction(androidx.lifecycle.W_2 lifecycleOwner, Combiner scope, androidx.lifecycle.S_2 viewModelStore, androidx.lifecycle.S_2 savedState, androidx.lifecycle.S_2 dispatcher, androidx.lifecycle.S_2 repository, androidx.lifecycle.S_2 session) {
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
        // Same forwarding as LaunchAction but to combineLatest6Delegate; argument order must match
        // its parameters.
        return LiveDataExtKt.combineLatest6Delegate(this.lifecycleOwner, this.scope, this.viewModelStore, this.savedState, this.dispatcher, this.repository, this.session, obj);
    }
}
