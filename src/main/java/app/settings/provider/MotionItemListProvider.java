package app.settings.provider;

import app.braritor.MotionItem;

import java.util.List;

/**
 * Interface for supplier that provides a list of {@link MotionItem}s.
 */
public interface MotionItemListProvider extends ultron.setting.Supplier<List<? extends MotionItem>> {
}
