package app.settings.provider;

import feedback.bean.AppealOptionBean;

import java.util.List;

/**
 * Interface for supplier of {@code List<AppealOptionBean>} instances.
 */
public interface TypedListProvider extends ultron.setting.Supplier<List<? extends AppealOptionBean>> {
}
