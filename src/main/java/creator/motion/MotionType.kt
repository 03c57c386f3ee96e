/*
 * Passed to BottomPanelContract.switchBottomPanelTab to pick the visible bottom panel.
 */
package creator.motion

/**
 * 创作页底部面板当前展示的内容：无、键盘、运镜（相机）面板。
 */
enum class MotionType {
    NONE,
    KEYBOARD,
    CAMERA,
}
