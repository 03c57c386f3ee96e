/*
 * Supplies a fixed list of three appeal reasons, each an English text paired with an integer id.
 */
package app.catalog;

import androidx.annotation.NonNull;

import app.sequence.Service;

import app.settings.provider.ContentReasonSource;

import kotlin.collections.CollectionsKt;

import feedback.bean.AppealOptionBean;

import java.util.List;

@Service(ContentReasonSource.class)
public final class ContentReasonProvider implements ContentReasonSource {

    @Override
    @NonNull
    public List<AppealOptionBean> getContentReasons() {
        // Ids run 1 to 3 in list order, with Other last at 3.
        return CollectionsKt.listOf(
                new AppealOptionBean("The content is harmless", 1),
                new AppealOptionBean("The same content can be displayed on other platforms", 2),
                new AppealOptionBean("Other", 3)
        );
    }
}
