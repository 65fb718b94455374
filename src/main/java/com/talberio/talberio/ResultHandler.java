/*
 * Main-thread side of NewAActivity's worker threads. It reads msg.what to pick an action: 1 stores
 * the fetched token, 2 checks a collect response, and 3 shows msg.obj as a toast. Collect counts
 * as a success only when the parsed map's "code" equals "0". Any other outcome, including a null
 * or unparsable response, re-enables the collect button.
 */
package com.talberio.talberio;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talberio.tools.JsonApiParser;

import java.util.HashMap;

/**
 * Handler，处理获取的返回数据
 */
class ResultHandler extends Handler {

    final NewAActivity activity;

    ResultHandler(NewAActivity activity) {
        this.activity = activity;
    }

    @Override
    /**
     * 获得消息队列里面的线程发送的状态信息，并进行处理。
     */
    public void handleMessage(Message msg) {
        // 此处可根据生成线程时的第一个参数进行条件判断，从而让handler对消息进行分类处理
        super.handleMessage(msg);
        if (msg.what == 1) {
            // 处理获得到的token
            activity.token = (String) msg.obj;
        } else if (msg.what == 2) {
            // 处理收藏返回的结果
            String collectResult = (String) msg.obj;
            // A null response skips parsing and goes straight to the failure branch.
            HashMap<String, String> result = collectResult == null ? null
                    : JsonApiParser.parseCodeMessage(collectResult);
            // Comparing with "0".equals(...) is null-safe, so a map missing "code" also counts as
            // a failure.
            if (result != null && "0".equals(result.get("code"))) {
                Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
            } else {
                // 收藏失败时（如token还没取到）允许再次收藏
                activity.canCollect = true;
                Toast.makeText(activity, "收藏失败", Toast.LENGTH_SHORT).show();
            }
        } else if (msg.what == 3) {
            String message = (String) msg.obj;
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }

    }
}
