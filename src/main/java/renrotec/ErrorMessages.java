/*
 * Fixed English messages for errors about missing overlay permission, a missing layout, use before
 * initialization, repeated tags, a non-activity context for activity floats or permission
 * requests, and a null activity.
 */
package renrotec;

import androidx.annotation.NonNull;

public final class ErrorMessages {
  @NonNull
  public static final String overlayPermissionError = "No permission exception. You need to turn on overlay permissions.";

  @NonNull
  public static final String layoutError = "No layout exception. You need to set up the layout file.";

  @NonNull
  public static final String uninitializedError = "Uninitialized exception. You need to initialize in the application.";

  @NonNull
  public static final String tagError = "Tag exception. You need to set different RenroTec tag.";

  /**
   * Shares the "Context exception." prefix with permissionContextError; the two differ only in the
   * operation they name.
   */
  @NonNull
  public static final String activityContextError = "Context exception. Activity float need to pass in a activity context.";

  @NonNull
  public static final String permissionContextError = "Context exception. Request Permission need to pass in a activity context.";

  @NonNull
  public static final String activityNullError = "Activity is null.";
}
