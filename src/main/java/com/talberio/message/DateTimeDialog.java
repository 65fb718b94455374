/*
 * Builds an alert dialog holding a date picker and a 24-hour time picker, seeds them from a start
 * string, and keeps the title and selectedTime in step with every change. showDialog inflates the
 * layout, initialises the pickers, shows the dialog, then forces one onDateChanged so the title
 * shows the starting value. Both picker listeners route to onDateChanged, which reads the pickers
 * directly and formats the result. ConfirmClickListener later copies selectedTime into the
 * EditText passed to showDialog.
 */
package com.talberio.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.talberio.talberio.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimeDialog implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
    private AlertDialog dialog;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private Activity activity;
    private String initialTime;//初始时间，通常为当前系统时间
    /**
     * Last chosen value formatted as yyyy-MM-dd HH:mm; it stays null until showDialog has run
     * onDateChanged.
     */
    String selectedTime;

    public DateTimeDialog(Activity activity, String initialTime) {
        this.activity = activity;
        this.initialTime = initialTime;
    }

    public void initPickers(DatePicker datePicker, TimePicker timePicker) {
        Calendar calendar = Calendar.getInstance();
        //如果时间字符串为空，则用系统时间初始化选时器
        if (initialTime == null || "".equals(initialTime)) {
            initialTime = calendar.get(Calendar.YEAR) + "-" +
                    calendar.get(Calendar.MONTH) + "-" +
                    calendar.get(Calendar.DATE) + "-" +
                    calendar.get(Calendar.HOUR_OF_DAY) + ":" +
                    calendar.get(Calendar.MINUTE);
        }
        //将时间字符串转换为标准日历格式用于初始化
        else {
            // A non-empty initialTime must follow the pattern parseDateTime expects, or
            // Integer.valueOf throws NumberFormatException.
            calendar = parseDateTime(initialTime);
        }
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), this);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    public AlertDialog showDialog(final EditText editText) {
        LayoutInflater inflater = activity.getLayoutInflater();
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.common_datetime, null);
        datePicker = (DatePicker) layout.findViewById(R.id.datepicker);
        timePicker = (TimePicker) layout.findViewById(R.id.timepicker);
        timePicker.setIs24HourView(true);
        initPickers(datePicker, timePicker);
        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener(this);

        dialog = new AlertDialog.Builder(activity)
                .setTitle(this.initialTime)
                .setView(layout)
                .setPositiveButton("设置",
                        new ConfirmClickListener(this, editText))
                .setNegativeButton("取消",
                        new CancelClickListener(this))
                .show();
        // This must run after dialog is assigned, since onDateChanged sets the dialog title; it
        // replaces the raw initialTime title with the formatted picker value.
        onDateChanged(null, 0, 0, 0);
        return dialog;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        onDateChanged(null, 0, 0, 0);
    }

    /**
     * Ignores its arguments and reads both pickers instead, so it can be called with nulls and
     * zeros from showDialog and onTimeChanged.
     */
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        selectedTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.getTime());
        dialog.setTitle(selectedTime);
    }

    /**
     * Splits on 日, 年, 月 and ':' in turn: the text before 日 gives year, month and day, and the text
     * after it gives hour and minute. The month is reduced by one because Calendar months start at
     * zero; seconds keep the current time's value.
     */
    private Calendar parseDateTime(String dateTime) {
        Calendar calendar = Calendar.getInstance();
        String base = substringAt(dateTime, "日", "index", "front");
        String time = substringAt(dateTime, "日", "index", "back");
        String year = substringAt(base, "年", "index", "front");
        String monthDay = substringAt(base, "年", "index", "back");
        String month = substringAt(monthDay, "月", "index", "front");
        String date = substringAt(monthDay, "月", "index", "back");
        String hour = substringAt(time, ":", "index", "front");
        String min = substringAt(time, ":", "index", "back");
        calendar.set(Integer.valueOf(year.trim()), Integer.valueOf(month.trim()) - 1,
                Integer.valueOf(date.trim()),
                Integer.valueOf(hour.trim()), Integer.valueOf(min.trim()));

        return calendar;
    }

    /**
     * Returns the text before or after the first (method "index") or last (any other method)
     * occurrence of split, or an empty string when split is absent; any side other than "front"
     * means after. For "a:b:c" and ":", index/front gives "a", index/back gives "b:c", last/front
     * gives "a:b". index + 1 skips exactly one character, so a longer split leaves its tail in the
     * result.
     */
    public static String substringAt(String source, String split, String method, String side) {
        int index = 0;
        if (method.equalsIgnoreCase("index")) {
            index = source.indexOf(split);
        } else {
            index = source.lastIndexOf(split);
        }
        if (side.equalsIgnoreCase("front")) {
            if (index != -1) {
                return source.substring(0, index);
            } else {
                return "";
            }
        } else {
            if (index != -1) {
                return source.substring(index + 1, source.length());
            } else {
                return "";
            }
        }
    }

}
