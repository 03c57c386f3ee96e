/*
 * Contract for a setting that is updated by passing it a JSONObject marked non-null.
 */
package com.zalmevel.app.ultron.core.setting;

import org.jetbrains.annotations.NotNull;

import org.json.JSONObject;

public interface IUltronSetting {
    void update(@NotNull JSONObject jsonObject);
}
