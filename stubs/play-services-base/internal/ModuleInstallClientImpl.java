package internal;

import android.content.Context;

import androidx.annotation.NonNull;

import app.module.install.ModuleAvailabilityResponse;
import app.module.install.ModuleInstallClient;
import app.module.install.ModuleInstallIntentResponse;
import app.module.install.ModuleInstallRequest;
import app.module.install.ModuleInstallResponse;
import app.module.install.ModuleInstallStatusListener;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stands for Google Play services' module-install client (play-services-base, not served here),
 * which asks the Play services app to install optional modules. No Play services app runs here, so
 * every request fails as it does on a device without one: with an ApiException whose status is
 * API_NOT_CONNECTED.
 */
public final class ModuleInstallClientImpl implements ModuleInstallClient {
    public ModuleInstallClientImpl(@NonNull Context context) {}

    private static <T> Task<T> unavailable() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
    }

    @NonNull
    @Override
    public Task<ModuleInstallResponse> installModules(@NonNull ModuleInstallRequest request) {
        return unavailable();
    }

    @NonNull
    @Override
    public Task<ModuleInstallIntentResponse> getInstallIntent(@NonNull OptionalModuleApi... apis) {
        return unavailable();
    }

    @NonNull
    @Override
    public Task<Void> deferredUninstall(@NonNull OptionalModuleApi... apis) {
        return unavailable();
    }

    @NonNull
    @Override
    public Task<Boolean> unregisterListener(@NonNull ModuleInstallStatusListener listener) {
        return unavailable();
    }

    @NonNull
    @Override
    public Task<Void> deferredInstall(@NonNull OptionalModuleApi... apis) {
        return unavailable();
    }

    @NonNull
    @Override
    public Task<ModuleAvailabilityResponse> getModuleAvailability(@NonNull OptionalModuleApi... apis) {
        return unavailable();
    }
}
