package app.json

import app.util.getGson

/**
 * 用应用的 Gson 把对象序列化成 JSON 文本。
 */
fun Any?.toJson(): String = getGson().toJson(this)
