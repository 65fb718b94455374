package com.talberio.loadandregister;

import android.content.Intent;
import android.widget.Toast;

import com.talberio.tools.JsonApiParser;

import java.util.Map;

/**
 * Receives the reply to the change-password POST on the main thread. A network failure and a reply
 * whose code is not "0" each show their own toast and leave the page open. Success returns to
 * LoadActivity, clearing the screens above it, and closes this one.
 */
class ChangePasswordCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final ChangePasswordActivity activity;
    ChangePasswordCallback(ChangePasswordActivity changePasswordActivity) { activity = changePasswordActivity;}

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        Toast.makeText(activity, "网络错误，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        // A reply that cannot be parsed yields null and is treated as failure.
        Map<?, ?> result = JsonApiParser.parseCodeMessage(responseInfo.result);
        if (result != null && "0".equals(result.get("code"))) {
            Toast.makeText(activity, "密码修改成功，请重新登录", Toast.LENGTH_SHORT).show();
            // 回到登录页面
            Intent intent = new Intent(activity, LoadActivity.class);
            // CLEAR_TOP finishes the activities above an existing LoadActivity in the task, so
            // Back cannot return to the recovery screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } else {
            Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
        }
    }
}
