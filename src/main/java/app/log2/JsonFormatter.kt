/*
 * Renders a JSON string as a boxed block of log lines. format pretty-prints the input through
 * prettyJson, then emits a tagged top border, an optional header line, one "║ "-prefixed line per
 * JSON line, and a bottom border. Text that is not a JSON object or array, or that fails to parse,
 * passes through unchanged.
 */
package app.log2

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JsonFormatter {
    /** 缩进的空格数 */
    const val INDENT_WIDTH = 4

    /** 换行符 */
    val LINE_SEPARATOR: String = System.lineSeparator() ?: "\n"

    /**
     * 格式化JSON为美观的表格形式
     * @param tag 日志标签
     * @param headString 头部描述
     * @param jsonString JSON字符串
     * @return 格式化后的字符串列表
     */
    fun format(tag: String?, headString: String, jsonString: String): List<String> {
        val json = prettyJson(jsonString)
        return mutableListOf<String>().apply {
            // 顶部边框
            add(topBorder(tag))

            // 头部描述
            if (headString.isNotEmpty()) {
                add("║ $headString")
                if (json.isNotEmpty()) {
                    // A spacer line separates the header from the body only when both are present.
                    add("║ ")
                }
            }

            // JSON内容
            if (json.isNotEmpty()) {
                json.split(LINE_SEPARATOR).forEach { line ->
                    add("║ $line")
                }
            }

            // 底部边框
            add(bottomBorder(tag))
        }
    }

    /**
     * 创建顶部边框
     */
    fun topBorder(tag: String?): String {
        val header = if (tag != null) " [$tag] " else " "
        val headerLength = header.length
        // Centres the tag. For tag "net" the header " [net] " is 7 long, giving 45 dashes on the
        // left and 46 on the right, so the line is 100 characters with its corners. A tag over 94
        // characters makes a repeat count negative, and repeat then throws.
        val leftLength = (98 - headerLength) / 2
        val left = "─".repeat(leftLength)
        val rightLength = 100 - headerLength - left.length - 2
        val right = "─".repeat(rightLength)

        return "╔$left$header$right╗"
    }

    /**
     * 创建底部边框
     */
    fun bottomBorder(tag: String?): String {
        return "╚${"═".repeat(100)}╝"
    }

    /**
     * 格式化JSON字符串
     * @param jsonString JSON字符串
     * @return 格式化后的字符串
     */
    fun prettyJson(jsonString: String): String {
        if (jsonString.isBlank()) {
            return jsonString
        }

        val trimmedString = jsonString.trim()
        return try {
            when {
                trimmedString.startsWith("{") -> JSONObject(trimmedString).toString(INDENT_WIDTH)
                trimmedString.startsWith("[") -> JSONArray(trimmedString).toString(INDENT_WIDTH)
                else -> jsonString
            }
        } catch (e: JSONException) {
            // Malformed JSON falls back to the original, untrimmed text.
            jsonString
        }
    }
}
