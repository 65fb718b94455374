/*
 * Shows the signed-in user's message list and keeps it in step with the server. After loading the
 * saved config it either sends the user to the login screen or starts LoadMessageThread behind a
 * progress dialog; pull-to-refresh starts it again from page 1. LoadMessageThread fetches and
 * parses the list off the main thread and hands it to handler, which installs a fresh adapter.
 * Click listeners write the ids of the chosen message into shared fields before starting
 * ReadMessageThread or DeleteMessageThread, which read them.
 */
package com.talberio.message;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talberio.loadandregister.LoadActivity;
import com.talberio.loadandregister.RegisterActivity;
import com.talberio.tools.HttpUtil;
import com.talberio.talberio.R;
import com.talberio.talberio.Xlist.XListView;

import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MessageFragment extends Fragment implements XListView.OnXListViewListener {
    List<MessageItem> messages;
    XListView listView;
    MessageAdapter adapter;
    int currentPage = 1;
    String userId, token;

    String fromUid,toUid,msgCode;//阅读信息时
    String deleteFromUid,deleteToUid;//删除信息时

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadConfig must run first, because checkLogin and the check below read userId, which is
        // null until it is set.
        loadConfig();
        checkLogin();
        listView = (XListView) getView().findViewById(R.id.message_list);
        listView.setXListViewListener(this);
        if (userId.length() > 0) {
            new LoadMessageThread().start();
            // The dialog is created after the thread starts, so the handler checks progressDialog
            // for null before dismissing it.
            progressDialog = ProgressDialog.show(getActivity(), "请稍等...", "获取数据中...", true);
            progressDialog.setCancelable(true);
        }
        //监听短按事件,进去详细信息页
        listView.setOnItemClickListener(new ItemClickListener(this));
        //监听长按事件
        listView.setOnItemLongClickListener(new ItemLongClickListener(this));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.message_fragment, null);
    }

    //检验是否登录
    public void checkLogin() {
        // An empty stored uid means no one is signed in.
        if (userId.length() < 1) {
            Intent intent = new Intent(getActivity(), LoadActivity.class);
            startActivity(intent);
        }
    }

    public void goToLogin() {
        Intent intent = new Intent(getActivity(), LoadActivity.class);
        startActivity(intent);
    }

    public void goToRegister() {
        Intent intent = new Intent(getActivity(), RegisterActivity.class);
        startActivity(intent);
    }


    private void loadConfig() {
        SharedPreferences sharedPreferences =
                getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        userId = sharedPreferences.getString("uid", "");
        token = sharedPreferences.getString("mtoken", "");
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the refresh fetch the first 20 messages again.
        currentPage = 1;
        new LoadMessageThread().start();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * 阅读信息时各户点击后调用的API以标读，标读之后再重新加载信息
     */
    public class ReadMessageThread extends Thread {
        @Override
        public void run() {
            super.run();
            String url = "http://www.site.example/apiv3.php?_c=UserApi&_a=msgReaded&from_uid="
                    + fromUid + "&to_uid=" + toUid + "&msg_code=" + msgCode;
            HttpUtil.get(url);
            // run() is called directly rather than start(), so the reload happens on this thread
            // only after the read request has returned.
            new LoadMessageThread().run();
        }
    }


    public class DeleteMessageThread extends Thread {

        @Override
        public void run() {
            super.run();
            // msgCode is shared with the read path; DeleteConfirmListener sets it just before
            // starting this thread.
            String url = "http://www.site.example/apiv3.php?_c=UserApi&_a=delUserMsg&from_uid="
                    + deleteFromUid + "&to_uid=" + deleteToUid + "&msg_code=" + msgCode;
            HttpUtil.get(url);
        }

    }


    ProgressDialog progressDialog = null;
    /**
     * 加载信息
     */
    public class LoadMessageThread extends Thread {
        @Override
        public void run() {
            super.run();
            SharedPreferences sharedPreferences =
                    getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
            // uid is read again from preferences rather than from userId, so a sign-in made after
            // the fragment loaded is picked up.
            String uid = sharedPreferences.getString("uid", "");
            String url = "http://www.site.example/apiv3.php?_c=Msg&_a=getMsgList&to_uid="
                    + uid + "&pagesize=20&currentpage=" + currentPage;
            String json = HttpUtil.get(url);
            // A non-empty reply is sent as message 1 with the parsed list; a null or empty reply
            // sends message 2, which shows a network error.
            if (json != null && !json.equals("")) {
                messages = MessageParser.parseMessages(json);
                Message message = handler.obtainMessage(1, messages);
                handler.sendMessage(message);
            }else {
                Message message = handler.obtainMessage(2, "");
                handler.sendMessage(message);
            }
        }
    }

    /**
     * Created with the fragment, so the handler runs its messages on the looper of the thread that
     * builds the fragment.
     */
    public Handler handler = new MessageHandler(this);
}
