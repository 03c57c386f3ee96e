package com.zalmevel.app.ultron.core.setting;

import il.l_2;

import org.json.JSONObject;

public interface IUltronSetting {
    /**
     * Called with a JSON object; implementations apply whatever values it carries.
     */
    void update(@l_2 JSONObject jsonObject);
}
