package app.settings.provider;

import app.braritor.MotionEvent2;

import java.util.List;

/**
 * Provides a list of {@link MotionEvent2} instances.
 */
public interface MotionEventListProvider extends ultron.setting.Supplier<List<? extends MotionEvent2>> {
}
