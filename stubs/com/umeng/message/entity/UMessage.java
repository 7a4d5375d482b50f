// Stand-in for Umeng push's UMessage (com.umeng.message.entity); push needs Umeng's servers. It is
// built from a push message in the JSON form that Umeng's server sends:
// {"display_type": "notification" or "custom", "body": {"title", "text"}, "extra": {key: value}}.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {

    public String display_type;
    public String title;
    public String text;
    public Map<String, String> extra = new HashMap<>();

    public UMessage(JSONObject json) throws JSONException {
        display_type = json.getString("display_type");
        JSONObject body = json.getJSONObject("body");
        title = body.optString("title");
        text = body.optString("text");
        JSONObject extraJson = json.optJSONObject("extra");
        if (extraJson != null) {
            for (Iterator<String> keys = extraJson.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, extraJson.getString(key));
            }
        }
    }
}
