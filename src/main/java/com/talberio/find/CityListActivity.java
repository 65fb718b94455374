/*
 * Lets the user pick a city from a fast-scroll list and narrow it down by typing. Each text change
 * cancels any unfinished CitySearchTask and starts a new one. The task matches the keyword against
 * allCities off the main thread, then, back on the main thread, swaps in a new CityAdapter over
 * either the matches or the full list. searchMode and searchResults record which list is currently
 * shown.
 */
package com.talberio.find;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.talberio.citylist.CityAdapter;
import com.talberio.citylist.CityData;
import com.talberio.citylist.CityItem;
import com.talberio.citylist.ContactListViewImpl;
import com.talberio.citylist.ListItem;
import com.talberio.citylist.Section;
import com.talberio.talberio.R;

import java.util.ArrayList;
import java.util.List;

public class CityListActivity extends Activity implements TextWatcher{

    private EditText searchInput;

    /**
     * Full list from CityData, loaded once in onCreate; searches read it and never modify it.
     */
    List<ListItem> allCities;
    /**
     * Replaced, not changed in place, by each finished search.
     */
    List<ListItem> searchResults;
    private List<Section> sections;
    private Context activityContext = this;

    private ContactListViewImpl cityListView;
    /**
     * Guards the joint update of searchResults, searchMode and the adapter in applySearchResults.
     */
    private Object resultLock = new Object();
    /**
     * True while a non-empty keyword's matches are being shown.
     */
    boolean searchMode = false;

    private static final String TAG = "MainActivity2";

    RelativeLayout backLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.citylist);

        backLayout = (RelativeLayout)findViewById(R.id.hh_back);

        searchResults = new ArrayList<ListItem>();
        allCities = CityData.getCityList();

        //此功能点击返回键时直接关闭当前页面
        backLayout.setOnClickListener(new CityFinishListener(this));

        //实例化适配器并设置主窗口
        CityAdapter adapter = new CityAdapter(this, R.layout.city_item, allCities);
        cityListView = (ContactListViewImpl) findViewById(R.id.listview);
        cityListView.setFastScrollEnabled(true);
        cityListView.setAdapter(adapter);
        //选择城市
        cityListView.setOnItemClickListener(new CityPickListener(this));

        //切换城市搜索栏位
        searchInput = (EditText)findViewById(R.id.input_search_query);
        searchInput.addTextChangedListener(this);
    }

    /**
     * 在输入框进行搜索城市是进行搜索匹配，
     * 不同的匹配情况下显示不同的状态。
     */
    private CitySearchTask searchTask = null;
    private String searchKeyword;

    @Override
    public void afterTextChanged(Editable s) {
        // The keyword is trimmed and uppercased so that name matching ignores case. It is kept in
        // a field because applySearchResults reads it later to choose the mode.
        searchKeyword = searchInput.getText().toString().trim().toUpperCase();
        // A cancelled AsyncTask does not run onPostExecute, so a slower, stale search cannot
        // overwrite newer results.
        if (searchTask != null && searchTask.getStatus() != AsyncTask.Status.FINISHED) {
            try {
                searchTask.cancel(true);
            } catch (Exception e) {
                Log.i(TAG, "Fail to cancel running search task");
            }
        }
        searchTask = new CitySearchTask();
        searchTask.execute(new String[]{searchKeyword});
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /******
     * 处理多参的匹配方法。
     */
    private class CitySearchTask extends AsyncTask{

        @Override
        protected Object doInBackground(Object... params) {
            // params arrive as the String[] passed to execute in afterTextChanged.
            String keyword = ((String[])params)[0];
            return searchCities(keyword);
        }

        @Override
        protected void onPostExecute(Object objs) {
            applySearchResults((List<ListItem>)objs);
        }

        // 在后台线程中只填新的列表，界面和点击读的列表在主线程中才换
        protected List<ListItem> searchCities(String... keywords){
            List<ListItem> found = new ArrayList<ListItem>();

            String keyword = keywords[0];

            // An empty keyword yields an empty list, and applySearchResults then shows the full
            // list instead.
            if (keyword.length() > 0){
                for(ListItem city : allCities){
                    CityItem cityData = (CityItem)city;
                    // Names are uppercased before comparing, but pinyin is compared as stored, so
                    // keyword "BJ" matches a pinyin value only if it contains "BJ" in capitals.
                    boolean nameMatched = cityData.getName().toUpperCase().indexOf(keyword) > -1;
                    boolean pyMatched = cityData.getPinyin().indexOf(keyword) > -1;

                    if (nameMatched || pyMatched){
                        found.add(city);
                    }
                }
            }
            return found;
        }

        protected void applySearchResults(List<ListItem> found){
            synchronized (resultLock) {
                searchResults = found;
                // The mode follows the latest searchKeyword: an empty keyword restores the full
                // list in normal mode, and anything else shows the matches, possibly none, in
                // search mode.
                searchMode = searchKeyword.length() > 0;
                if (searchMode){
                    CityAdapter adapter2 = new CityAdapter(activityContext, R.layout.city_item, searchResults);
                    adapter2.setInSearchMode(true);
                    cityListView.setInSearchMode(true);
                    cityListView.setAdapter(adapter2);
                } else {
                    CityAdapter adapter2 = new CityAdapter(activityContext, R.layout.city_item, allCities);
                    adapter2.setInSearchMode(false);
                    cityListView.setInSearchMode(false);
                    cityListView.setAdapter(adapter2);
                }
            }
        }
    }
}
