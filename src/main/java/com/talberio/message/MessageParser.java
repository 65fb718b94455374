/*
 * Turns the getMsgList JSON reply into MessageItem objects, one per entry of the top-level "list"
 * array, in array order.
 */
package com.talberio.message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageParser {
    public static List<MessageItem> parseMessages(String jsonStr) {
        MessageItem item = null;
        List<MessageItem> messageItems = new ArrayList<MessageItem>();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject objectInfo = jsonArray.getJSONObject(i);
                // Every key is required; a missing or mistyped one throws JSONException and ends
                // the loop.
                String fromUid = objectInfo.getString("from_uid");
                String toUid = objectInfo.getString("to_uid");
                String content = objectInfo.getString("content");
                String parameter = objectInfo.getString("parameter");
                String templet = objectInfo.getString("templet");
                long time = objectInfo.getLong("ctime");
                int readed = objectInfo.getInt("readed");
                String code = objectInfo.getString("code");
                String operation = objectInfo.getString("operation");
                item = new MessageItem(fromUid, toUid, content, parameter, templet, time, readed, code, operation);
                messageItems.add(item);
            }
            return messageItems;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messageItems;
    }
}
