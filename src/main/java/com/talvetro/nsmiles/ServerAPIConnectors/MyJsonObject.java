package com.talvetro.nsmiles.ServerAPIConnectors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSONObject read from reply text; JSONParser parses each nested value's text with it again.
 */
public class MyJsonObject extends JSONObject {

    public MyJsonObject(String json) throws JSONException {
        super(json);
    }
}
