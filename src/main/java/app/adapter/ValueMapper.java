/*
 * Adapts ParamDraft.value to Function1 for ElementNode input. INSTANCE is shared, and any other
 * input fails the cast.
 */
package app.adapter;

import app.function.Function1;

import nodes.ElementNode;

public class ValueMapper implements Function1 {
    public static final ValueMapper INSTANCE = new ValueMapper();

    @Override // app.function.Function1
    public Object invoke(Object node) {
        return ParamDraft.value((ElementNode) node);
    }
}
