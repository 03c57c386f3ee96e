/*
 * Route name strings reachable two ways: as constants on the RouteNames interface and as static
 * fields of the nested Routes class. Each interface constant is initialized from its Routes
 * counterpart, so both are compile-time constants with the same literal values.
 */
package router.api;

import androidx.annotation.NonNull;

public interface RouteNames {
  @NonNull
  String webRoute = Routes.webRoute;

  @NonNull
  String detailRoute = Routes.detailRoute;

  @NonNull
  String bizH5Route = Routes.bizH5Route;

  @NonNull
  String homeRoute = Routes.homeRoute;

  @NonNull
  String agentRoute = Routes.agentRoute;

  @NonNull
  String createRoute = Routes.createRoute;

  @NonNull
  String settingRoute = Routes.settingRoute;

  @NonNull
  String launchAppRoute = Routes.launchAppRoute;

  @NonNull
  String payRoute = Routes.payRoute;

  @NonNull
  String assetRoute = Routes.assetRoute;

  /**
   * Interface field holding the Routes object created in Routes' static initializer; Routes has no
   * instance members, so it carries no state.
   */
  @NonNull
  Routes instance = Routes.instance;

  /**
   * Holds the actual literals; the interface constants above copy these, so changing one here
   * changes both.
   */
  final class Routes {
    @NonNull
    public static final String webRoute = "web";

    @NonNull
    public static final String detailRoute = "detail";

    @NonNull
    public static final String bizH5Route = "bizH5";

    @NonNull
    public static final String homeRoute = "home";

    @NonNull
    public static final String agentRoute = "agent";

    @NonNull
    public static final String createRoute = "create";

    @NonNull
    public static final String settingRoute = "setting";

    @NonNull
    public static final String launchAppRoute = "launchApp";

    @NonNull
    public static final String payRoute = "pay";

    @NonNull
    public static final String assetRoute = "asset";

    public static final Routes instance;

    static {
      instance = new Routes();
    }
  }
}
