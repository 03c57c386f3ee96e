package feedback.bean

import com.google.gson.annotations.SerializedName

/**
 * Missing fields parse as empty strings rather than null.
 */
data class OldComboBean(
    @SerializedName("changeTitle") val changeTitle: String = "",
    @SerializedName("changeMsg") val changeMsg: String = "",
) {
    // Read under these names by the settings screens and bindings.
    val changeTitleAlias: String get() = changeTitle
    val changeMsgAlias: String get() = changeMsg

    override fun toString(): String {
        return "OldComboBean(changeTitle=$changeTitle, changeMsg=$changeMsg)"
    }
}
