/*
 * Lets the user pick tags for a circle from a fixed grid of preset tags and a second grid of
 * custom tags typed into a text box, then hands the picks back to the calling screen. onCreate
 * builds the preset grid and pre-checks any presets named in the incoming "libs" list. The add
 * button appends a custom tag and rebuilds the custom grid. The OK button reads both adapters'
 * checked arrays, joins the checked names into one comma-terminated string and returns it as
 * "alllibs"; the back button finishes without setting a result.
 */
package com.talberio.publish;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.talberio.talberio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 该类为圈子标签选择页面的Activity 
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AddmarkActivity extends Activity implements OnClickListener {

	private ImageView addButton;
	String newTag;
	/**
	 * Custom tags in the order they were added; index j here matches slot j of the custom
	 * adapter's checked array, which collectSelectedTags relies on.
	 */
	private List<String> customTagList = new ArrayList<String>();
	/**
	 * Snapshot of presetAdapter's checked flags, taken on each OK press; slot i belongs to
	 * presetTags[i].
	 */
	private Boolean[] presetChecked;//checkbox选中与否的集合
	private Boolean[] customChecked;//标签选中与否的集合
	private String[] unusedNames;
	String allTags;//所有标签
	String selectedTags;//选中的标签
	String customTags;//自定义标签
	private EditText tagInput;//标签输入框
	private TextView okButton;
	private TextView backButton;
	private LinearLayout presetLayout;//存放预设标签的layout
	private LinearLayout customLayout;//存放自定义标签的layout
	private LayoutParams layoutParams = new LinearLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	private GridView presetGrid;//预设标签的grid
	private GridView customGrid;//自定义标签的grid
	/**
	 * The preset adapter and presetChecked both index into this array, so reordering it changes
	 * which name each grid cell stands for.
	 */
	String[] presetTags = new String[] { "沙龙", "创业", "讲座", "文化", "分享会",
			"聚会", "会议", "互联网", "课程", "交流", "交友", "培训", "移动互联网", "创新", "公益" };// 标签的内容
	CheckableStringArrayAdapter presetAdapter;
	CheckableStringListAdapter customAdapter;
	private TextView lineView;
	/**
	 * Filled only by loadIntentTags, which puts "1" under a preset name and raises selectedCount
	 * when it marks that preset.
	 */
	HashMap<String, String> tagMap = new HashMap<String, String>();
	private List<HashMap<String, String>> tagMaps = new ArrayList<HashMap<String, String>>();
	int selectedCount = 0;
	/**
	 * Number of checked tags, preset plus custom; collectSelectedTags recomputes it, and OK
	 * refuses more than 5.
	 */
	private int tagCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉无用的title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.tagMap.clear();
		// Must follow requestWindowFeature, since Android refuses window features once content has
		// been set.
		setContentView(R.layout.activity_add_mark_);
		initViews();// 初始化各个控件
		// Runs after initViews because it toggles cells on presetAdapter, which initViews creates.
		loadIntentTags();// 读取发布页面传过来的标签

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回键，回到发布圈子页面
		case R.id.back_title_addmark:
			AddmarkActivity.this.finish();
			break;

		// 完成标签选取
		case R.id.ok_title_addmark:
			// 取定义集合allTags中所有已经被选中的标签
			collectSelectedTags();

			// Only preset picks fill selectedTags, so checking custom tags alone still lands here
			// and the screen stays open.
			if (selectedTags.equals("")) {
				Toast.makeText(AddmarkActivity.this, "固定标签最少选一个",
						Toast.LENGTH_SHORT).show();
			}
			// 如果标签都符合条件
			if (!selectedTags.equals("")) {
				// tagCount counts both grids; for example four presets and two custom tags give 6,
				// which blocks the return and leaves the screen open for changes.
				if (tagCount > 5) {
					Toast.makeText(AddmarkActivity.this, "标签不能超过5个",
							Toast.LENGTH_SHORT).show();
					break;
				}

				Intent intent = new Intent();

				// allTags ends with a comma; for example presets 沙龙 and 讲座 plus custom tag 徒步 give
				// "沙龙,讲座,徒步,".
				intent.putExtra("alllibs", allTags);// 将选中的标签传到发布圈子界面
				Log.v("0602", "alltags的值为" + allTags);
				// 回传给发布圈子界面
				setResult(RESULT_OK, intent);
				Log.v("101", "2");
				AddmarkActivity.this.finish();
			}
			break;

		// 在记录自定义标签后，展示称为gridview的布居局中，并且更新布居局
		case R.id.add_activity_add_mark:
			String[] str = new String[1];
			str[0] = "";

			// length() counts every character of the current text, spaces included; an empty box
			// is refused below and more than 8 characters is refused here.
			if (tagInput.length() > 0) {
				if (tagInput.length() > 8) {
					Toast.makeText(AddmarkActivity.this, "自定义标签的字数不能超过8个",
							Toast.LENGTH_SHORT).show();
				} else {
					newTag = tagInput.getText().toString();
					// The same text added twice becomes two separate cells.
					customTagList.add(newTag);
					customGrid = (GridView) findViewById(R.id.gv2_activity_add_mark);
					// The adapter is rebuilt over the whole list on every add, so the grid always
					// shows every custom tag entered so far; the earlier tags keep their checks.
					Boolean[] earlierChecks = customAdapter == null ? new Boolean[0] : customAdapter.getChecked();
					customAdapter = new CheckableStringListAdapter(
							AddmarkActivity.this, customTagList);
					// The new checked array has one slot more than the old one; the old flags fill
					// its leading slots and the last slot, for the tag just added, keeps the
					// adapter's own starting value.
					System.arraycopy(earlierChecks, 0, customAdapter.getChecked(), 0, earlierChecks.length);
					customGrid.setAdapter(customAdapter);
					customGrid
							.setOnItemClickListener(new AddmarkItemClickListener(
									this));
					// 标签输入框置空
					tagInput.setText("");

				}

			} else {
				Toast.makeText(AddmarkActivity.this, "标签名称不能为空",
						Toast.LENGTH_SHORT).show();
			}

			break;

		}
	}

	/**
	 * 点击完成时，将选中的标签发给调用该activity的地方
	 */
	private void collectSelectedTags() {

		// Reset here so pressing OK again after a refused attempt recounts from zero instead of
		// adding to the last total.
		tagCount = 0;
		// 预设标签
		// 获得已选复选框的布尔值集合
		presetChecked = presetAdapter.getChecked();
		this.selectedTags = "";

		// 将预设标签中选中的标签赋值给selectedtags
		for (int i = 0; i < presetChecked.length; i++) {
			if (presetChecked[i] == true) {
				tagCount++;
				// 将选中的标签内容取出
				String selectedTag = presetTags[i];
				selectedTags = selectedTags + selectedTag + ",";
			}
		}
		Log.v("0602", "标签中选中的标签为" + selectedTags);

		// 自定义标签
		if (customTagList.size() >= 1) {
			// 获得已选自定义复选框的布尔值集合
			customChecked = customAdapter.getChecked();
			this.customTags = "";

			for (int j = 0; j < customChecked.length; j++) {
				if (customChecked[j] == true) {
					tagCount++;
					// 将选中的自定义标签内容取出
					String selectedcustomTag = customTagList.get(j);
					customTags = customTags + selectedcustomTag + ",";
				}
			}
			Log.v("0602", "用户自定义标签中选中的标签为" + customTags);
		} else {
			customTags = "";
		}
		// 将预设标签选中的值，与自定义标签选中的值，放入该字符串
		allTags = selectedTags + customTags;
		Log.v("0602", "所有的标签为" + allTags);

	}

	/**
	 * 初始化各个控件
	 * 
	 */
	private void initViews() {
		okButton = (TextView) findViewById(R.id.ok_title_addmark);
		okButton.setOnClickListener(this);
		backButton = (TextView) findViewById(R.id.back_title_addmark);
		backButton.setOnClickListener(this);

		addButton = (ImageView) findViewById(R.id.add_activity_add_mark);
		addButton.setOnClickListener(this);
		tagInput = (EditText) findViewById(R.id.edittext_activity_add_mark);
		presetGrid = (GridView) findViewById(R.id.gridview_activity_add_mark);
		presetAdapter = new CheckableStringArrayAdapter(
				AddmarkActivity.this, presetTags);
		presetGrid.setAdapter(presetAdapter);
		lineView = (TextView) findViewById(R.id.line_addmark);
		// Preset cells toggle through AddmarkToggleListener; the custom grid gets its listener
		// only when the first custom tag is added.
		presetGrid.setOnItemClickListener(new AddmarkToggleListener(this));
	}
	
	
	/**
	 * Compares every preset with every entry of the "libs" list and toggles the preset on each
	 * exact match; a missing extra leaves all presets unchecked, a name listed twice is toggled
	 * twice, and names matching no preset are ignored.
	 */
	private void loadIntentTags(){
		Intent handedIntent = getIntent();
		List<String> lib = handedIntent.getStringArrayListExtra("libs");

		if (lib != null) {
			Log.v("0618", "addmark中的libs=" + lib);
			// 遍历预设的标签预设标签与传过来的字符串进行对比，如果相同，则点击之
			for (int i = 0; i < presetTags.length; i++) {
				for (int j = 0; j < lib.size(); j++) {

					if (lib.get(j).equals(presetTags[i])) {
						presetAdapter.toggle(i);

						// 更新map集合中i位置的标识符
						String key = presetTags[i];
						if (tagMap.get(key) == "1") {
							tagMap.remove(key);
							Log.v("Aa", "map删除后的值为" + tagMap);
							selectedCount--;
						} else {
							tagMap.put(key, "1");// 该标签位置为选中状态
							Log.v("Aa", "map的值为" + tagMap);
							selectedCount++;
						}
					}
				}
			}

		}
	}

}
