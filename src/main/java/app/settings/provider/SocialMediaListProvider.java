/*
 * Settings supplier type for a list of SocialMediaBean; implementors decide the contents.
 */
package app.settings.provider;

import feedback.bean.SocialMediaBean;

import java.util.List;

public interface SocialMediaListProvider extends ultron.setting.Supplier<List<? extends SocialMediaBean>> {
}
