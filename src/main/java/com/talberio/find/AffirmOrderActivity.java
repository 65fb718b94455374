/*
 * Shows a registration order for confirmation and starts payment for it. onCreate binds the views,
 * then fills them and the request URL from the launching Intent's extras, including a serialized
 * "tmap" map and its comma-separated "sort" list of extra fields, and then copies the shown texts
 * into fields. Tapping pay either hands the existing order number and payMap straight to
 * PayDemoActivity, or, while orderNum still holds the "1" placeholder, disables the button and
 * runs TokenThread, which fetches a token, creates the order number and completes requestUrl. The
 * worker threads never touch views: they post results to handler as message codes 1 to 3, and code
 * 4 on any exception.
 */
package com.talberio.find;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.pay.PayDemoActivity;
import com.talberio.tools.HttpUtil;
import com.talberio.talberio.MyApplicationforpayok;
import com.talberio.talberio.MyApplicationforpayokToiadd;
import com.talberio.talberio.R;
import com.talberio.talberio.Token.TokenParser;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AffirmOrderActivity extends Activity implements View.OnClickListener{

    /**
     * Launching Intent, kept by loadIntentData so that onClick and appendSortFields can read its
     * extras later; it is null until loadIntentData runs.
     */
    private Intent intent;
    private LinearLayout nameRow;
    private LinearLayout phoneRow;
    private LinearLayout emailRow;
    private LinearLayout ageRow;
    private LinearLayout companyRow;
    private LinearLayout departmentRow;
    private LinearLayout educationRow;
    private LinearLayout monthMoneyRow;
    private LinearLayout genderRow;

    private TextView backTitleText;

    private TextView nameText;
    private TextView phoneText;
    private TextView emailText;
    private TextView ageText;
    private TextView companyText;
    private TextView departmentText;
    private TextView educationText;
    private TextView monthMoneyText;
    private TextView genderText;

    private TextView titleText;
    private TextView ticketText;
    private TextView ticketNumText;
    private TextView ticketMoneyText;
    private TextView beginDateText;
    private TextView beginTimeText;
    private TextView endDateText;
    private TextView endTimeText;
    private String titleValue;
    private String ticketValue;
    private String ticketNumValue;
    private String ticketMoneyValue;
    private String beginDateValue;
    private String beginTime;
    private String endDate;
    private String endTime;
    private String token;

    TextView allMoneyText;//总钱

    Button payButton;

    /**
     * Built up in stages: name, email and phone in loadIntentData, then active_id, ticket_id and
     * sort_info from tmap, then order_num, t and appkey in TokenThread. ActiveJoinThread sends
     * whatever it holds at that moment.
     */
    String requestUrl="http://www.learnhub.example/apiv3.php?_c=PlanActive&_a=joinActive";
    private String appKey="YOUR_APP_KEY";
    /**
     * "1" is the placeholder for "no order yet". onClick and TokenThread both compare against it,
     * so a real order number must never equal "1".
     */
    String orderNum="1";
    /**
     * Order details passed to PayDemoActivity as the "mappay" extra, under the keys title, ticket,
     * ticketmoney, begindata, begintime, enddata and endtime.
     */
    HashMap<String,String> payMap=new HashMap<String,String>();
    private String userKey;
    /**
     * Comma-joined label:value pairs built by appendSortFields and then URL-encoded into
     * requestUrl.
     */
    private String sortInfo="";
    private HttpUtil httpHelper=new HttpUtil();//访问类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_affirm_order);
        // Order matters here: loadIntentData writes into the views bound here, and
        // saveDisplayedTexts runs last so it captures the filled-in texts rather than the layout's
        // defaults.
        bindViews();
        loadUserKey();
        loadIntentData();//调用对控件的显示赋值
        saveDisplayedTexts();//调用对显示的文字进行保存操作
    }

    /**
     * Copies the displayed order texts into string fields; the values are only meaningful after
     * loadIntentData has set the views.
     */
    private void saveDisplayedTexts(){
        titleValue=titleText.getText().toString();
        ticketValue=ticketText.getText().toString();
        ticketNumValue=ticketNumText.getText().toString();
        ticketMoneyValue=ticketMoneyText.getText().toString();
        beginDateValue=beginDateText.getText().toString();
        beginTime=beginTimeText.getText().toString();
        endDate=endDateText.getText().toString();
        endTime=endTimeText.getText().toString();
    }

    //将xml中的控件与代码中的空间进行绑定
    private void bindViews(){

        nameText=(TextView)findViewById(R.id.tvname_affirm);
        phoneText=(TextView)findViewById(R.id.tvphone_affirm);
        emailText=(TextView)findViewById(R.id.tvemail_affirm);
        ageText=(TextView)findViewById(R.id.tvage_affirm);
        companyText=(TextView)findViewById(R.id.tvcompany_affirm);
        departmentText=(TextView)findViewById(R.id.tvdepartment_affirm);
        educationText=(TextView)findViewById(R.id.tveducation_affirm);
        monthMoneyText=(TextView)findViewById(R.id.tvmonthmoney_affirm);
        genderText=(TextView)findViewById(R.id.tvgender_affirm);

        nameRow=(LinearLayout)findViewById(R.id.linearname_affirm);
        phoneRow=(LinearLayout)findViewById(R.id.linearphone_affirm);
        emailRow=(LinearLayout)findViewById(R.id.linearemail_affirm);
        ageRow=(LinearLayout)findViewById(R.id.linearage_affirm);
        companyRow=(LinearLayout)findViewById(R.id.linearcompany_affirm);
        departmentRow=(LinearLayout)findViewById(R.id.lineardepartment_affirm);
        educationRow=(LinearLayout)findViewById(R.id.lineareducation_affirm);
        monthMoneyRow=(LinearLayout)findViewById(R.id.linearmonthmoney_affirm);
        genderRow=(LinearLayout)findViewById(R.id.lineargender_affirm);

        titleText=(TextView)findViewById(R.id.title_affirm);
        ticketText=(TextView)findViewById(R.id.ticket_affirm);
        ticketNumText=(TextView)findViewById(R.id.ticketnum_affirm);
        ticketMoneyText=(TextView)findViewById(R.id.ticketmoney_affirm);
        beginTimeText=(TextView)findViewById(R.id.begintime_affirm);
        beginDateText=(TextView)findViewById(R.id.begindata_affirm);
        endTimeText=(TextView)findViewById(R.id.endtime_affirm);
        endDateText=(TextView)findViewById(R.id.enddata_affirm);
        allMoneyText=(TextView)findViewById(R.id.allmoney_affirm);

        backTitleText=(TextView)findViewById(R.id.back_title_affirmorder_activity);
        // The back text and the pay button share this activity's onClick, which tells them apart
        // by view id.
        backTitleText.setOnClickListener(this);

        payButton=(Button)findViewById(R.id.paybtn_affirmorder);
        payButton.setOnClickListener(this);

        //将此类加入MyApplication 进行管理
        MyApplicationforpayok.getInstance().addActivity(this);

        MyApplicationforpayokToiadd.getInstance().addActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_title_affirmorder_activity:
                finish();
                break;
            case R.id.paybtn_affirmorder:   //点击进行支付
                Toast.makeText(this,"请稍后",Toast.LENGTH_SHORT).show();
                //已有订单号时直接进入支付
                if(intent.getStringExtra("order_num")!=null){
                    // Restores the clickable button with its normal background, undoing the
                    // disabled look that the last branch sets.
                    payButton.setClickable(true);
                    payButton.setBackgroundResource(R.drawable.roundnessbutton);
                    Intent i_pay = new Intent(AffirmOrderActivity.this,PayDemoActivity.class);
                    i_pay.putExtra("order",orderNum);
                    i_pay.putExtra("mappay",payMap);
                    startActivity(i_pay);
                }else if(!orderNum.equals("1")){
                    payButton.setClickable(true);
                    payButton.setBackgroundResource(R.drawable.roundnessbutton);
                    Intent i_pay = new Intent(AffirmOrderActivity.this,PayDemoActivity.class);
                    i_pay.putExtra("order",orderNum);
                    i_pay.putExtra("mappay",payMap);
                    startActivity(i_pay);
                }else{
                    // Disables and greys the button so that repeated taps cannot start several
                    // TokenThreads while the request is running.
                    payButton.setClickable(false);
                    payButton.setBackgroundResource(R.drawable.roundnessbutton_outtime);
                    //当点击支付的时候才去访问网络，得到token与订单号
                    new TokenThread().start();
                }
                break;
        }
    }

    //对此activity中的数据进行加载
    public void loadIntentData(){
        //获得从前驱Avtivity传过来的数据
        intent=getIntent();
        //已有订单号时直接使用
        if(intent.getStringExtra("order_num")!=null){
            // An order number passed in replaces the "1" placeholder, so TokenThread will not
            // generate a new one.
            orderNum=intent.getStringExtra("order_num");
        }
        //将传递过来的值赋值给显示控件
        nameText.setText(intent.getStringExtra("nname"));
        phoneText.setText(intent.getStringExtra("nphone"));
        emailText.setText(intent.getStringExtra("nemail"));
        //将上面的空间赋值编码后填入请求链接
        requestUrl+="&name="+encode(intent.getStringExtra("nname"));
        // Each value goes through encode, and URLEncoder does not accept null, so the nname,
        // nemail and nphone extras must be present.
        requestUrl+="&email="+encode(intent.getStringExtra("nemail"));
        requestUrl+="&phone_num="+encode(intent.getStringExtra("nphone"));
       // Everything below depends on the "tmap" extra. Without it, the ticket views, the payMap
       // dates and the id and sort_info parameters all stay unset.
       if(intent.getSerializableExtra("tmap")!=null){
           //将打包过来的其余数据进行打开并一一存入后面将要使用的变量中
           payMap.put("title",((HashMap<String,String>)intent.getSerializableExtra("tmap")).get("title"));
           // The ticket name is read from tmap's "name" key but stored in payMap under "ticket".
           payMap.put("ticket",((HashMap<String,String>)intent.getSerializableExtra("tmap")).get("name"));
           payMap.put("ticketmoney",((HashMap<String,String>)intent.getSerializableExtra("tmap")).get("price"));

           titleText.setText(((HashMap<String, String>) intent.getSerializableExtra("tmap")).get("title"));
           ticketText.setText(((HashMap<String, String>) intent.getSerializableExtra("tmap")).get("name"));
           ticketMoneyText.setText(((HashMap<String, String>) intent.getSerializableExtra("tmap")).get("price"));
           // The total shown is the single ticket price; no quantity is applied to it.
           allMoneyText.setText(((HashMap<String, String>) intent.getSerializableExtra("tmap")).get("price"));
           //对时间进行拆分操作，将日期与时间拆开放入不同的位置
           String[]begintem=((HashMap<String, String>) intent.getSerializableExtra("tmap")).get("order_sdate").split("\\ ");
           // order_sdate is split on a single space into a date part and a time part, so "A B"
           // gives "A" and "B". A value without a space has no element 1, and indexing it throws
           // ArrayIndexOutOfBoundsException.
           beginDateText.setText(begintem[0]);
           beginTimeText.setText(begintem[1]);
           payMap.put("begindata",begintem[0]);
           payMap.put("begintime",begintem[1]);

           String[]endtem=((HashMap<String, String>) intent.getSerializableExtra("tmap")).get("order_edate").split("\\ ");
           endDateText.setText(endtem[0]);
           endTimeText.setText(endtem[1]);
           payMap.put("enddata",endtem[0]);
           payMap.put("endtime",endtem[1]);

           //将一些重要的id参数组装到requestUrl中以备使用
           requestUrl += "&active_id=" + ((HashMap<String, String>) intent.getSerializableExtra("tmap")).get("activeid");
           requestUrl += "&ticket_id=" + ((HashMap<String, String>) intent.getSerializableExtra("tmap")).get("id");

            // sort_info is appended last, after the two ids.
            appendSortFields(intent.getSerializableExtra("tmap"));
        }
    }

    /*SortInfo作用：用于展示需要报名时需填写的资料，其中只包括显示除年龄性别公司等相关内容，
    用户需要必填的则在最前面都已经全部赋值，不在需要用户进行输入，例如报名表中的姓名，电话、邮箱。
     */
    private void appendSortFields(Serializable serializableExtra) {
        // tmap must contain "sort". Splitting on "," gives one field label per entry, and labels
        // are compared exactly, so a space next to a comma prevents a match. Entries other than
        // the six labels checked below are only logged.
        String[]sortthem=((HashMap<String, String>)serializableExtra).get("sort").split(",");
        int count= sortthem.length;
        for (int i=0;i<count;i++){
            //探索此类字段需要显示到到前端
            String field=sortthem[i];
            Log.v("0521","affirmorderActivity中得到的传过来的项为"+field);
            // Each recognised label shows its row, fills it from the matching n-prefixed extra,
            // and adds label:value to sortInfo, followed by a comma unless it is the list's last
            // entry. For sort "年龄,性别" with nage "30" and ngender "M", sortInfo becomes
            // "年龄:30,性别:M".
            if(field.equals("年龄")){
                ageRow.setVisibility(View.VISIBLE);
                ageText.setText(intent.getStringExtra("nage"));
                //更新sortinfo
                if(sortthem.length-1==i){
                    sortInfo+="年龄:"+intent.getStringExtra("nage");
                }else{
                    sortInfo+="年龄:"+intent.getStringExtra("nage")+",";
                }
            }
            if(field.equals("公司")){
                companyRow.setVisibility(View.VISIBLE);
                companyText.setText(intent.getStringExtra("ncompany"));
                //更新sortinfo
                if(sortthem.length-1==i){
                    sortInfo+="公司:"+intent.getStringExtra("ncompany");
                }else{
                    sortInfo+="公司:"+intent.getStringExtra("ncompany")+",";
                }
            }
            if(field.equals("部门")){
                departmentRow.setVisibility(View.VISIBLE);
                departmentText.setText(intent.getStringExtra("ndepartment"));
                //更新sortinfo
                if(sortthem.length-1==i){
                    sortInfo+="部门:"+intent.getStringExtra("ndepartment");
                }else{
                    sortInfo+="部门:"+intent.getStringExtra("ndepartment")+",";
                }
            }
            if(field.equals("学历")){
                educationRow.setVisibility(View.VISIBLE);
                educationText.setText(intent.getStringExtra("neducation"));
                //更新sortinfo
                if(sortthem.length-1==i){
                    sortInfo+="学历:"+intent.getStringExtra("neducation");
                }else{
                    sortInfo+="学历:"+intent.getStringExtra("neducation")+",";
                }
            }
            if(field.equals("月收入")){
                monthMoneyRow.setVisibility(View.VISIBLE);
                monthMoneyText.setText(intent.getStringExtra("nmonthmoney"));
                //更新sortinfo
                if(sortthem.length-1==i){
                    sortInfo+="月收入:"+intent.getStringExtra("nmonthmoney");
                }else{
                    sortInfo+="月收入:"+intent.getStringExtra("nmonthmoney")+",";
                }
            }
            if(field.equals("性别")){
                genderRow.setVisibility(View.VISIBLE);
                genderText.setText(intent.getStringExtra("ngender"));
                //更新sortinfo
                if(sortthem.length-1==i){
                    sortInfo+="性别:"+intent.getStringExtra("ngender");
                }else{
                    sortInfo+="性别:"+intent.getStringExtra("ngender")+",";
                }
            }
        }
        // Encoded so that the commas and colons inside sortInfo stay within a single parameter
        // value.
        requestUrl += "&sort_info=" + encode(sortInfo);
    }

    //获取当前时间的格式
    public static String currentTimestamp() {
        Date d = new java.util.Date();
        // Local time with one space between the date and the time; OrderUpdateThread relies on
        // that space when it splits the result.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(d);
    }

    //请求参数值按UTF-8进行URL编码，空格、&、+等不会破坏请求
    private static String encode(String value) {
        // The platform always supports UTF-8, so the checked exception is not expected; it is
        // rethrown unchecked rather than swallowed.
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    //获得用户id
    private void loadUserKey(){
        SharedPreferences ps = getSharedPreferences("config", Context.MODE_PRIVATE); //读取登录uid
        String uid = ps.getString("uid", "");
        // userKey is the stored uid with a leading underscore, so uid "42" gives "_42".
        userKey="_"+uid;
    }
    //后台访问
    public class TokenThread extends Thread{
        @Override
        public void run() {
            super.run();
            //请求token，并把订单参数加入请求链接
            String dev_id = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // One timestamp feeds the token request, the generated order number and the t
            // parameter, so all three carry the same value.
            Long time=System.currentTimeMillis();
            SharedPreferences ps = getSharedPreferences("config", Context.MODE_PRIVATE); //读取登录uid
            String uid = ps.getString("uid", "");
            try {
                String url="http://www.learnhub.example/api.php?_c=Token&_a=getToken&dev_id="+dev_id+"&appkey="+appKey+"&t="+time+"&uid="+uid;
                String responseInfo=HttpUtil.request(url);
                // The order number is generated only after the token request returns without
                // throwing, and only over the placeholder. Time 123 with uid "7" gives "MA1237".
                if(orderNum.equals("1")){
                    orderNum="MA" + time + uid;
                    Log.v("0526","ordernum的值为"+orderNum);
                }
                token= TokenParser.parse(responseInfo);
                requestUrl += "&order_num=" + orderNum;
                requestUrl += "&t=" + time;
                requestUrl += "&appkey=" + appKey;

                // Message 1 carries the parsed token to handler on the main thread; any exception
                // above posts code 4 with an empty string instead.
                Message msg=handler.obtainMessage(1,token);
                handler.sendMessage(msg);
            } catch (Exception e) {
                Message msg=handler.obtainMessage(4,"");
                handler.sendMessage(msg);
            }
        }
    }
    //后台访问
    public class OrderUpdateThread extends Thread{
        @Override
        public void run() {
            super.run();
            //向后台提交数据
            String[] times=AffirmOrderActivity.currentTimestamp().split("\\ ");
            // The space between date and time is replaced with %20 by hand, because this URL does
            // not go through encode.
            String order_time=times[0]+"%20"+times[1];
            try {
                // Sends orderNum as it stands; until TokenThread runs or an order_num extra
                // arrives, it is still the "1" placeholder.
                String url="http://www.learnhub.example/apiv3.php?_c=PlanActive&_a=upOrder" +
                        "&price=0" +
                        "&order_num=" + orderNum +
                        "&utime=" + order_time;
                String responseText = HttpUtil.request(url);
                Message msg = handler.obtainMessage(3,responseText);
                handler.sendMessage(msg);
            } catch (Exception e) {
                Message msg=handler.obtainMessage(4,"");
                handler.sendMessage(msg);
            }
        }
    }
    //提交报名数据到后台
    public class ActiveJoinThread extends Thread{
        @Override
        public void run() {
            super.run();
            try {
                // Sends the accumulated requestUrl, whose parameters are complete only after both
                // loadIntentData and TokenThread have appended theirs; the response is posted as
                // message 2.
                String responseText = HttpUtil.request(requestUrl);
                Log.v("0526","传到后台的数据为"+requestUrl);
                Log.v("0526","affirmOrderActivity与后台交互后返回的结果为"+responseText.toString());
                Message msg = handler.obtainMessage(2,responseText);
                handler.sendMessage(msg);
            } catch (Exception e) {
                Message msg=handler.obtainMessage(4,"");
                handler.sendMessage(msg);
            }
        }
    }
     //定义handler用于更新UI，实现线程消息传输
    public Handler handler=new AffirmOrderHandler(this);

    //收集参数
    final void collectOrderParams(){
        // Reads the displayed texts, trimmed, and overwrites the same three payMap keys that
        // loadIntentData filled from tmap.
        final String title=titleText.getText().toString().trim();//大标题如《罗辑思维》
        final String ticket= ticketText.getText().toString().trim();//票种名
        final String ticketmoney=ticketMoneyText.getText().toString().trim();
        Log.v("0624","ordernum="+orderNum);

        payMap.put("title",title);
        payMap.put("ticket",ticket);
        payMap.put("ticketmoney",ticketmoney);
    }

}
