/*
 * Supplies the default feedback option list: five FeedbackOption entries with ids 1 through 5,
 * each labelled from its own string resource.
 */
package app.settings.provider;

import com.pelneren.moss.common.util.ResourceUtils;

import androidx.annotation.NonNull;

import java.util.List;

import privacy.R;

import kotlin.collections.CollectionsKt;

public final class MenuItemsProvider implements ultron.setting.Supplier<List<? extends FeedbackOption>> {
    @Override
    @NonNull
    public List<FeedbackOption> get() {
        // The labels are looked up again on every get call rather than once at class load; listOf
        // returns a read-only list kept in id order 1 to 5.
        return CollectionsKt.listOf(
            new FeedbackOption(1, ResourceUtils.getStringRes(R.string.feedback_option_1)),
            new FeedbackOption(2, ResourceUtils.getStringRes(R.string.feedback_option_2)),
            new FeedbackOption(3, ResourceUtils.getStringRes(R.string.feedback_option_3)),
            new FeedbackOption(4, ResourceUtils.getStringRes(R.string.feedback_option_4)),
            new FeedbackOption(5, ResourceUtils.getStringRes(R.string.feedback_option_5))
        );
    }
}
