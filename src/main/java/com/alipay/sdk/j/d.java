/*
 * Builds and shows modal alert dialogs with up to two buttons. Button roles depend on the platform
 * level, read once into a static flag, so the right-hand button is positive on API 11 and above
 * and negative below it.
 */
package com.alipay.sdk.j;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

public class d {
    /**
     * Evaluated once when the class loads, and both methods branch on it.
     */
    private static boolean a = Build.VERSION.SDK_INT >= 11;

    public static Dialog a(Context context, String title, String message, String buttonTextLeft, DialogInterface.OnClickListener listenerLeft, String buttonTextRight, DialogInterface.OnClickListener listenerRight) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Example: left "Cancel" and right "OK", each with a listener, give OK positive and Cancel
        // negative on API 21, but Cancel positive and OK negative on API 10.
        if (a) {
            //API 11 及以上交换正负按钮
            if (!TextUtils.isEmpty(buttonTextRight) && listenerRight != null) {
                builder.setPositiveButton(buttonTextRight, listenerRight);
            }

            // A button with empty or null text or no listener is left out, so the dialog may have
            // zero, one or two buttons.
            if (!TextUtils.isEmpty(buttonTextLeft) && listenerLeft != null) {
                builder.setNegativeButton(buttonTextLeft, listenerLeft);
            }
        } else {
            if (!TextUtils.isEmpty(buttonTextLeft) && listenerLeft != null) {
                builder.setPositiveButton(buttonTextLeft, listenerLeft);
            }

            if (!TextUtils.isEmpty(buttonTextRight) && listenerRight != null) {
                builder.setNegativeButton(buttonTextRight, listenerRight);
            }
        }

        builder.setTitle(title);//弹框的标题
        builder.setMessage(message);//弹框需要展示的数据
        Dialog dialog = builder.create();//创建Dialog对象
        // Outside touches do not dismiss it, and key events go to listener e.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new e());
        // The dialog is already visible when returned, and callers keep the reference to dismiss
        // it.
        dialog.show();//展示Dialog
        return dialog;
    }

    /**
     * Applies the same button placement as the public method but sets no title or message and
     * neither creates nor shows a dialog.
     */
    private static AlertDialog.Builder a(Context context, String buttonTextLeft, DialogInterface.OnClickListener listenerLeft, String buttonTextRight, DialogInterface.OnClickListener listenerRight) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (a) {
            if (!TextUtils.isEmpty(buttonTextRight) && listenerRight != null) {
                builder.setPositiveButton(buttonTextRight, listenerRight);
            }

            if (!TextUtils.isEmpty(buttonTextLeft) && listenerLeft != null) {
                builder.setNegativeButton(buttonTextLeft, listenerLeft);
            }
        } else {
            if (!TextUtils.isEmpty(buttonTextLeft) && listenerLeft != null) {
                builder.setPositiveButton(buttonTextLeft, listenerLeft);
            }

            if (!TextUtils.isEmpty(buttonTextRight) && listenerRight != null) {
                builder.setNegativeButton(buttonTextRight, listenerRight);
            }
        }

        return builder;
    }
}
