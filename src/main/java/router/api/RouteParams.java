/*
 * Parameter key strings with mixed naming: snake_case for post and comment keys and camelCase for
 * robot keys, so each must be copied exactly.
 */
package router.api;

import androidx.annotation.NonNull;

public final class RouteParams {
  @NonNull
  public static final String postIdKey = "post_id";

  @NonNull
  public static final String commentIdKey = "comment_id";

  @NonNull
  public static final String robotIdKey = "robotID";

  @NonNull
  public static final String robotNameKey = "robotName";

  @NonNull
  public static final String robotCreatorIdKey = "robotCreatorID";

  @NonNull
  public static final String tabKey = "tab";

  @NonNull
  public static final String postBeanKey = "post_bean";
}
