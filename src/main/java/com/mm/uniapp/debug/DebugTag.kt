/*
 * Shows a small draggable debug badge that names how the current bundle was loaded. updateLabel
 * picks a caption and a background color from the dev-server flag and the bundle's source.
 * buildLabel then adds the bundle name and version on a second line.
 */
package com.mm.uniapp.debug

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import app.base.AppBundle
import app.base.DebugEventType
import app.base.BundleSource
import com.mm.uniapp.widget.DraggableTextView

class DebugTag  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :  DraggableTextView(context, attrs){
    init {
        // 文字颜色
        setTextColor(Color.WHITE)

        // 水平居中
        gravity = Gravity.CENTER_HORIZONTAL

        // 透明度
        alpha = 0.9f

        textSize=12f
    }

    /**
     * Returns an empty string when appBundle is null, so the badge shows no text; for example,
     * label "X-OFFLINE", name "home" and version "2" give "X-OFFLINE\nhome-2".
     */
    fun buildLabel(label: String, appBundle: AppBundle?): String =
        appBundle?.let {"$label\n${it.bundleName}-${appBundle.bundleVersion}"} ?: ""

    public fun updateLabel(bundle: AppBundle?, appType: DebugEventType, isDevServer:Boolean ){

        // The dev-server flag wins over the bundle source, so the badge is red whatever the bundle
        // is.
        if(isDevServer){
            ///开发环境
            text = buildLabel("${appType.name}-DEV SERVER",bundle)

            setBackgroundColor(Color.RED)
        }else {
            when (bundle?.bundleType) {
                BundleSource.OFFLINE -> {
                    text = buildLabel("${appType.name}-OFFLINE", bundle)

                    setBackgroundColor(Color.GREEN)
                }

                BundleSource.ASSETS -> {
                    text = buildLabel("${appType.name}-ASSETS", bundle)

                    setBackgroundColor(Color.GREEN)
                }

                else -> {
                    // Every other source, including a null bundle, counts as online and gets a
                    // yellow badge.
                    text = buildLabel("${appType.name}-ONLINE", bundle)

                    setBackgroundColor(Color.YELLOW)
                }

            }
        }
    }
}
