package action

/**
 * EventBus 事件：页面要求把视频标记为已读，由订阅者完成标记。
 */
class MarkVideosAsReadAction
