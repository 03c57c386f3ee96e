/*
 * Used as RefreshViewDefaults.type to tell which parameter a settings row edits.
 */
package panel

/**
 * 生成设置里的一项参数：分辨率、时长、速度（模式）。
 */
enum class ParamDraft {
    RESOLUTION,
    DURATION,
    SPEED,
}
