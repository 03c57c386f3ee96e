package indicator

/**
 * 指示器的文本配置
 *
 * @property text 要显示的文本
 * @property fontSize 文本的字体大小
 * @property fontColor 文本的颜色
 */
data class IndicatorText(var text: String, var fontSize: Float, var fontColor: Int = 0xff000000.toInt())
