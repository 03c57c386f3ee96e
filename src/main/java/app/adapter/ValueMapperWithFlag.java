/*
 * Adapts ParamDraft.valueWithFlag to Function1 for MemberNode input, passing the enabled value
 * fixed at construction on every call.
 */
package app.adapter;

import app.function.Function1;

import nodes.MemberNode;

public class ValueMapperWithFlag implements Function1 {
    public final boolean enabled;

    public ValueMapperWithFlag(boolean enabled) {
        this.enabled = enabled;
    }

    @Override // app.function.Function1
    public Object invoke(Object node) {
        return ParamDraft.valueWithFlag(this.enabled, (MemberNode) node);
    }
}
