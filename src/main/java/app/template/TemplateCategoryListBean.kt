/*
 * Holds one template category from JSON: its name, dimension ratio and templates, each null when
 * missing.
 */
package app.template

import com.google.gson.annotations.SerializedName

data class TemplateCategoryListBean(
    @SerializedName("categoryName")
    val categoryName: String? = null,
    @SerializedName("dimensionRatio")
    val dimensionRatio: String? = null,
    @SerializedName("templateList")
    val templateList: List<VideoTemplateBean>? = null
)
