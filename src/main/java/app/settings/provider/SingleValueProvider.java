package app.settings.provider;

import feedback.bean.FeedbackIssuesBean;

/**
 * A supplier interface for {@link FeedbackIssuesBean}.
 */
public interface SingleValueProvider extends ultron.setting.Supplier<FeedbackIssuesBean> {
}
