package app.slider

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.util.TypedValue
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

/**
 * Activity 辅助工具类，提供从 Context 获取 Activity 等通用工具方法
 */
object ActivityHelper {

    /**
     * 从 Context 获取对应的 Activity
     *
     * @param context 任意 Context（如 Activity、ContextWrapper、Application Context）
     * @return 一个存活的 Activity，如果找不到或已销毁则返回 null
     */
    fun findActivity(context: Context?): Activity? {
        // The lookup below can return a finishing or destroyed Activity, so liveness is checked
        // here and a dead one comes back as null.
        val activity = findActivityInWrapper(context)
        return if (isActivityAlive(activity)) activity else null
    }

    /**
     * 遍历 ContextWrapper 链，检查每一层的 Activity 和 DecorContext
     *
     * 对于 ContextWrapper 包装的 Context，需要向下遍历
     * 才能找到实际持有的 Activity 实例或 DecorContext 中的弱引用。
     *
     * @return 找到的 Activity（可能已销毁），或 null
     */
    fun findActivityInWrapper(context: Context?): Activity? {
        if (context == null) return null
        var curr: Context? = context
        // 记录已访问的 Context，防止 baseContext 循环引用造成无限循环
        val visited = mutableListOf<Context>()
        while (curr is ContextWrapper) {
            // An Activity is itself a ContextWrapper, so it must be matched before the loop moves
            // on to its baseContext.
            if (curr is Activity) return curr
            // 检查 DecorContext 的弱引用
            findActivityInDecorContext(curr)?.let { return it }
            visited.add(curr)
            val next = curr.baseContext
            // Membership uses equals. A baseContext that was already seen means the chain loops,
            // so the walk stops and returns null instead of spinning forever.
            if (next != null && next in visited) {
                // 检测到循环引用，提前终止
                break
            }
            curr = next
        }
        return null
    }

    /**
     * 从 DecorContext 中通过反射获取弱引用的 Activity
     *
     * DecorContext 持有：
     * WeakReference<Activity> mActivityContext
     *
     * @return 弱引用持有的 Activity（可能已销毁），或 null
     */
    fun findActivityInDecorContext(context: Context?): Activity? {
        if (context == null) return null
        // Matched by exact class name, so subclasses and other context types are skipped.
        if (context.javaClass.name != "com.android.internal.policy.DecorContext") return null
        return try {
            // Any reflection failure returns null: a missing field, refused access, or a value
            // that is not a WeakReference.
            val field = context.javaClass.getDeclaredField("mActivityContext")
            field.isAccessible = true
            @Suppress("UNCHECKED_CAST")
            val weakRef = field.get(context) as WeakReference<Activity?>
            weakRef.get()
        } catch (ignored: Exception) {
            null
        }
    }

    /**
     * 检查 Activity 是否存活
     *
     * @param activity Activity
     * @return true 表示 Activity 存活（非 null、未 finishing、未 destroyed）
     */
    fun isActivityAlive(activity: Activity?): Boolean {
        return activity != null
                && !activity.isFinishing
                && !activity.isDestroyed
    }

    /**
     * 将 dp 转换为 px
     *
     * @param dp dp 值
     * @return px 值
     */
    fun dpToPx(dp: Int): Int {
        // Uses the system density, not that of a given Context, so per-context density overrides
        // are ignored.
        val density = Resources.getSystem().displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            density
        ).roundToInt()
    }

    /**
     * 获取屏幕可用宽度（px）
     *
     * @param context Context
     * @return 屏幕可用宽度
     */
    fun getScreenWidthDp(context: Context): Int {
        val config = context.resources.configuration
        // The dp width is turned into pixels with the system density. For example, 360 dp at
        // density 3.0 gives 1080 px.
        return dpToPx(config.screenWidthDp)
    }

    /**
     * 检查 Context 所属的 Activity 是否存活
     *
     * @param context Context
     * @return true 表示 Context 关联的 Activity 存活
     */
    fun isContextAlive(context: Context?): Boolean {
        return isActivityAlive(findActivity(context))
    }
}
