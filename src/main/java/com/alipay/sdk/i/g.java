/*
 * Two static helpers: one merges two JSON objects into a new object, the other builds a string
 * from two values derived from the same input.
 */
package com.alipay.sdk.i;

import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class g {
    public static JSONObject a(JSONObject first, JSONObject second) {
        JSONObject result = new JSONObject();

        try {
            // Null arguments are skipped, and keys of second are copied after first, so second
            // wins on duplicates: {x:1} and {x:2,y:3} give {x:2,y:3}.
            for (JSONObject json : new JSONObject[]{first, second}) {
                if (json != null) {
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        result.put(key, json.get(key));
                    }
                }
            }
        } catch (JSONException ignore) {}

        return result;
    }

    public static String a(String origin, String signType) {
        // Both parts come from origin, one from d.d.a with the constant b.a_2.d and one from d.e.a
        // with signType, and the format receives each part after its length.
        String encrypted = com.alipay.sdk.d.d.a(origin, com.alipay.sdk.b.a_2.d);
        String sign = com.alipay.sdk.d.e.a(origin, signType);
        return String
                .format(Locale.getDefault(), "", encrypted.length(), encrypted, sign.length(), sign);
    }
}
