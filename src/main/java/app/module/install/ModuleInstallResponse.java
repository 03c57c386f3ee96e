/*
 * Carries the session ID assigned to an install request, together with a flag asking the caller to
 * unregister its status listener. Both values move across a parcel as fields 1 and 2.
 * ModuleInstallResponseCreator reads them back and calls the two-argument constructor.
 */
package app.module.install;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.annotation.KeepForSdk;

/** A data container type that wraps the session ID of an install request. */
@SafeParcelable.Class(creator = "ModuleInstallResponseCreator")
public class ModuleInstallResponse extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<ModuleInstallResponse> CREATOR = new ModuleInstallResponseCreator();

    @SafeParcelable.Field(id = 1, getter = "getSessionId")
    public final int sessionId;

    /**
     * The one-argument constructor and the creator both fall back to false, which matches the
     * declared default.
     */
    @SafeParcelable.Field(id = 2, defaultValue = "false", getter = "getShouldUnregisterListener")
    public final boolean shouldUnregisterListener;

    @KeepForSdk
    public ModuleInstallResponse(int sessionId) {
        // Callers that only know a session ID get a response that does not ask for the listener to
        // be unregistered.
        this(sessionId, false);
    }

    /** Whether the session ID is zero. */
    public boolean isSessionIdZero() {
        // A session ID of 0 is also what the creator produces when field 1 is missing from the
        // parcel.
        return this.sessionId == 0;
    }

    /** The modules session ID. */
    public int getSessionId() {
        return sessionId;
    }

    /** Whether or not the response requested to unregister the listener. */
    public final boolean getShouldUnregisterListener() {
        return shouldUnregisterListener;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, getSessionId());
        SafeParcelWriter.writeBoolean(dest, 2, getShouldUnregisterListener());
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    @SafeParcelable.Constructor
    public ModuleInstallResponse(
            @SafeParcelable.Param(id = 1) int sessionId,
            @SafeParcelable.Param(id = 2) boolean shouldUnregisterListener) {
        this.sessionId = sessionId;
        this.shouldUnregisterListener = shouldUnregisterListener;
    }
}
