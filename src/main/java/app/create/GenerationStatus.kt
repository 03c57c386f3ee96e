/*
 * Models the stages a generation job can report as a closed hierarchy, so a when over it can be
 * checked for every case. The stages are an initial state, three preparing steps, three generating
 * steps that carry a progress value, success, and a group of appeal or failure outcomes. Each
 * concrete class supplies its own message, and the preparing and generating steps also carry an
 * image background. Gson annotations map these values to the JSON keys message, image_background
 * and progress.
 */
package app.create

import com.google.gson.annotations.SerializedName

sealed class GenerationStatus {
    /**
     * Every concrete subclass overrides this with its own constructor property, so callers never
     * read the empty default here.
     */
    @SerializedName("message")
    open val message: String = ""

    data class Initial(
        @SerializedName("message") override val message: String = ""
    ) : GenerationStatus()

    sealed class PreparingState : GenerationStatus() {
        /**
         * This is shared by the three preparing steps, so callers can read the background without
         * matching the exact step.
         */
        open val imageBackground: String = ""

        data class PreparingFirst(
            @SerializedName("message") override val message: String = "",
            @SerializedName("image_background") override val imageBackground: String = ""
        ) : PreparingState() {
            /**
             * This replaces the generated data-class text. Neither sealed parent overrides
             * toString, so super falls back to the Object form, which is the class name, an @ and
             * a hex hash code. The result is "Preparing" followed by that text, with no field
             * values.
             */
            override fun toString(): String {
                return "Preparing" + super.toString()
            }
        }

        data class PreparingSecond(
            @SerializedName("message") override val message: String = "",
            @SerializedName("image_background") override val imageBackground: String = ""
        ) : PreparingState() {
            override fun toString(): String {
                return "Preparing" + super.toString()
            }
        }

        data class PreparingThird(
            @SerializedName("message") override val message: String = "",
            @SerializedName("image_background") override val imageBackground: String = ""
        ) : PreparingState() {
            override fun toString(): String {
                return "Preparing" + super.toString()
            }
        }
    }

    sealed class GeneratingState : GenerationStatus() {
        open val imageBackground: String = ""

        /**
         * Unlike message and background, progress has no default, so code that builds this step
         * must pass it.
         */
        data class GeneratingFirst(
            @SerializedName("progress") val progress: Int,
            @SerializedName("message") override val message: String = "",
            @SerializedName("image_background") override val imageBackground: String = ""
        ) : GeneratingState() {
            /**
             * The generating steps follow the preparing pattern: "Generating" is put in front of
             * the Object name and hash, with no field values.
             */
            override fun toString(): String {
                return "Generating" + super.toString()
            }
        }

        data class GeneratingSecond(
            @SerializedName("progress") val progress: Int,
            @SerializedName("message") override val message: String = "",
            @SerializedName("image_background") override val imageBackground: String = ""
        ) : GeneratingState() {
            override fun toString(): String {
                return "Generating" + super.toString()
            }
        }

        data class GeneratingThird(
            @SerializedName("progress") val progress: Int,
            @SerializedName("message") override val message: String = "",
            @SerializedName("image_background") override val imageBackground: String = ""
        ) : GeneratingState() {
            override fun toString(): String {
                return "Generating" + super.toString()
            }
        }
    }

    /**
     * Success carries only a message, with no background or progress.
     */
    data class Success(
        @SerializedName("message") override val message: String = ""
    ) : GenerationStatus()

    /**
     * This groups the outcomes that are neither a stage nor success, including GeneralFailure, so
     * they can be handled with one is check.
     */
    sealed class AppealState : GenerationStatus() {

        data class SensitiveContent(
            @SerializedName("message") override val message: String = ""
        ) : AppealState()

        data class AppealRejected(
            @SerializedName("message") override val message: String = ""
        ) : AppealState()

        data class AppealPending(
            @SerializedName("message") override val message: String = ""
        ) : AppealState()

        data class AppealInProgress(
            @SerializedName("message") override val message: String = ""
        ) : AppealState()

        data class GeneralFailure(
            @SerializedName("message") override val message: String = ""
        ) : AppealState()
    }
}
