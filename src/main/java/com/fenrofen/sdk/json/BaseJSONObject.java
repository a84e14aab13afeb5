package com.fenrofen.sdk.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSONObject whose getters and puts do not throw: a missing or unreadable value reads as empty.
 */
public class BaseJSONObject extends JSONObject {

    public BaseJSONObject() {
        super();
    }

    public BaseJSONObject(String json) throws JSONException {
        super(json);
    }

    /** The object under {@code name}, or an empty one. */
    public BaseJSONObject optBaseJSONObject(String name) {
        JSONObject value = optJSONObject(name);
        if (value == null) {
            return new BaseJSONObject();
        }
        try {
            return new BaseJSONObject(value.toString());
        } catch (JSONException e) {
            return new BaseJSONObject();
        }
    }

    @Override
    public String getString(String name) {
        return optString(name, "");
    }

    @Override
    public long getLong(String name) {
        return optLong(name, 0L);
    }

    @Override
    public BaseJSONObject put(String name, long value) {
        return put(name, (Object) value);
    }

    @Override
    public BaseJSONObject put(String name, Object value) {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
