/*
 * Callback that receives a parsed JSON object, which may be null.
 */
package json.callback;

import org.jetbrains.annotations.Nullable;

import org.json.JSONObject;

/**
 * 用于回调 JSON 结果的接口。
 */
public interface JsonCallback {

  void onJsonReceived(@Nullable JSONObject json);

}
