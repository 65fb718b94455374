/*
 * Opens InfoActivity for a tapped message and starts marking it read; the ids are stored on the
 * fragment because ReadMessageThread reads them from there.
 */
package com.talberio.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talberio.find.InfoActivity;

class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final MessageFragment fragment;

    ItemClickListener(MessageFragment messagefragment)
    {
        super();
        fragment = messagefragment;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Row positions are one ahead of messages indexes, so position - 1 selects the tapped
        // message.
        String infoForHttp = fragment.messages.get(position - 1).getParameter();
        String [] infos = infoForHttp.split(":");
        // With an empty parameter nothing happens; otherwise only the text before the first ':' is
        // sent as listforhttp.
        if (infoForHttp.length() > 0) {
            Intent goToInfo = new Intent(fragment.getActivity(), InfoActivity.class);
            fragment.fromUid = fragment.messages.get(position - 1).getFromUid();
            fragment.toUid = fragment.messages.get(position - 1).getToUid();
            fragment.msgCode = fragment.messages.get(position - 1).getCode();
            goToInfo.putExtra("listforhttp", infos[0]);
            goToInfo.putExtra("f_id", fragment.fromUid);
            goToInfo.putExtra("t_id", fragment.toUid);
            goToInfo.putExtra("code", fragment.msgCode);
            fragment.startActivity(goToInfo);
            //单击后标读，然后刷新页面
            fragment.new ReadMessageThread().start();
            // This redraw runs before the read request finishes; the reload inside
            // ReadMessageThread brings in the new read state later.
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
