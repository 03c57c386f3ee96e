package app.create

/**
 * 创作类型。
 *
 * @param value 页面参数与接口里的类型名（create.html 的 page 参数、CreateInitParam.type）
 * @param id 服务端的类型编号（GenerateAssetBean.createType、generationEntriesWithNewModel）
 * @param functionName 埋点里的 function 字段
 * @param fileScene 上传图片时的 fileScene
 * @param needBrariTor 选图后是否先做主体检测
 */
enum class CreateType(
    val value: String,
    val id: Int,
    val functionName: String,
    val fileScene: Int,
    val needBrariTor: Boolean,
) {
    /**
     * id and fileScene happen to equal position plus one, but they are server values. Keep them as
     * they are when entries are reordered.
     */
    I2V("i2v", 1, "i2v", 1, false),
    T2V("t2v", 2, "t2v", 2, false),
    S2V("s2v", 3, "s2v", 3, true),
    A2I("a2i", 4, "a2i", 4, true),
    /**
     * functionName differs from value here, so tracking must read trackValue, not value.
     */
    AGENT_TEMPLATE("agent", 5, "agent_template", 5, false);

    /** 预览时展示主体抠图（promptImgUrl）而不是原图的类型。 */
    fun isFromPrompt(): Boolean = this == S2V || this == A2I

    /** 埋点值，与 functionName 相同。 */
    val trackValue: String
        get() = functionName

    companion object {
        @JvmStatic
        fun all(): List<CreateType> = entries

        /** 按 value 查找，找不到或为空时返回 null。 */
        @JvmStatic
        fun fromValue(value: String?): CreateType? = entries.firstOrNull { it.value == value }
    }
}
