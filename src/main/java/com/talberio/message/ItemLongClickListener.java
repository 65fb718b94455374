/*
 * Asks for confirmation before a long-pressed message is deleted, handing the row position to
 * DeleteConfirmListener.
 */
package com.talberio.message;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {

    final MessageFragment fragment;

    ItemLongClickListener(MessageFragment messagefragment)
    {
        super();
        fragment = messagefragment;
    }

    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        (new AlertDialog.Builder(fragment.getActivity())).setTitle("删除消息").
                setMessage("是否删除该条消息").
                setPositiveButton("确定", new DeleteConfirmListener(this,position)).setNegativeButton("取消", new DeleteCancelListener(this)).show();
        // Returning true consumes the long press, so no item click is also delivered for it.
        return true;
    }
}
