package model

/**
 * How a creation task is queued, by its priority code (GenerateAssetBean.priority): a fast-track
 * task (1) is started first, the others wait their turn (see app/create/ContentMappingKt.kt).
 */
enum class TaskMode(val value: Int) {
    /**
     * Priority code 1; no other code has a constant here.
     */
    FastTrack(1),
}
