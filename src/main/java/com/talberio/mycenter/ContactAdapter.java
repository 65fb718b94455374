/*
 * Backs a ListView of phone contacts stored as FriendInfo rows and lets the user send friend
 * requests. Rows appear only after setContacts, which stores the full list and a copy; getCount,
 * getItem and getView read that copy, and setFilter rebuilds it by name or pinyin match. Each
 * row's button gets a ContactClickListener, which writes the request parameters into the adapter's
 * shared fields and starts an AddRelationThread. The thread copies those fields, fetches a token,
 * calls the add-relation endpoint and posts the reply to handler, whose ContactHandler shows it as
 * a toast.
 */
package com.talberio.mycenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.talberio.tools.HttpUtil;
import com.talberio.tools.PinyinUtils;
import com.talberio.talberio.R;
import com.talberio.talberio.Token.TokenParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactAdapter extends BaseAdapter{

	 Context context;
	 
	 /**
	  * Receives what 1 from AddRelationThread so that the toast is shown by ContactHandler rather
	  * than on the worker thread.
	  */
	 public Handler handler = new ContactHandler(this);
	 
	 /**
	  * The full list is set by setContacts, and filteredContacts is a separate copy that filtering
	  * clears and refills. Filtering therefore never changes this list.
	  */
	 ArrayList<FriendInfo> allContacts;
	 ArrayList<FriendInfo> filteredContacts;
	
	//刷新token需要的参数
	 String token;
	 /**
	  * ContactClickListener writes these request parameters just before it starts each
	  * AddRelationThread, and getView also overwrites timestamp for every row it binds.
	  */
	 String devId;
	 long timestamp;
	 String uid;
	 String targetUid;
	 String appKey = "YOUR_APP_KEY";
	 int selectedIndex = 1;
	 
	 //加好友返回的消息
	 String resultMessage;
	 
	 Button addButton;
	 List<FriendInfo> contacts;
	 
	/**
	 * Only the context is kept, so getCount returns 0 until setContacts supplies the list.
	 */
	public ContactAdapter(Context context,ArrayList<FriendInfo> friends){
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return filteredContacts==null?0:filteredContacts.size();
	}

	@Override
	public Object getItem(int position) {
		return filteredContacts!=null?filteredContacts.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so the adapter offers no per-row ids.
		return 0;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// This holder is replaced by the view's tag two steps later. On a fresh view it is the
		// same object, and on a recycled view the earlier holder is reused.
		ViewHolder viewHolder = new ViewHolder();
	    TextView nameView;
	    Button button;
	    ImageView avatarView;
		  if(convertView==null){
	    	    convertView = LayoutInflater.from(context).inflate(R.layout.tongxunlu_item, null);
	    	    viewHolder.nameView = (TextView) convertView.findViewById(R.id.txl_item_nick);
	    	    viewHolder.button = (Button) convertView.findViewById(R.id.txl_item_btn);
	    	    // addButton ends up pointing at the button of the most recently inflated row.
	    	    addButton = (Button) convertView.findViewById(R.id.txl_item_btn);
	    	    viewHolder.avatarView = (ImageView)convertView.findViewById(R.id.item_img);
	    	    convertView.setTag(viewHolder);
	    	}
	    	viewHolder = (ViewHolder)convertView.getTag();
	    	
	    	//已是好友的联系人，按钮置灰且不可点击
	    	if(filteredContacts.get(position).getRelation().equals("1")){
	    		viewHolder.button.setText("");
	    		viewHolder.button.setClickable(false);
	    		viewHolder.button.setBackgroundColor(context.getResources().getColor(R.color.graylight));
	    	}else{
	    		//复用的行可能曾被置灰，非好友时恢复可添加的按钮
	    		viewHolder.button.setText("添加");
	    		viewHolder.button.setClickable(true);
	    		viewHolder.button.setBackgroundColor(context.getResources().getColor(R.color.blue));
	    	}
	    	
	    	nameView = viewHolder.nameView;
	    	button = viewHolder.button;
	    	avatarView = viewHolder.avatarView;
	    	nameView.setText(filteredContacts.get(position).getPhoneName());
	    	// A click resets timestamp before its thread copies it, because both run on the UI
	    	// thread, so this per-row overwrite does not reach a request already started.
	    	timestamp = System.currentTimeMillis();
	    	//防止缓存，每次访问在图片地址后附加当前时间
			String imgUrl = ""+filteredContacts.get(position).getHeaderImg()+"?"+timestamp;
	    	new BitmapUtils(context).display(avatarView, imgUrl);
	    	
	    	//点击按钮进行添加好友的操作
    		button.setOnClickListener(new ContactClickListener(this, position));
	    return convertView;
	}
	
	@SuppressLint("ResourceAsColor")
	public void disableButton(View v){
		TextView textView = (TextView)v;
		textView.setText("");
		textView.setClickable(false);
		textView.setBackgroundColor(context.getResources().getColor(R.color.graylight));
	}
	
	/**
	 * Per-row view references, stored as the row view's tag so that a recycled row skips
	 * findViewById.
	 */
	class ViewHolder{
		TextView nameView;
		Button button;
		ImageView avatarView;
	}
	
	/**
     * Set the list of contacts in adapter.
     */
    public void setContacts(ArrayList<FriendInfo> friends) {
    	// The caller's list is kept by reference, and a shallow clone is shown. Filtering can then
    	// clear and refill the shown list without touching the source, while the FriendInfo
    	// objects stay shared.
    	allContacts = friends;
    	filteredContacts = (ArrayList<FriendInfo>) allContacts.clone();
        notifyDataSetInvalidated();
    }
	
    public void setFilter(String fragment) {
        // Both branches read allContacts, so setContacts must have run first. A null fragment
        // restores a fresh copy of the full list.
        if (fragment != null && fragment != "") {
            filterContacts(fragment);
        } else {
            filteredContacts = (ArrayList<FriendInfo>) allContacts.clone();
        }
        notifyDataSetInvalidated();
    }
    
    private void filterContacts(String fragment) {
        // The shown list is cleared in place and then refilled in allContacts order. A contact is
        // kept if its name contains the fragment exactly as typed, or if its pinyin contains the
        // lower-cased fragment. For example, typing "ZH" fails a case-sensitive name test but is
        // compared as "zh" against the pinyin.
        filteredContacts.clear();
        int count = allContacts.size();

        for (int i = 0; i < count; i++) {
        	FriendInfo contact = allContacts.get(i);
        	//名字或名字的拼音包含关键字时加入结果
        	if(contact.getPhoneName().contains(fragment)){
        		filteredContacts.add(contact);
        	}else if(PinyinUtils.toPinyin(contact.getPhoneName()).contains(fragment.toLowerCase())){
        		filteredContacts.add(contact);
        	}
        }
    }
    
    /**
     * Returns the top-level "message" string. If the text is not JSON or has no such key, the
     * exception is only printed and null is returned.
     */
    public String parseMessage(String jsonString){
    	String message = null;
    	try {
			JSONObject jsonObject = new JSONObject(jsonString);
			message = jsonObject.getString("message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return message;
    }
    class AddRelationThread extends Thread{
		//创建线程时（点击时）的参数，之后的点击和列表刷新不再影响本次请求
		final String devId = ContactAdapter.this.devId, uid = ContactAdapter.this.uid, targetUid = ContactAdapter.this.targetUid;
		final long timestamp = ContactAdapter.this.timestamp;

		@Override
		public void run() {
			// Both blocking HTTP calls run here, off the UI thread and in order. The token request
			// must finish first because its result goes into the add-relation URL.
			super.run();

	    	//获取最新的token
			String tokenUrl = "http://www.eduapp.example/api.php?_c=Token&_a=getToken&dev_id="+devId+"&appkey=YOUR_APP_KEY&t="+timestamp+"&uid="+uid;
			String tokenString = HttpUtil.get(tokenUrl);
			token = TokenParser.parse(tokenString);    	
			
			//添加好友
			
			String contactUrl = "http://www.eduapp.example/apiv3.php?_c=UserApi&_a=addUserRelation&token="+token+""+timestamp+"&appkey=YOUR_APP_KEY&uid="+targetUid;
			String response = HttpUtil.get(contactUrl);
			// resultMessage is set on this worker thread and is also sent as msg.obj with what 1.
			// ContactHandler reads the field, not obj, when it shows the toast.
			resultMessage = parseMessage(response);
			Message msg = handler.obtainMessage(1, resultMessage);
			handler.sendMessage(msg);
		}
    }
    
}
