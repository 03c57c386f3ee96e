package app.settings.provider;

import app.banner.BannerBean;

import nullness.NonNull;

import java.util.List;

import collections.EmptyLists;

public final class BannerListProvider implements ultron.setting.Supplier<List<? extends BannerBean>> {
    @Override
    @NonNull
    public List<BannerBean> get() {
        // There are no banners by default, so the setting starts as an empty list.
        return EmptyLists.empty();
    }
}
