package app.module.install;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.HasApiKey;
import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.tasks.Task;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import androidx.annotation.NonNull;

/** An interface for installing optional modules and querying their availability. */
public interface ModuleInstallClient extends HasApiKey<Api.ApiOptions.NoOptions> {
    /** Requests a list of modules to be installed. */
    @NonNull
    @ResultIgnorabilityUnspecified
    Task<ModuleInstallResponse> installModules(@NonNull ModuleInstallRequest request);

    /** Gets an intent that can be launched for installing the given modules. */
    @NonNull
    Task<ModuleInstallIntentResponse> getInstallIntent(@NonNull OptionalModuleApi... apis);

    /** Requests the uninstalling of the given modules at some point in the future. */
    @NonNull
    Task<Void> deferredUninstall(@NonNull OptionalModuleApi... apis);

    /** Unregisters a previously registered listener. */
    @NonNull
    @ResultIgnorabilityUnspecified
    Task<Boolean> unregisterListener(@NonNull ModuleInstallStatusListener listener);

    /** Signals that the current application will need the given modules in the future. */
    @NonNull
    Task<Void> deferredInstall(@NonNull OptionalModuleApi... apis);

    /** Returns the availability of the given modules. */
    @NonNull
    Task<ModuleAvailabilityResponse> getModuleAvailability(@NonNull OptionalModuleApi... apis);
}
