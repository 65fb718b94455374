/*
 * Binds MessageItem objects to two row layouts and runs the background requests behind a row's
 * add-friend button. Items whose templet is "invitePlan" use the avatar-and-text layout; all
 * others use the layout with a button. getView fills shared fields (parts, uid, androidId,
 * lastRequestTime) that the two thread classes read later, and AddFriendClickListener fills
 * fromUid, toUid and msgCode just before starting those threads. Network work stays on the
 * threads, and the add-friend result reaches the UI through a main-looper Handler.
 */
package com.talberio.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.talberio.tools.HttpUtil;
import com.talberio.tools.JsonApiParser;
import com.talberio.talberio.R;
import com.talberio.talberio.Token.TokenParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    Context context;
    List<MessageItem> messages;
    /**
     * getViewTypeCount returns 2, so TYPE_INVITE and TYPE_NORMAL must stay within 0 and 1 for view
     * recycling to work.
     */
    final int typeCount = 2;
    final int TYPE_INVITE = 0;
    final int TYPE_NORMAL = 1;
    /**
     * Millisecond timestamp used as the query on avatar and token URLs.
     */
    long lastRequestTime;

    public MessageAdapter(Context context, List<MessageItem> messages) {
        super();
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_NORMAL;
        MessageItem info = messages.get(position);
        // getTemplet() must not be null, or this throws NullPointerException.
        if (info.getTemplet().equals("invitePlan"))
            type = TYPE_INVITE;
        else
            type = TYPE_NORMAL;
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return typeCount;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the MessageItem; the listeners read messages
        // directly instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ImageTextHolder {
        ImageView avatar;
        TextView title, content, time;
    }

    class ButtonHolder {
        ImageView avatar;
        TextView title, content, time;
        Button button;
    }
    /**
     * uid and androidId are filled by getView for normal rows and token by FriendTokenThread;
     * FriendTokenThread reads all of them when building its URLs.
     */
    String uid, androidId, token,appKey="YOUR_APP_KEY";
    long longTime;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Both holders are created on every call, but only the one matching type is used; with a
        // recycled view it is replaced by the tag.
        ImageTextHolder holder1 = new ImageTextHolder();
        ButtonHolder holder2 = new ButtonHolder();
        int type = getItemViewType(position);
        // A recycled view is assumed to carry the holder for this row's type, which holds because
        // the adapter reports the type for each position.
        if (convertView == null) {
            switch (type) {
                case TYPE_INVITE:
                    convertView = LayoutInflater.from(context).inflate(R.layout.message_list_item, null);
                    holder1.avatar = (ImageView) convertView.findViewById(R.id.message_item_image1);
                    holder1.title = (TextView) convertView.findViewById(R.id.message_item_title1);
                    holder1.content = (TextView) convertView.findViewById(R.id.message_item_content1);
                    holder1.time = (TextView) convertView.findViewById(R.id.message_item_time1);
                    convertView.setTag(holder1);
                    break;
                case TYPE_NORMAL:
                    convertView = LayoutInflater.from(context).inflate(R.layout.message_list_item1, null);
                    holder2.avatar = (ImageView) convertView.findViewById(R.id.message_item_image2);
                    holder2.title = (TextView) convertView.findViewById(R.id.message_item_title2);
                    holder2.content = (TextView) convertView.findViewById(R.id.message_item_content2);
                    holder2.time = (TextView) convertView.findViewById(R.id.message_item_time2);
                    holder2.button = (Button) convertView.findViewById(R.id.message_item_btn);
                    convertView.setTag(holder2);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_INVITE:
                    holder1 = (ImageTextHolder) convertView.getTag();
                    break;
                case TYPE_NORMAL:
                    holder2 = (ButtonHolder) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case TYPE_INVITE:
                String parameter1 = messages.get(position).getParameter();
                if (parameter1 != null && !parameter1.equals("")) {
                    // parameter holds colon-separated fields; for invite rows the second field is
                    // the title and the last one the avatar path, so "a:b:c" shows "b" and loads
                    // path "c".
                    parts = parameter1.split(":");

                } else {
                    // An empty parameter still yields one element, so parts[length-1] below stays
                    // in range.
                    parts = new String[] { "" };
                }
                holder1.title.setText(parts.length > 1 ? parts[1] : "");
                holder1.content.setText(messages.get(position).getContent());
               // readed 0 marks an unread message, drawn in fake bold and a darker grey.
               if (messages.get(position).getReaded()==0 ){
                   holder1.content.getPaint().setFakeBoldText(true);
                   holder1.content.setTextColor(0xff666666);// 布局中的颜色
               }else{
                   holder1.content.getPaint().setFakeBoldText(false);
                   holder1.content.setTextColor(context.getResources().getColor(R.color.graylight));

               }
                //格式化时间
                long time1 = messages.get(position).getTime();
                Date date1 = new Date(time1);
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM-dd");
                holder1.time.setText(simpleDateFormat1.format(date1));
                int length = parts.length;
                // The URL is built before lastRequestTime is updated, so it carries the time from
                // the previous bind, which is zero for the very first row.
                String url2 = "http://www.site.example/" + parts[length-1] + "?" + lastRequestTime;
                lastRequestTime = System.currentTimeMillis();
                BitmapUtils bitmapUtils2 = new BitmapUtils(context);
                bitmapUtils2.display(holder1.avatar, url2);
                break;
            case TYPE_NORMAL:
                String parameter2 = messages.get(position).getParameter();
                if (parameter2 != null && !parameter2.equals("")) {
                    parts = parameter2.split(":");
                } else {
                    parts = new String[] { "" };
                }
                // Normal rows take the title from the first field and the avatar path from the
                // last; for a parameter with no ':' both are the whole string.
                holder2.title.setText(parts[0]);
                holder2.content.setText(messages.get(position).getContent());
                if (messages.get(position).getReaded()==0 ){
                    holder2.content.getPaint().setFakeBoldText(true);
                } else {
                    holder2.content.getPaint().setFakeBoldText(false);
                }
                long time2 = messages.get(position).getTime();
                Date date2 = new Date(time2);
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM-dd");
                holder2.time.setText(simpleDateFormat2.format(date2));
                // androidId and uid are cached here because FriendTokenThread, started from this
                // row's button, builds its token request from them.
                androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                lastRequestTime = System.currentTimeMillis();
                SharedPreferences sharedPreferences =
                        context.getSharedPreferences("config", Context.MODE_PRIVATE);
                uid = sharedPreferences.getString("uid", "");
                // A new listener is attached on every bind, so a recycled button always refers to
                // its current position.
                holder2.button.setOnClickListener(new AddFriendClickListener(this,position));
                int length2 = parts.length;
                String url = "http://www.site.example/" + parts[length2-1] + "?" + lastRequestTime;
                lastRequestTime = System.currentTimeMillis();
                BitmapUtils bitmapUtils = new BitmapUtils(context);
                bitmapUtils.display(holder2.avatar, url);
                break;
        }
        return convertView;
    }
    String [] parts=new String[0];
    String fromUid, toUid, msgCode;

    /**
     * Fetches a token, then calls checkUserRelation for fromUid with type=1, and reports the
     * outcome as a toast. The requests run on this thread in sequence because the second URL needs
     * the parsed token.
     */
    public class FriendTokenThread extends Thread {
        @Override
        public void run() {
            super.run();
            String tokenUrl = "http://www.site.example/api.php?_c=Token&_a=getToken&dev_id=" + androidId +
                    "&appkey=" +appKey + "&t=" + lastRequestTime + "&uid=" + uid;
            String tokenJson = HttpUtil.get(tokenUrl);
            token =TokenParser.parseToken(tokenJson);
            String url = "http://www.site.example/apiv3.php?_c=UserApi&_a=checkUserRelation&" +
                    "token=" + token +"&t=" +lastRequestTime+
                    "&appkey=" +appKey + "&from_uid=" + fromUid+ "&type=1";
            final String reply = HttpUtil.get(url);
            // 服务器答复之后才在主线程提示结果
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    HashMap<String, String> result = reply == null ? null : JsonApiParser.parseCodeMessage(reply);
                    // Success requires a non-null reply whose parsed code equals "0"; a null reply
                    // or any other code shows the failure text.
                    boolean added = result != null && "0".equals(result.get("code"));
                    Toast.makeText(context, added ? "添加好友成功" : "添加好友失败，请重试", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Sends delUserMsg for the same fromUid, toUid and msgCode that AddFriendClickListener stored;
     * the reply is ignored.
     */
    public class DeleteFriendThread extends Thread {

        @Override
        public void run() {
            super.run();
            String url = "http://www.site.example/apiv3.php?_c=UserApi&_a=delUserMsg&from_uid="
                    + fromUid + "&to_uid=" + toUid + "&msg_code=" + msgCode;
            HttpUtil.get(url);
        }

    }


}
