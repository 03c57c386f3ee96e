/*
 * Turns a feed item's video into a GenerationStatus by branching first on the status code and
 * then, for statuses 12, 11 and 1, on the priority code. Every result carries the video message,
 * or an empty string when the video or message is null. The generating states also carry the
 * percent, defaulting to 0, and the first origin file's URL, or an empty string.
 */
package app.create

import app.media.FeedItemBean

// Maps the task's numeric status and priority codes to a generation state.
fun FeedItemBean.toContentBlock(): GenerationStatus {
    return when (video?.status) {
        // Priority 0 yields the Third variant, 2 the Second and 1 the First; any other priority,
        // such as 3, falls through to Success.
        12, 11 -> {
            when (video?.priority) {
                0 -> {
                    GenerationStatus.PreparingState.PreparingThird(
                        video?.message ?: ""
                    )
                }

                2 -> {
                    GenerationStatus.PreparingState.PreparingSecond(
                        video?.message ?: ""
                    )
                }

                1 -> {
                    GenerationStatus.PreparingState.PreparingFirst(
                        video?.message ?: ""
                    )
                }

                else -> {
                    GenerationStatus.Success(video?.message ?: "")
                }
            }
        }

        3 -> {
            GenerationStatus.AppealState.GeneralFailure(
                video?.message ?: ""
            )
        }

        14, 5 -> {
            GenerationStatus.AppealState.SensitiveContent(
                video?.message ?: ""
            )
        }

        9 -> {
            GenerationStatus.AppealState.AppealRejected(
                video?.message ?: ""
            )
        }

        8 -> {
            GenerationStatus.AppealState.AppealInProgress(
                video?.message ?: ""
            )
        }

        7 -> {
            GenerationStatus.AppealState.AppealPending(
                video?.message ?: ""
            )
        }

        // Statuses 6, 10 and 2 share the same Success result as unknown codes.
        6, 10, 2 -> {
            GenerationStatus.Success(video?.message ?: "")
        }

        1 -> {
            // For status 1 with priority 2 and percent 40, the result is GeneratingSecond(40,
            // message, first origin URL or empty string).
            when (video?.priority) {
                0 -> {
                    GenerationStatus.GeneratingState.GeneratingThird(
                        video?.percent ?: 0,
                        video?.message ?: "",
                        video?.originFiles?.firstOrNull()?.url ?: ""
                    )
                }

                2 -> {
                    GenerationStatus.GeneratingState.GeneratingSecond(
                        video?.percent ?: 0,
                        video?.message ?: "",
                        video?.originFiles?.firstOrNull()?.url ?: ""
                    )
                }

                1 -> {
                    GenerationStatus.GeneratingState.GeneratingFirst(
                        video?.percent ?: 0,
                        video?.message ?: "",
                        video?.originFiles?.firstOrNull()?.url ?: ""
                    )
                }

                else -> {
                    GenerationStatus.Success(video?.message ?: "")
                }
            }
        }

        else -> {
            // A null video makes the when subject null, which matches no case and lands here as
            // Success.
            GenerationStatus.Success(video?.message ?: "")
        }
    }
}
