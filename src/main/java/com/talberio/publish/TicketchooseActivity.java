/*
 * Lets the user edit up to five ticket or fee rows for an event and hands the enabled rows back to
 * the calling screen as a list of string maps. onCreate runs init to look up and wire the views,
 * then initCreateData to read presets and an optional saved ticket from the launch intent, then
 * doInitialTextChange to fill the fields. That order matters because the last step writes into
 * views that init finds. Every tap lands in onClick, which flips per-row flags and styles. Only
 * row 1's finish button validates, rebuilds ticketList through collectTickets and returns it with
 * setResult.
 */
package com.talberio.publish;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talberio.message.DateTimeDialog;
import com.talberio.talberio.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * View fields ending in a digit from 1 to 5 belong to the ticket row with that number, and
 * onClick, collectTickets and doInitialTextChange repeat the same steps for each row. Row 1 is the
 * only row that is validated and the only one returned with a ticket id. Rows 2 to 5 keep the date
 * and the hour in separate fields.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TicketchooseActivity extends Activity implements OnClickListener{

	//收费编辑页面
	EditText peopleCountInput1,beginDateInput1,endDateInput1,ticketNameInput1,ticketPriceInput1,ticketInfoInput1;
	EditText peopleCountInput2,beginDateInput2,endDateInput2,ticketNameInput2,ticketPriceInput2,ticketInfoInput2;
	EditText peopleCountInput3,beginDateInput3,endDateInput3,ticketNameInput3,ticketPriceInput3,ticketInfoInput3;
	EditText peopleCountInput4,beginDateInput4,endDateInput4,ticketNameInput4,ticketPriceInput4,ticketInfoInput4;
	EditText peopleCountInput5,beginDateInput5,endDateInput5,ticketNameInput5,ticketPriceInput5,ticketInfoInput5;
	/**
	 * init assigns hour fields only for rows 2 to 5, so beginHourInput1 and endHourInput1 stay
	 * null. Row 1's date fields hold the time themselves.
	 */
	EditText beginHourInput1,beginHourInput2,beginHourInput3,beginHourInput4,beginHourInput5,endHourInput1,endHourInput2,endHourInput3,endHourInput4,endHourInput5;
	WiperSwitch optionSwitch1,optionSwitch2,optionSwitch3,optionSwitch4,optionSwitch5;
	TextView spareLabel;
	View spareView;
	TextView ticketInfoText1,ticketInfoText2,ticketInfoText3,ticketInfoText4,ticketInfoText5;
	TextView ticketPrice1,ticketPrice2,ticketPrice3,ticketPrice4,ticketPrice5;
	TextView ticketName1,ticketName2,ticketName3,ticketName4,ticketName5;
	LinearLayout openPanelButton1,openPanelButton2,openPanelButton3,openPanelButton4,openPanelButton5;
	LinearLayout ticketInfoPanel1,ticketInfoPanel2,ticketInfoPanel3,ticketInfoPanel4,ticketInfoPanel5;
	TextView finishButton1,finishButton2,finishButton3,finishButton4,finishButton5;
	TextView addTicketButton1,addTicketButton2,addTicketButton3,addTicketButton4,addTicketButton5;
	TextView rightLine1,rightLine2,rightLine3,rightLine4,rightLine5;
	TextView leftLine1,leftLine2,leftLine3,leftLine4,leftLine5;
	TextView priceUnit1,priceUnit2,priceUnit3,priceUnit4,priceUnit5;
	LinearLayout ticketRow1,ticketRow2,ticketRow3,ticketRow4,ticketRow5;
	ImageView ticketCheckIcon1,ticketCheckIcon2,ticketCheckIcon3,ticketCheckIcon4,ticketCheckIcon5;

	Intent launchIntent;
	/**
	 * Read from launch intent extras in initCreateData. Each is null when its extra is absent, and
	 * doInitialTextChange then leaves the matching fields as laid out.
	 */
	String presetPeopleCount,presetBeginDate,presetEndDate,presetBeginHour,presetEndHour;
	private String spareText1,spareText2;
	/**
	 * Row 1's saved start and end strings from the "tinfo" map, cut to minutes by trimSeconds
	 * before they are shown.
	 */
	String savedBeginTime,savedEndTime;
	private RelativeLayout backLayout;
	private Button auditToggleButton;
	/**
	 * Whether each row's ticket needs approval; collectTickets writes it as "1" or "0" under
	 * is_audit. In the click handling here, only auditRequired1 is flipped, through
	 * auditToggleButton.
	 */
	Boolean auditRequired1 = false,auditRequired2 = false,auditRequired3 = false,auditRequired4 = false,auditRequired5 = false;

	/**
	 * Row 1's signup start and end in whole seconds, set by computeSignupTimestamps and compared
	 * on the finish tap; equal values are accepted.
	 */
	private int beginTimestamp,endTimestamp;
	/**
	 * The "pid" of a ticket passed in for editing. Only row 1's map carries it back, and it stays
	 * null for a new ticket.
	 */
	String ticketId = null;

	/**
	 * A row's map is sent back only while its flag is true. Row 1 starts included and rows 2 to 5
	 * start excluded. Rows 3 to 5 are switched on when the previous row's add button reveals them,
	 * and after that a tap on a row toggles its flag.
	 */
	Boolean ticketEnabled1 = true,ticketEnabled2 = false,ticketEnabled3 = false,
			ticketEnabled4 = false,ticketEnabled5 = false;
	/**
	 * Cleared and rebuilt on each row 1 finish tap, then passed back under the "lticket" extra.
	 */
	List<HashMap<String,String>> ticketList = new ArrayList<HashMap<String,String>>();
	/**
	 * The ticket map from the "tinfo" extra. It starts empty, so doInitialTextChange skips the
	 * restore step when no ticket was passed in.
	 */
	HashMap<String,String> savedTicket = new HashMap<String,String>();
	TextWatcher priceWatcher = new PriceTextWatcher(this); 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);   
		setContentView(R.layout.activity_ticketchoose_);
		

		init();
		initCreateData();
		doInitialTextChange();
    }
	
	

	
	@Override	
	 public void onClick(View v) {
		// Each case matches a view id registered in init; ids not listed fall to default and are
		// ignored.
		switch(v.getId()){
		//收费编辑页面
		case R.id.back_ticketchoose:
	    	finish();
	    	break;
		// Tapping the row text toggles ticketEnabled1 and swaps the whole row's look. When the
		// flag ends up false, the row gets the changed background, an orange price, dark text,
		// light grey lines and the blue check. When it ends up true, everything turns white and
		// the white check is shown. Cases ck2 to ck5 repeat this for their rows.
		case R.id.ck1:
			if (ticketEnabled1) {
			ticketRow1.setBackgroundResource(R.drawable.round_ticket_choose_changed);
			ticketPrice1.setTextColor(Color.rgb(255, 120, 0));
			ticketName1.setTextColor(Color.rgb(51, 51, 51));
			priceUnit1.setTextColor(Color.rgb(51, 51, 51));
			leftLine1.setBackgroundColor(Color.rgb(238, 238, 238));
			ticketInfoText1.setTextColor(Color.rgb(51, 51, 51));
			rightLine1.setBackgroundColor(Color.rgb(238, 238, 238));
			ticketCheckIcon1.setImageResource(R.drawable.set_blue);
			ticketEnabled1 = false;
			}
			else  if (!ticketEnabled1) {
			ticketRow1.setBackgroundResource(R.drawable.round_ticket_choose);
			ticketPrice1.setTextColor(Color.rgb(255, 255, 255));
			ticketName1.setTextColor(Color.rgb(255, 255, 255));
			priceUnit1.setTextColor(Color.rgb(255, 255, 255));
			leftLine1.setBackgroundColor(Color.rgb(255, 255, 255));
			ticketInfoText1.setTextColor(Color.rgb(255, 255, 255));
			rightLine1.setBackgroundColor(Color.rgb(255, 255, 255));
			ticketCheckIcon1.setImageResource(R.drawable.set_white);
			ticketEnabled1 = true;
			}
			
			break;
		// Opening a panel only makes it visible. Row 1's panel is not hidden by its finish button,
		// which instead closes the screen once every check passes.
		case R.id.set_ticketchoose1:
			ticketInfoPanel1.setVisibility(View.VISIBLE);
			break;
		// init makes row 1's date fields unfocusable and registers this listener, so a tap opens a
		// DateTimeDialog given that field rather than a keyboard.
		case R.id.begintime_activity_ticketchoose1:
			DateTimeDialog beginDialog=new DateTimeDialog(this, null);
			beginDialog.showDialog(beginDateInput1);
			break;
		case R.id.endtime_activity_ticketchoose1:
			DateTimeDialog endDialog=new DateTimeDialog(this, null);
			endDialog.showDialog(endDateInput1);
			break;
		// Flips row 1's approval flag and shows the matching tuoyuan background.
		// doInitialTextChange sets the same button and flag from the saved is_audit value.
		case R.id.ticketchoose_switch1:
			if(auditRequired1==false){
				auditToggleButton.setBackgroundResource(R.drawable.tuoyuan_yes);
				auditRequired1 = true;
				}
			else if(auditRequired1==true){
				auditToggleButton.setBackgroundResource(R.drawable.tuoyuan_no);
				auditRequired1 = false;
				}
			break;
		// Row 1's labels are refreshed from its inputs before validation, so they show the new
		// values even when a check fails and the page stays open.
		case R.id.set_finishticket1:
			ticketName1.setText(ticketNameInput1.getText());
			ticketPrice1.setText(ticketPriceInput1.getText());
			ticketInfoText1.setText(ticketInfoInput1.getText());
			
			// Clearing first keeps repeated finish taps from stacking earlier copies of each row's
			// map in ticketList.
			ticketList.clear();
			collectTickets();
			Log.v("0611", ticketList.toString());
			
			//返回活动页
			if (ticketNameInput1.getText().toString().equals("")) {
				// The checks run in a fixed order: name, both dates, people count and then date
				// order. The first failure shows its toast, and no result is set.
				Toast.makeText(TicketchooseActivity.this, "请填写收费名称", Toast.LENGTH_SHORT).show();
			}  else if (toTimestamp(beginDateInput1.getText().toString()+":00")==null||toTimestamp(endDateInput1.getText().toString()+":00")==null) {
				// toTimestamp returns null when a field with ":00" appended does not parse, for
				// example when the field is empty.
				Toast.makeText(TicketchooseActivity.this, "请填写报名时间", Toast.LENGTH_SHORT).show();
			}else  if (peopleCountInput1.getText().toString().length()<1) {
				Toast.makeText(TicketchooseActivity.this, "请填写人数限制", Toast.LENGTH_SHORT).show();
			} else {
				
				// This runs only after both date fields parse as "yyyy-MM-dd HH:mm"; a date without a
				// time (e.g. a date-only preset) is asked for again above.
				computeSignupTimestamps();
				// For example, a begin of 08:30 and an end of 08:00 on the same day gives an end
				// value 1800 lower, so the toast shows and the page stays open.
				if (endTimestamp<beginTimestamp) {
					Toast.makeText(TicketchooseActivity.this, "报名截止时间不能早于报名开始时间", Toast.LENGTH_SHORT).show();
				}else{
				
			// ticketList is an ArrayList, so the cast succeeds and putExtra stores it as a
			// Serializable under "lticket" for the caller to read after RESULT_OK.
			Intent intent = new Intent();
			intent.putExtra("lticket", (ArrayList)ticketList);
			setResult(RESULT_OK, intent);
			finish();
			}
			}
			
			
			
			break;
		// Row 1's add button only shows a toast. Rows 3 to 5 are revealed by the add buttons of
		// rows 2 to 4.
		case R.id.continueaddticket1:
			Toast.makeText(TicketchooseActivity.this, "只能有一种票", Toast.LENGTH_SHORT).show();
			break;
		case R.id.ck2:
			if (ticketEnabled2) {
			ticketRow2.setBackgroundResource(R.drawable.round_ticket_choose_changed);
			ticketPrice2.setTextColor(Color.rgb(255, 120, 0));
			ticketName2.setTextColor(Color.rgb(51, 51, 51));
			priceUnit2.setTextColor(Color.rgb(51, 51, 51));
			leftLine2.setBackgroundColor(Color.rgb(238, 238, 238));
			ticketInfoText2.setTextColor(Color.rgb(51, 51, 51));
			rightLine2.setBackgroundColor(Color.rgb(238, 238, 238));
			ticketCheckIcon2.setImageResource(R.drawable.set_blue);
			ticketEnabled2 = false;
			}
			else  if (!ticketEnabled2) {
			ticketRow2.setBackgroundResource(R.drawable.round_ticket_choose);
			ticketPrice2.setTextColor(Color.rgb(255, 255, 255));
			ticketName2.setTextColor(Color.rgb(255, 255, 255));
			priceUnit2.setTextColor(Color.rgb(255, 255, 255));
			leftLine2.setBackgroundColor(Color.rgb(255, 255, 255));
			ticketInfoText2.setTextColor(Color.rgb(255, 255, 255));
			rightLine2.setBackgroundColor(Color.rgb(255, 255, 255));
			ticketCheckIcon2.setImageResource(R.drawable.set_white);
			ticketEnabled2 = true;
			}
			
			break;
		case R.id.set_ticketchoose2:
			ticketInfoPanel2.setVisibility(View.VISIBLE);
			break;
		// The finish buttons of rows 2 to 5 only hide their panel. They neither validate nor
		// return a result, so row data leaves only through row 1's finish tap.
		case R.id.set_finishticket2:
			ticketInfoPanel2.setVisibility(View.GONE);
			break;
		// Reveals the next row and includes it in collectTickets at once. Rows 4 and 5 follow the
		// same way below, and row 5's button stops at a toast, so ticketList holds at most five
		// maps.
		case R.id.continueaddticket2:
			ticketRow3.setVisibility(View.VISIBLE);
			ticketEnabled3 = true;
			break;
		case R.id.ck3:
			if (ticketEnabled3) {
			ticketRow3.setBackgroundResource(R.drawable.round_ticket_choose_changed);
			ticketPrice3.setTextColor(Color.rgb(255, 120, 0));
			ticketName3.setTextColor(Color.rgb(51, 51, 51));
			priceUnit3.setTextColor(Color.rgb(51, 51, 51));
			leftLine3.setBackgroundColor(Color.rgb(238, 238, 238));
			ticketInfoText3.setTextColor(Color.rgb(51, 51, 51));
			rightLine3.setBackgroundColor(Color.rgb(238, 238, 238));
			ticketCheckIcon3.setImageResource(R.drawable.set_blue);
			ticketEnabled3 = false;
			}
			else  if (!ticketEnabled3) {
			ticketRow3.setBackgroundResource(R.drawable.round_ticket_choose);
			ticketPrice3.setTextColor(Color.rgb(255, 255, 255));
			ticketName3.setTextColor(Color.rgb(255, 255, 255));
			priceUnit3.setTextColor(Color.rgb(255, 255, 255));
			leftLine3.setBackgroundColor(Color.rgb(255, 255, 255));
			ticketInfoText3.setTextColor(Color.rgb(255, 255, 255));
			rightLine3.setBackgroundColor(Color.rgb(255, 255, 255));
			ticketCheckIcon3.setImageResource(R.drawable.set_white);
			ticketEnabled3 = true;
			}
			
			break;
		case R.id.set_ticketchoose3:
			ticketInfoPanel3.setVisibility(View.VISIBLE);
			break;
		case R.id.set_finishticket3:
			ticketInfoPanel3.setVisibility(View.GONE);
			break;
		case R.id.continueaddticket3:
			ticketRow4.setVisibility(View.VISIBLE);
			ticketEnabled4 = true;
			break;
		case R.id.ck4:
			if (ticketEnabled4) {
			ticketRow4.setBackgroundResource(R.drawable.round_ticket_choose_changed);
			ticketPrice4.setTextColor(Color.rgb(255, 120, 0));
			ticketName4.setTextColor(Color.rgb(51, 51, 51));
			priceUnit4.setTextColor(Color.rgb(51, 51, 51));
			leftLine4.setBackgroundColor(Color.rgb(238, 238, 238));
			ticketInfoText4.setTextColor(Color.rgb(51, 51, 51));
			rightLine4.setBackgroundColor(Color.rgb(238, 238, 238));
			ticketCheckIcon4.setImageResource(R.drawable.set_blue);
			ticketEnabled4 = false;
			}
			else  if (!ticketEnabled4) {
			ticketRow4.setBackgroundResource(R.drawable.round_ticket_choose);
			ticketPrice4.setTextColor(Color.rgb(255, 255, 255));
			ticketName4.setTextColor(Color.rgb(255, 255, 255));
			priceUnit4.setTextColor(Color.rgb(255, 255, 255));
			leftLine4.setBackgroundColor(Color.rgb(255, 255, 255));
			ticketInfoText4.setTextColor(Color.rgb(255, 255, 255));
			rightLine4.setBackgroundColor(Color.rgb(255, 255, 255));
			ticketCheckIcon4.setImageResource(R.drawable.set_white);
			ticketEnabled4 = true;
			}
			
			break;
		case R.id.set_ticketchoose4:
			ticketInfoPanel4.setVisibility(View.VISIBLE);
			break;
		case R.id.set_finishticket4:
			ticketInfoPanel4.setVisibility(View.GONE);
			break;
		case R.id.continueaddticket4:
			ticketRow5.setVisibility(View.VISIBLE);
			ticketEnabled5 = true;
			break;
		case R.id.ck5:
			if (ticketEnabled5) {
			ticketRow5.setBackgroundResource(R.drawable.round_ticket_choose_changed);
			ticketPrice5.setTextColor(Color.rgb(255, 120, 0));
			ticketName5.setTextColor(Color.rgb(51, 51, 51));
			priceUnit5.setTextColor(Color.rgb(51, 51, 51));
			leftLine5.setBackgroundColor(Color.rgb(238, 238, 238));
			ticketInfoText5.setTextColor(Color.rgb(51, 51, 51));
			rightLine5.setBackgroundColor(Color.rgb(238, 238, 238));
			ticketCheckIcon5.setImageResource(R.drawable.set_blue);
			ticketEnabled5 = false;
			}
			else  if (!ticketEnabled5) {
			ticketRow5.setBackgroundResource(R.drawable.round_ticket_choose);
			ticketPrice5.setTextColor(Color.rgb(255, 255, 255));
			ticketName5.setTextColor(Color.rgb(255, 255, 255));
			priceUnit5.setTextColor(Color.rgb(255, 255, 255));
			leftLine5.setBackgroundColor(Color.rgb(255, 255, 255));
			ticketInfoText5.setTextColor(Color.rgb(255, 255, 255));
			rightLine5.setBackgroundColor(Color.rgb(255, 255, 255));
			ticketCheckIcon5.setImageResource(R.drawable.set_white);
			ticketEnabled5 = true;
			}
						
			break;
		case R.id.set_ticketchoose5:
			ticketInfoPanel5.setVisibility(View.VISIBLE);
			break;
		case R.id.set_finishticket5:
			ticketInfoPanel5.setVisibility(View.GONE);
			break;
		case R.id.continueaddticket5:
			Toast.makeText(TicketchooseActivity.this, "最多只能添加5张票", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
						
	}
	
    /**
     * Date fields hold minutes only, e.g. "... 08:30", so ":00" is appended to reach the seconds
     * pattern toTimestamp expects. The results fit in int only up to 2147483647 seconds. The finish
     * tap checks first that both fields parse, since a null from toTimestamp makes parseInt throw.
     */
    private void computeSignupTimestamps(){
    	//直接查看的时候，时间没有秒
		int btime1 = Integer.parseInt(toTimestamp(beginDateInput1.getText().toString()+":"+"00"));
		beginTimestamp = btime1;
		int etime1 = Integer.parseInt(toTimestamp(endDateInput1.getText().toString()+":"+"00"));
		endTimestamp = etime1;
		Log.v("0611", "btime1="+btime1+"etime1="+etime1);

    }
    
	/**
	 * Builds one map per row whose ticketEnabled flag is true, in row order, and appends it to
	 * ticketList without clearing the list first, so callers clear it. Each map holds name, num,
	 * price, ticket_info, is_audit, order_date_type, order_sdate and order_edate as strings. Row 1
	 * also adds pid when ticketId is set.
	 */
	private void collectTickets() {// 收费添加，将要传递给活动页的参数打包到map里
		// 第一个收费选项
		if (ticketEnabled1 == true) {
			// Text fields are trimmed, so "  VIP " is sent as "VIP". An empty field gives an empty
			// string, not a missing key.
			HashMap<String, String> m1 = new HashMap<String, String>();
			m1.put("name", ticketNameInput1.getText().toString().trim());
			m1.put("num", peopleCountInput1.getText().toString().trim());
			m1.put("price", ticketPriceInput1.getText().toString().trim());
			m1.put("ticket_info", ticketInfoInput1.getText().toString().trim());
			// 判断是否需要审核
			if (auditRequired1 == true) {
				m1.put("is_audit", "1");
				Log.v("0601", "票是否审核" + auditRequired1
						+ m1.get("is_audit"));
			}
			// The two checks cover both values of the flag, so is_audit ends up as "1" or "0".
			if (auditRequired1 == false) {
				m1.put("is_audit", "0");
				Log.v("0601", "票是否审核" + auditRequired1
						+ m1.get("is_audit"));
			}
			// 日期类型，0也就是默认活动时间
			m1.put("order_date_type", "0");
			// 日期起止日期时间
			m1.put("order_sdate", beginDateInput1.getText().toString());
			// Row 1's date fields already carry the time, so they are sent untrimmed as picked, in
			// the shape "yyyy-MM-dd HH:mm".
			m1.put("order_edate", endDateInput1.getText().toString());
			if (ticketId != null) {
				m1.put("pid", ticketId);
			}
			ticketList.add(m1);
		}
		// Rows 2 to 5 join date and hour with one space, so "yyyy-MM-dd" and "HH:mm" become
		// "yyyy-MM-dd HH:mm". An empty hour field leaves a trailing space.
		if (ticketEnabled2 == true) {
			HashMap<String, String> m2 = new HashMap<String, String>();
			m2.put("name", ticketNameInput2.getText().toString().trim());
			m2.put("num", peopleCountInput2.getText().toString().trim());
			m2.put("price", ticketPriceInput2.getText().toString().trim());
			m2.put("ticket_info", ticketInfoInput2.getText().toString().trim());
			// 判断是否需要审核
			if (auditRequired2 == true) {
				m2.put("is_audit", "1");
			}
			if (auditRequired2 == false) {
				m2.put("is_audit", "0");
			}
			// 日期类型，0也就是默认活动时间
			m2.put("order_date_type", "0");
			// 日期起止日期时间
			m2.put("order_sdate", beginDateInput2.getText().toString().trim() + " "
					+ beginHourInput2.getText().toString().trim());
			m2.put("order_edate", endDateInput2.getText().toString().trim() + " "
					+ endHourInput2.getText().toString().trim());
			ticketList.add(m2);
		}
		if (ticketEnabled3 == true) {
			HashMap<String, String> m3 = new HashMap<String, String>();
			m3.put("name", ticketNameInput3.getText().toString().trim());
			m3.put("num", peopleCountInput3.getText().toString().trim());
			m3.put("price", ticketPriceInput3.getText().toString().trim());
			m3.put("ticket_info", ticketInfoInput3.getText().toString().trim());
			// 判断是否需要审核
			if (auditRequired3 == true) {
				m3.put("is_audit", "1");
			}
			if (auditRequired3 == false) {
				m3.put("is_audit", "0");
			}
			// 日期类型，0也就是默认活动时间
			m3.put("order_date_type", "0");
			// 日期起止日期时间
			m3.put("order_sdate", beginDateInput3.getText().toString().trim() + " "
					+ beginHourInput3.getText().toString().trim());

			m3.put("order_edate", endDateInput3.getText().toString().trim() + " "
					+ endHourInput3.getText().toString().trim());
			ticketList.add(m3);
		}
		if (ticketEnabled4 == true) {
			HashMap<String, String> m4 = new HashMap<String, String>();
			m4.put("name", ticketNameInput4.getText().toString().trim());
			m4.put("num", peopleCountInput4.getText().toString().trim());
			m4.put("price", ticketPriceInput4.getText().toString().trim());
			m4.put("ticket_info", ticketInfoInput4.getText().toString().trim());
			// 判断是否需要审核
			if (auditRequired4 == true) {
				m4.put("is_audit", "1");
			}
			if (auditRequired4 == false) {
				m4.put("is_audit", "0");
			}
			// 日期类型，0也就是默认活动时间
			m4.put("order_date_type", "0");
			// 日期起止日期时间
			m4.put("order_sdate", beginDateInput4.getText().toString().trim() + " "
					+ beginHourInput4.getText().toString().trim());

			m4.put("order_edate", endDateInput4.getText().toString().trim() + " "
					+ endHourInput4.getText().toString().trim());
			ticketList.add(m4);
		}
		if (ticketEnabled5 == true) {
			HashMap<String, String> m5 = new HashMap<String, String>();
			m5.put("name", ticketNameInput5.getText().toString().trim());
			m5.put("num", peopleCountInput5.getText().toString().trim());
			m5.put("price", ticketPriceInput5.getText().toString().trim());
			m5.put("ticket_info", ticketInfoInput5.getText().toString().trim());
			// 判断是否需要审核
			if (auditRequired5 == true) {
				m5.put("is_audit", "1");
			}
			if (auditRequired5 == false) {
				m5.put("is_audit", "0");
			}
			// 日期类型，0也就是默认活动时间
			m5.put("order_date_type", "0");
			// 日期起止日期时间
			m5.put("order_sdate", beginDateInput5.getText().toString().trim() + " "
					+ beginHourInput5.getText().toString().trim());

			m5.put("order_edate", endDateInput5.getText().toString().trim() + " "
					+ endHourInput5.getText().toString().trim());
			ticketList.add(m5);
		}

	}
	
	/**
	 * Fills the form in two passes. First, intent presets go to every row that has the matching
	 * field. Then a saved ticket, if one was passed, overwrites row 1. Because the second pass
	 * runs later, a saved ticket's num and dates win over the presets for row 1.
	 */
	public void doInitialTextChange(){
		
//赋新值
if (presetPeopleCount != null) {
	peopleCountInput1.setText(presetPeopleCount);
	peopleCountInput2.setText(presetPeopleCount);
	peopleCountInput3.setText(presetPeopleCount);
	peopleCountInput4.setText(presetPeopleCount);
	peopleCountInput5.setText(presetPeopleCount);
}
if (presetBeginDate != null) {
	beginDateInput1.setText(presetBeginDate);
	beginDateInput2.setText(presetBeginDate);
	beginDateInput3.setText(presetBeginDate);
	beginDateInput4.setText(presetBeginDate);
	beginDateInput5.setText(presetBeginDate);
}
if (presetEndDate != null) {
	endDateInput1.setText(presetEndDate);
	endDateInput2.setText(presetEndDate);
	endDateInput3.setText(presetEndDate);
	endDateInput4.setText(presetEndDate);
	endDateInput5.setText(presetEndDate);
}
// Hour presets go only to rows 2 to 5, the only rows with hour fields.
if (presetBeginHour != null) {
	beginHourInput2.setText(presetBeginHour);
	beginHourInput3.setText(presetBeginHour);
	beginHourInput4.setText(presetBeginHour);
	beginHourInput5.setText(presetBeginHour);
}
if (presetEndHour != null) {
	endHourInput2.setText(presetEndHour);
	endHourInput3.setText(presetEndHour);
	endHourInput4.setText(presetEndHour);
	endHourInput5.setText(presetEndHour);
}
//收费编辑页面
if (savedTicket!=null&&savedTicket.size()>0) {
	// Requires the saved map to hold is_audit, order_sdate and order_edate. trimSeconds also
	// relies on each time string containing a space.
	Log.v("0529", "savemap的长度为"+savedTicket.size());
	peopleCountInput1.setText(savedTicket.get("num"));
ticketPriceInput1.setText(savedTicket.get("price"));
ticketInfoInput1.setText(savedTicket.get("ticket_info"));
// An is_audit value other than "0" or "1" leaves auditRequired1 and the toggle background as they
// were.
if(savedTicket.get("is_audit").equals("0")){
	auditRequired1 = false;
	auditToggleButton.setBackgroundResource(R.drawable.tuoyuan_no);
	}
if(savedTicket.get("is_audit").equals("1")){
	auditRequired1 = true;
	auditToggleButton.setBackgroundResource(R.drawable.tuoyuan_yes);
	}
//携带过来的活动时间
savedBeginTime = savedTicket.get("order_sdate");
savedEndTime = savedTicket.get("order_edate");
//处理下有些有3位的情况
trimSeconds();
// Row 1's date fields get the saved times cut to "yyyy-MM-dd HH:mm", the shape the finish tap
// parses after appending ":00".
beginDateInput1.setText(savedBeginTime);
endDateInput1.setText(savedEndTime);
ticketNameInput1.setText(savedTicket.get("name"));
// A name with a colon is shown only up to the first colon, so "Early bird:extra" becomes "Early
// bird". "VIP:" keeps its colon, because split drops the empty trailing part and leaves one piece.
if (savedTicket.get("name")!=null) {
	String[] nameParts = savedTicket.get("name").split(":");
	if (nameParts.length>1) {//名称后带有其他字段时只取名称
		ticketNameInput1.setText(nameParts[0]);
	}
}

// Copies row 1's restored inputs into its visible labels, so the row shows the saved ticket before
// any panel is opened.
this.ticketName1.setText(ticketNameInput1.getText());
ticketPrice1.setText(ticketPriceInput1.getText());
ticketInfoText1.setText(ticketInfoInput1.getText());


}
}
	
	
	/**
	 * Removes a seconds part from savedBeginTime and savedEndTime. It splits the text after the
	 * first space on colons, and when that gives more than two pieces it keeps only the date,
	 * hours and minutes. For example, "yyyy-MM-dd 08:30:00" becomes "yyyy-MM-dd 08:30", while
	 * "yyyy-MM-dd 08:30" is left alone. Both strings must be non-null and contain a space.
	 */
	private void trimSeconds() {
		//格式为 yyyy-MM-dd HH:mm:ss 时去掉秒
		Log.v("0611", "传过来的时间长度为"+savedBeginTime.split("\\ ")[1].split(":").length);
		if (savedBeginTime.split("\\ ")[1].split(":").length>2) {
			String[] sdataandtime = savedBeginTime.split("\\ ");
			String[] shourandmin = sdataandtime[1].split(":");
			savedBeginTime = sdataandtime[0]+" "+shourandmin[0]+":"+shourandmin[1];
			Log.v("0611", "sdataandtime="+savedBeginTime);
		}
		Log.v("0611", "传过来的时间长度为"+savedEndTime.split("\\ ")[1].split(":").length);
		if (savedEndTime.split("\\ ")[1].split(":").length>2) {
			String[] edataandtime = savedEndTime.split("\\ ");
			String[] ehourandmin = edataandtime[1].split(":");
			savedEndTime = edataandtime[0]+" "+ehourandmin[0]+":"+ehourandmin[1];
			Log.v("0611", "edataandtime="+savedEndTime);
		}
	
	}

	/**
	 * Looks up each view by id and registers this activity as the click listener for the back
	 * area, row texts, panel openers, finish and add buttons, the audit button and row 1's date
	 * fields. It has to run before doInitialTextChange, which writes into these views.
	 */
	public void init(){
	    
	    backLayout = (RelativeLayout)findViewById(R.id.back_ticketchoose);
	    backLayout.setOnClickListener(this);	    
	    //收费编辑页面
	    //人数
	    peopleCountInput1=(EditText)findViewById(R.id.peoplenumber_activity_ticketchoose1);
	    peopleCountInput2=(EditText)findViewById(R.id.peoplenumber_activity_ticketchoose2);
	    peopleCountInput3=(EditText)findViewById(R.id.peoplenumber_activity_ticketchoose3);
	    peopleCountInput4=(EditText)findViewById(R.id.peoplenumber_activity_ticketchoose4);
	    peopleCountInput5=(EditText)findViewById(R.id.peoplenumber_activity_ticketchoose5);
	    //开始日期
	    beginDateInput1=(EditText)findViewById(R.id.begintime_activity_ticketchoose1);
	    // Unfocusable so no keyboard opens; the click listener sends the tap to onClick, which
	    // shows a date-time dialog for this field.
	    beginDateInput1.setFocusable(false);
	    beginDateInput1.setOnClickListener(this);
	    beginDateInput2=(EditText)findViewById(R.id.begintime_activity_ticketchoose2);
	    beginDateInput3=(EditText)findViewById(R.id.begintime_activity_ticketchoose3);
	    beginDateInput4=(EditText)findViewById(R.id.begintime_activity_ticketchoose4);
	    beginDateInput5=(EditText)findViewById(R.id.begintime_activity_ticketchoose5);
	    //结束日期
	    endDateInput1=(EditText)findViewById(R.id.endtime_activity_ticketchoose1);
	    endDateInput1.setFocusable(false);
	    endDateInput1.setOnClickListener(this);
	    endDateInput2=(EditText)findViewById(R.id.endtime_activity_ticketchoose2);
	    endDateInput3=(EditText)findViewById(R.id.endtime_activity_ticketchoose3);
	    endDateInput4=(EditText)findViewById(R.id.endtime_activity_ticketchoose4);
	    endDateInput5=(EditText)findViewById(R.id.endtime_activity_ticketchoose5);
	    //滑块开关
	    optionSwitch1 = (WiperSwitch) findViewById(R.id.switch1);
		optionSwitch2 = (WiperSwitch) findViewById(R.id.switch2);
		optionSwitch3 = (WiperSwitch) findViewById(R.id.switch3);
		optionSwitch4 = (WiperSwitch) findViewById(R.id.switch4);
		optionSwitch5 = (WiperSwitch) findViewById(R.id.switch5);
		
		auditToggleButton = (Button) findViewById(R.id.ticketchoose_switch1);
		auditToggleButton.setOnClickListener(this);
		//设置开关初始值时，不要为其绑定事件
		optionSwitch1.setChecked(false);
		optionSwitch2.setChecked(false);
		optionSwitch3.setChecked(false);
		optionSwitch4.setChecked(false);
		optionSwitch5.setChecked(false);
		
		optionSwitch1.setOnChangedListener(new TicketSwitchListenerOne(this));
		optionSwitch2.setOnChangedListener(new TicketSwitchListenerTwo(this));
		optionSwitch3.setOnChangedListener(new TicketSwitchListenerThree(this));
		optionSwitch4.setOnChangedListener(new TicketSwitchListenerFour(this));
		optionSwitch5.setOnChangedListener(new TicketSwitchListenerFive(this));
		
		//收费名称
		ticketNameInput1=(EditText)findViewById(R.id.ticketmode1);
		ticketNameInput2=(EditText)findViewById(R.id.ticketmode2);
		ticketNameInput3=(EditText)findViewById(R.id.ticketmode3);
		ticketNameInput4=(EditText)findViewById(R.id.ticketmode4);
		ticketNameInput5=(EditText)findViewById(R.id.ticketmode5);
		//收费金额
		ticketPriceInput1=(EditText)findViewById(R.id.ticketmoney1);
		ticketPriceInput2=(EditText)findViewById(R.id.ticketmoney2);
		ticketPriceInput3=(EditText)findViewById(R.id.ticketmoney3);
		ticketPriceInput4=(EditText)findViewById(R.id.ticketmoney4);
		ticketPriceInput5=(EditText)findViewById(R.id.ticketmoney5);
		// Only row 1's price field gets priceWatcher; rows 2 to 5 take a typed price as it is.
		ticketPriceInput1.addTextChangedListener(priceWatcher);
		
		//收费详情
		ticketInfoInput1=(EditText)findViewById(R.id.ticket_info1);
		ticketInfoInput2=(EditText)findViewById(R.id.ticket_info2);
		ticketInfoInput3=(EditText)findViewById(R.id.ticket_info3);
		ticketInfoInput4=(EditText)findViewById(R.id.ticket_info4);
		ticketInfoInput5=(EditText)findViewById(R.id.ticket_info5);
		//打开收费面板按钮
		openPanelButton1=(LinearLayout)findViewById(R.id.set_ticketchoose1);
		openPanelButton2=(LinearLayout)findViewById(R.id.set_ticketchoose2);
		openPanelButton3=(LinearLayout)findViewById(R.id.set_ticketchoose3);
		openPanelButton4=(LinearLayout)findViewById(R.id.set_ticketchoose4);
		openPanelButton5=(LinearLayout)findViewById(R.id.set_ticketchoose5);
		
		openPanelButton1.setOnClickListener(this);
		openPanelButton2.setOnClickListener(this);
		openPanelButton3.setOnClickListener(this);
		openPanelButton4.setOnClickListener(this);
		openPanelButton5.setOnClickListener(this);
		//收费面板
		ticketInfoPanel1=(LinearLayout)findViewById(R.id.ticketinfo1);
		ticketInfoPanel2=(LinearLayout)findViewById(R.id.ticketinfo2);
		ticketInfoPanel3=(LinearLayout)findViewById(R.id.ticketinfo3);
		ticketInfoPanel4=(LinearLayout)findViewById(R.id.ticketinfo4);
		ticketInfoPanel5=(LinearLayout)findViewById(R.id.ticketinfo5);
		//完成按钮
		finishButton1=(TextView)findViewById(R.id.set_finishticket1);
		finishButton2=(TextView)findViewById(R.id.set_finishticket2);
		finishButton3=(TextView)findViewById(R.id.set_finishticket3);
		finishButton4=(TextView)findViewById(R.id.set_finishticket4);
		finishButton5=(TextView)findViewById(R.id.set_finishticket5);
		
		finishButton1.setOnClickListener(this);
		finishButton2.setOnClickListener(this);
		finishButton3.setOnClickListener(this);
		finishButton4.setOnClickListener(this);
		finishButton5.setOnClickListener(this);
		//新增收费按钮
		addTicketButton1=(TextView)findViewById(R.id.continueaddticket1);
		addTicketButton2=(TextView)findViewById(R.id.continueaddticket2);
		addTicketButton3=(TextView)findViewById(R.id.continueaddticket3);
		addTicketButton4=(TextView)findViewById(R.id.continueaddticket4);
		addTicketButton5=(TextView)findViewById(R.id.continueaddticket5);
		
		addTicketButton1.setOnClickListener(this);
		addTicketButton2.setOnClickListener(this);
		addTicketButton3.setOnClickListener(this);
		addTicketButton4.setOnClickListener(this);
		addTicketButton5.setOnClickListener(this);
		
		//ticket白底框
		ticketRow1=(LinearLayout)findViewById(R.id.ticket1);
		ticketRow2=(LinearLayout)findViewById(R.id.ticket2);
		ticketRow3=(LinearLayout)findViewById(R.id.ticket3);
		ticketRow4=(LinearLayout)findViewById(R.id.ticket4);
		ticketRow5=(LinearLayout)findViewById(R.id.ticket5);
		
		// The ck views are both row labels and the tap targets onClick uses to toggle inclusion,
		// which is why they get the click listener.
		ticketInfoText1=(TextView)findViewById(R.id.ck1);
		ticketInfoText2=(TextView)findViewById(R.id.ck2);
		ticketInfoText3=(TextView)findViewById(R.id.ck3);
		ticketInfoText4=(TextView)findViewById(R.id.ck4);
		ticketInfoText5=(TextView)findViewById(R.id.ck5);
		
		ticketInfoText1.setOnClickListener(this);
		ticketInfoText2.setOnClickListener(this);
		ticketInfoText3.setOnClickListener(this);
		ticketInfoText4.setOnClickListener(this);
		ticketInfoText5.setOnClickListener(this);
		//价格
		ticketPrice1=(TextView)findViewById(R.id.ck1_money);
		ticketPrice2=(TextView)findViewById(R.id.ck2_money);
		ticketPrice3=(TextView)findViewById(R.id.ck3_money);
		ticketPrice4=(TextView)findViewById(R.id.ck4_money);
		ticketPrice5=(TextView)findViewById(R.id.ck5_money);
		//名称
		ticketName1=(TextView)findViewById(R.id.ck1_p);
		ticketName2=(TextView)findViewById(R.id.ck2_p);
		ticketName3=(TextView)findViewById(R.id.ck3_p);
		ticketName4=(TextView)findViewById(R.id.ck4_p);
		ticketName5=(TextView)findViewById(R.id.ck5_p);
		//价格单位
		priceUnit1=(TextView)findViewById(R.id.ck1_y);
		priceUnit2=(TextView)findViewById(R.id.ck2_y);
		priceUnit3=(TextView)findViewById(R.id.ck3_y);
		priceUnit4=(TextView)findViewById(R.id.ck4_y);
		priceUnit5=(TextView)findViewById(R.id.ck5_y);
		//左分界线
		leftLine1=(TextView)findViewById(R.id.ck1_ll);
		leftLine2=(TextView)findViewById(R.id.ck2_ll);
		leftLine3=(TextView)findViewById(R.id.ck3_ll);
		leftLine4=(TextView)findViewById(R.id.ck4_ll);
		leftLine5=(TextView)findViewById(R.id.ck5_ll);
		//右分界线
		rightLine1=(TextView)findViewById(R.id.ck1_lr);
		rightLine2=(TextView)findViewById(R.id.ck2_lr);
		rightLine3=(TextView)findViewById(R.id.ck3_lr);
		rightLine4=(TextView)findViewById(R.id.ck4_lr);
		rightLine5=(TextView)findViewById(R.id.ck5_lr);
		//票的勾选图
		ticketCheckIcon1=(ImageView)findViewById(R.id.ck1set);
		ticketCheckIcon2=(ImageView)findViewById(R.id.ck2set);
		ticketCheckIcon3=(ImageView)findViewById(R.id.ck3set);
		ticketCheckIcon4=(ImageView)findViewById(R.id.ck4set);
		ticketCheckIcon5=(ImageView)findViewById(R.id.ck5set);
		
		//收费编辑页面结束

		//售票时间---收费从2开始
		beginHourInput2=(EditText)findViewById(R.id.beginhour_activity_ticketchoose2);
		beginHourInput3=(EditText)findViewById(R.id.beginhour_activity_ticketchoose3);
		beginHourInput4=(EditText)findViewById(R.id.beginhour_activity_ticketchoose4);
		beginHourInput5=(EditText)findViewById(R.id.beginhour_activity_ticketchoose5);
		
		endHourInput2=(EditText)findViewById(R.id.endhour_activity_ticketchoose2);
		endHourInput3=(EditText)findViewById(R.id.endhour_activity_ticketchoose3);
		endHourInput4=(EditText)findViewById(R.id.endhour_activity_ticketchoose4);
		endHourInput5=(EditText)findViewById(R.id.endhour_activity_ticketchoose5);
	}
	 
	/**
	 * Reads the "peoplenum", "startt", "endt", "starth" and "endh" presets as strings. When
	 * present, it also reads the "tinfo" map of a ticket being edited, whose "pid" becomes
	 * ticketId. A missing "tinfo" leaves savedTicket as the empty map from the field initializer.
	 */
	private void initCreateData(){
		//取值--收费
		launchIntent = this.getIntent();
		presetPeopleCount = launchIntent.getStringExtra("peoplenum");
		presetBeginDate = launchIntent.getStringExtra("startt");
		presetEndDate = launchIntent.getStringExtra("endt");
		presetBeginHour = launchIntent.getStringExtra("starth");
		presetEndHour = launchIntent.getStringExtra("endh");
		
		// The extra is cast unchecked to HashMap<String, String>, so the caller must put a HashMap
		// with string keys and values.
		if (launchIntent.getSerializableExtra("tinfo")!=null) {
			savedTicket = (HashMap<String, String>) launchIntent
					.getSerializableExtra("tinfo");
			//获得票id
			ticketId = savedTicket.get("pid");
			Log.v("0601", "传递过来的票的idwei" + ticketId);
		}

	}
	
	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns Unix seconds as a
	 * string, or null when parsing fails. Locale.CHINA affects only the format symbols. Callers
	 * append ":00" to a minutes value first.
	 */
	public String toTimestamp(String time){
		String re_time = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA);
		Date date ;
		try {
			date = sdf.parse(time);
			long millis = date.getTime();
			String str = String.valueOf(millis);
			// Keeps the first 10 digits of the millisecond value instead of dividing by 1000. For
			// a 13-digit value such as 1400000000123, that gives "1400000000", the same as
			// dividing.
			re_time = str.substring(0, 10);
			Log.d("--444444---", re_time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// Parse failures are only printed, so the caller gets null and has to check for it before
		// Integer.parseInt, as the finish tap does.
		return re_time;
	}

}
