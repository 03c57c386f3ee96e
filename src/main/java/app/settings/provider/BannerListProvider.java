/*
 * Settings supplier whose default banner list is always empty, using Kotlin's shared read-only
 * emptyList rather than a new list.
 */
package app.settings.provider;

import app.banner.BannerBean;

import androidx.annotation.NonNull;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BannerListProvider implements ultron.setting.Supplier<List<? extends BannerBean>> {
    @Override
    @NonNull
    public List<BannerBean> get() {
        return CollectionsKt.emptyList();
    }
}
