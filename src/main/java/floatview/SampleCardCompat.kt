package floatview

import app.template.VideoTemplateBean
import feed.home.TemplateItemBinder.TemplateItem

// SampleCardTemplate reads a template item's event parameters and its bean's create type under
// these names.

/** The item's impression parameters (its [TemplateItem.eventParams]), sent with the click. */
val TemplateItem.impressionParams: Map<String, Any>
    get() = eventParams()

/** The create type of the sample card ("i2v", "s2v", "t2v"): the template's model type. */
val VideoTemplateBean.type: String?
    get() = modelType

/** The assets still processing (their list drives the float card): [asset.ProcessingStatusSource.processingAssets]. */
val asset.ProcessingStatusSource.assets: androidx.lifecycle.MutableLiveData<List<asset.AssetInfo>>
    get() = processingAssets
