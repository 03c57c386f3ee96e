/*
 * Settings supplier whose default template category list is always empty, returned as Kotlin's
 * shared read-only emptyList, so callers cannot add entries.
 */
package app.settings.provider;

import app.template.TemplateCategoryListBean;

import androidx.annotation.NonNull;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TemplateCategoryListProvider implements ultron.setting.Supplier<List<? extends TemplateCategoryListBean>> {
    @Override
    @NonNull
    public List<TemplateCategoryListBean> get() {
        return CollectionsKt.emptyList();
    }
}
