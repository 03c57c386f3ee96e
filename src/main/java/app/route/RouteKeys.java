/*
 * Holds three route key strings as shared constants: page, modelId and templateID.
 */
package app.route;

import org.jetbrains.annotations.NotNull;

public final class RouteKeys {
    @NotNull
    public static final String PAGE_KEY = "page";
    @NotNull
    public static final String MODEL_ID_KEY = "modelId";

    @NotNull
    public static final String TEMPLATE_ID_KEY = "templateID";
}
