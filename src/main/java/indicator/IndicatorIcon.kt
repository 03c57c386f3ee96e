package indicator

import android.graphics.drawable.Drawable

/**
 * 指示器的图标配置
 *
 * @property icon 要显示的图标资源
 * @property size 图标的大小
 * @property tintColor 图标的着色颜色，默认为 -1
 */
data class IndicatorIcon(var icon: Drawable?, var size: Int, var tintColor: Int = -1)
