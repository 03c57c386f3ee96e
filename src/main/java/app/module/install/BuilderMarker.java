package app.module.install;

/** Marker type passed to the {@link ModuleInstallRequest} constructor. */
public final class BuilderMarker {}
