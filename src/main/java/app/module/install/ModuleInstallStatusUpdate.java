/*
 * Describes one progress report for an install session: its session ID, an InstallState code,
 * optional byte counts and an error code, moved across a parcel as fields 1 to 5. The constructor
 * derives a Progress object from the byte counts. ModuleInstallStatusUpdateCreator rebuilds
 * instances through that same constructor, so Progress is never parcelled but recomputed on the
 * receiving side. ModuleInstallStatusListener implementations receive these objects.
 */
package app.module.install;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * A data container type that describes the current installation state for a {@link
 * ModuleInstallRequest}.
 */
@SafeParcelable.Class(creator = "ModuleInstallStatusUpdateCreator")
public class ModuleInstallStatusUpdate extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<ModuleInstallStatusUpdate> CREATOR =
            new ModuleInstallStatusUpdateCreator();

    @SafeParcelable.Field(id = 1, getter = "getSessionId")
    public final int sessionId;

    @SafeParcelable.Field(id = 2, getter = "getInstallState")
    @InstallState
    public final int installState;

    /**
     * Null when the count is unknown; the count is then left out of the parcel and reads back as
     * null.
     */
    @SafeParcelable.Field(id = 3, getter = "getBytesDownloaded")
    @Nullable
    public final Long bytesDownloaded;

    @SafeParcelable.Field(id = 4, getter = "getTotalBytesToDownload")
    @Nullable
    public final Long totalBytesToDownload;

    @SafeParcelable.Field(id = 5, getter = "getErrorCode")
    public final int errorCode;

    /**
     * Not a parcelled field; only the constructor sets it, from the two byte counts.
     */
    @Nullable public final Progress progress;

    /** Different states that an install request may be in. */
    @Retention(RetentionPolicy.CLASS)
    public @interface InstallState {
        /**
         * Also the value the creator uses when field 2 is missing.
         */
        int STATE_UNKNOWN = 0;

        int STATE_PENDING = 1;

        int STATE_DOWNLOADING = 2;

        int STATE_DOWNLOADED = 3;

        int STATE_INSTALLING = 4;

        int STATE_INSTALLED = 5;

        int STATE_FAILED = 6;

        int STATE_CANCELED = 7;
    }

    @KeepForSdk
    @SafeParcelable.Constructor
    public ModuleInstallStatusUpdate(
            @SafeParcelable.Param(id = 1) int sessionId,
            @InstallState @SafeParcelable.Param(id = 2) int installState,
            @Nullable @SafeParcelable.Param(id = 3) Long bytesDownloaded,
            @Nullable @SafeParcelable.Param(id = 4) Long totalBytesToDownload,
            @SafeParcelable.Param(id = 5) int errorCode) {
        this.sessionId = sessionId;
        this.installState = installState;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.errorCode = errorCode;

        // Progress is built only when both counts are known and the total is non-zero, which keeps
        // the zero check in Progress from throwing. For example, 512 of 2048 bytes gives
        // Progress(512, 2048), while a total of 0 or a missing count gives null.
        if (bytesDownloaded == null || totalBytesToDownload == null || totalBytesToDownload == 0L) {
            progress = null;
        } else {
            progress = new Progress(bytesDownloaded, totalBytesToDownload);
        }
    }

    /** The error code of this request. */
    public int getErrorCode() {
        return errorCode;
    }

    /** The current state of this request. */
    @InstallState
    public int getInstallState() {
        return installState;
    }

    /**
     * The bytes downloaded and bytes total of this request, or null unless both are known and the
     * total is not zero.
     */
    @Nullable
    public Progress getProgress() {
        return progress;
    }

    /** The session ID that pertains to this request. */
    public int getSessionId() {
        return sessionId;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, getSessionId());
        SafeParcelWriter.writeInt(dest, 2, getInstallState());
        // The false argument leaves a null count out of the parcel instead of writing a null
        // marker, and the creator then keeps its null default.
        SafeParcelWriter.writeLongObject(dest, 3, bytesDownloaded, false);
        SafeParcelWriter.writeLongObject(dest, 4, totalBytesToDownload, false);
        SafeParcelWriter.writeInt(dest, 5, getErrorCode());
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    /** Download progress information for an installation session. */
    public static class Progress {

        public final long bytesDownloaded;
        public final long totalBytesToDownload;

        public Progress(long bytesDownloaded, long totalBytesToDownload) {
            // Rejects a zero total, so direct callers must not pass 0; the outer constructor
            // already filters out that case.
            Preconditions.checkNotZero(totalBytesToDownload);
            this.bytesDownloaded = bytesDownloaded;
            this.totalBytesToDownload = totalBytesToDownload;
        }

        /** Number of bytes downloaded. */
        public long getBytesDownloaded() {
            return bytesDownloaded;
        }

        /** Total byte size. */
        public long getTotalBytesToDownload() {
            return totalBytesToDownload;
        }
    }
}
