package app.settings.provider;

import app.template.TemplateCategoryBean;

import nullness.NonNull;

import java.util.List;

import collections.EmptyLists;

public final class TemplateCategoryListProvider implements ultron.setting.Supplier<List<? extends TemplateCategoryBean>> {
    @Override
    @NonNull
    public List<TemplateCategoryBean> get() {
        // There are no template categories by default, so the setting starts as an empty list.
        return EmptyLists.empty();
    }
}
