/*
 * Registers a binder for template category cards on a home feed adapter and turns taps on their
 * items into a tracked event and, for known types, the creation bar. bindFragment must run first
 * because it stores the fragment the click handler later reads.
 */
package floatview

import app.create.CreateType
import app.create.CreatorParam
import app.event.Event
import app.impression.ImpressionManager
import com.drakeet.multitype.MultiTypeAdapter
import feed.home.HomeFeedFragment
import feed.home.TemplateCateBinder
import feed.home.TemplateCateBinder.TemplateCate
import feed.home.TemplateClickListener
import feed.home.TemplateItemBinder.TemplateItem

/**
 * SampleCardTemplate - 示例视频卡片模板
 */
class SampleCardTemplate: LogInterceptor {

    private lateinit var fragment: HomeFeedFragment

    private val clickHandler by lazy { ItemClickHandler(this) }

    /**
     * Keeps the receiver fragment so later clicks can track against it and launch the bar; one
     * impression manager is made per bind.
     */
    override fun HomeFeedFragment.bindFragment(adapter: MultiTypeAdapter) {
        this@SampleCardTemplate.fragment = this
        val impressionHub = ImpressionManager(this@SampleCardTemplate.fragment)

        adapter.register(TemplateCate::class.java, TemplateCateBinder(
            imprMgr = impressionHub,
            eventParams = mapOf("page" to key),
            callback = clickHandler
        ))
    }

    /**
     * Holds the template rather than the fragment, so it always reads whichever fragment the
     * latest bind stored.
     */
    private class ItemClickHandler(
        private val template: SampleCardTemplate
    ) : TemplateClickListener {
        override fun onItemClick(item: TemplateItem) {
            // The event is sent before the type check, so every tap is tracked, even one that
            // launches nothing.
            Event(
                eventName = "sample_card_click",
                params = item.impressionParams
            ).trackFragment(template.fragment)

            val type = item.bean.type
            // Matching ignores case, so "I2V" and "i2v" both give I2V; a null type or any other
            // string gives null.
            val createType = when (type?.lowercase()) {
                "i2v"->CreateType.I2V
                "s2v"->CreateType.S2V
                "t2v"->CreateType.T2V
                else -> null
            }
            // With no matching type the tap ends here without opening the function bar.
            if (createType != null){
                template.fragment.launchFunctionBar(CreatorParam(createType), false)
            }
        }
    }
}
