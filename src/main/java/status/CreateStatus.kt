package status

import app.create.GenerationStatus
import app.create.toContentBlock
import app.media.FeedItemBean

/**
 * A creation's state as the creation-status page shows it: waiting to start, being made (with its
 * progress), done, or failed in one of the ways the page offers an action for. Read from the
 * item's generation status (see app/create/ContentMappingKt.kt for the server's codes).
 */
sealed class CreateStatus {
    /** The page title for the state. */
    abstract val label: String

    /**
     * The label of Pending and Generating is the status message itself.
     */
    sealed class Pending(val message: String) : CreateStatus() {
        override val label: String get() = message

        /** First in line (high priority): about to start. */
        class Starting(message: String) : Pending(message)

        class Queued(message: String) : Pending(message)

        /**
         * Both the initial status and the third preparing step end here, so the page shows them
         * alike.
         */
        class Waiting(message: String) : Pending(message)
    }

    /**
     * progress is passed through unchanged. No range is checked here.
     */
    sealed class Generating(val progress: Int, val message: String) : CreateStatus() {
        override val label: String get() = message

        /**
         * Preparing, Drawing and Finishing follow the first, second and third generating steps.
         */
        class Preparing(progress: Int, message: String) : Generating(progress, message)

        class Drawing(progress: Int, message: String) : Generating(progress, message)

        class Finishing(progress: Int, message: String) : Generating(progress, message)
    }

    /**
     * Success also takes its label from the status message.
     */
    class Success(override val label: String) : CreateStatus()

    /**
     * The subclass picks the page's action. toCreateStatus maps every generation state to one, and
     * its when has no else branch, so a new state kind must be added there before it compiles.
     */
    sealed class Failed(override val label: String) : CreateStatus() {
        /** The content was flagged: the prompt must be edited. */
        class Editable(label: String) : Failed(label)

        /** A plain failure: it can be made again. */
        class Retryable(label: String) : Failed(label)

        /** An appeal can be filed; the reason is shown on request. */
        class WithReason(label: String) : Failed(label)

        /** An appeal is being looked at: nothing to do meanwhile. */
        class Expired(label: String) : Failed(label)

        /** The appeal was rejected. */
        class Rejected(label: String) : Failed(label)
    }
}

/** The page state of this item's creation. */
fun FeedItemBean.toCreateStatus(): CreateStatus = when (val status = toContentBlock()) {
    is GenerationStatus.Initial -> CreateStatus.Pending.Waiting(status.message)
    is GenerationStatus.PreparingState.PreparingFirst -> CreateStatus.Pending.Starting(status.message)
    is GenerationStatus.PreparingState.PreparingSecond -> CreateStatus.Pending.Queued(status.message)
    is GenerationStatus.PreparingState.PreparingThird -> CreateStatus.Pending.Waiting(status.message)
    is GenerationStatus.GeneratingState.GeneratingFirst -> CreateStatus.Generating.Preparing(status.progress, status.message)
    is GenerationStatus.GeneratingState.GeneratingSecond -> CreateStatus.Generating.Drawing(status.progress, status.message)
    is GenerationStatus.GeneratingState.GeneratingThird -> CreateStatus.Generating.Finishing(status.progress, status.message)
    is GenerationStatus.Success -> CreateStatus.Success(status.message)
    is GenerationStatus.AppealState.SensitiveContent -> CreateStatus.Failed.Editable(status.message)
    is GenerationStatus.AppealState.GeneralFailure -> CreateStatus.Failed.Retryable(status.message)
    is GenerationStatus.AppealState.AppealPending -> CreateStatus.Failed.WithReason(status.message)
    is GenerationStatus.AppealState.AppealInProgress -> CreateStatus.Failed.Expired(status.message)
    is GenerationStatus.AppealState.AppealRejected -> CreateStatus.Failed.Rejected(status.message)
}
