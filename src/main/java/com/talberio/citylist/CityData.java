/*
 * Holds a fixed table of city name and uppercase pinyin pairs and builds a list of CityItem rows
 * from it in table order.
 */
package com.talberio.citylist;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市数据：主要城市的中文名和大写拼音，按拼音排序；第一项"#全部"表示不限城市。
 */
public class CityData {

	/**
	 * Order matters: CityAdapter decides headers by comparing neighbouring rows, so new entries
	 * must go in pinyin order and keep a non-empty pinyin. The first entry's "#" pinyin gives it a
	 * header of its own ahead of the A group.
	 */
	private static final String[][] CITIES = {
			{"#全部", "#"},
			{"安庆", "ANQING"},
			{"鞍山", "ANSHAN"},
			{"澳门", "AOMEN"},
			{"保定", "BAODING"},
			{"包头", "BAOTOU"},
			{"北京", "BEIJING"},
			{"蚌埠", "BENGBU"},
			{"长春", "CHANGCHUN"},
			{"长沙", "CHANGSHA"},
			{"常州", "CHANGZHOU"},
			{"成都", "CHENGDU"},
			{"重庆", "CHONGQING"},
			{"大连", "DALIAN"},
			{"大庆", "DAQING"},
			{"东莞", "DONGGUAN"},
			{"佛山", "FOSHAN"},
			{"福州", "FUZHOU"},
			{"广州", "GUANGZHOU"},
			{"桂林", "GUILIN"},
			{"贵阳", "GUIYANG"},
			{"哈尔滨", "HAERBIN"},
			{"海口", "HAIKOU"},
			{"邯郸", "HANDAN"},
			{"杭州", "HANGZHOU"},
			{"合肥", "HEFEI"},
			{"呼和浩特", "HUHEHAOTE"},
			{"惠州", "HUIZHOU"},
			{"嘉兴", "JIAXING"},
			{"吉林", "JILIN"},
			{"济南", "JINAN"},
			{"金华", "JINHUA"},
			{"昆明", "KUNMING"},
			{"兰州", "LANZHOU"},
			{"拉萨", "LASA"},
			{"连云港", "LIANYUNGANG"},
			{"柳州", "LIUZHOU"},
			{"洛阳", "LUOYANG"},
			{"南昌", "NANCHANG"},
			{"南京", "NANJING"},
			{"南宁", "NANNING"},
			{"南通", "NANTONG"},
			{"宁波", "NINGBO"},
			{"青岛", "QINGDAO"},
			{"秦皇岛", "QINHUANGDAO"},
			{"泉州", "QUANZHOU"},
			{"三亚", "SANYA"},
			{"上海", "SHANGHAI"},
			{"汕头", "SHANTOU"},
			{"绍兴", "SHAOXING"},
			{"沈阳", "SHENYANG"},
			{"深圳", "SHENZHEN"},
			{"石家庄", "SHIJIAZHUANG"},
			{"苏州", "SUZHOU"},
			{"太原", "TAIYUAN"},
			{"台州", "TAIZHOU"},
			{"唐山", "TANGSHAN"},
			{"天津", "TIANJIN"},
			{"潍坊", "WEIFANG"},
			{"温州", "WENZHOU"},
			{"武汉", "WUHAN"},
			{"乌鲁木齐", "WULUMUQI"},
			{"无锡", "WUXI"},
			{"厦门", "XIAMEN"},
			{"西安", "XIAN"},
			{"香港", "XIANGGANG"},
			{"西宁", "XINING"},
			{"徐州", "XUZHOU"},
			{"扬州", "YANGZHOU"},
			{"烟台", "YANTAI"},
			{"银川", "YINCHUAN"},
			{"郑州", "ZHENGZHOU"},
			{"镇江", "ZHENJIANG"},
			{"中山", "ZHONGSHAN"},
			{"珠海", "ZHUHAI"},
			{"淄博", "ZIBO"},
	};

	/** @return 新建的城市列表（CityItem） */
	public static List<ListItem> getCityList() {
		// A new list and new CityItem objects are built on each call, so changes a caller makes to
		// the returned list do not affect later calls.
		List<ListItem> cities = new ArrayList<ListItem>();
		for (String[] city : CITIES) {
			// Column 0 is the display name and column 1 the pinyin used for grouping.
			cities.add(new CityItem(city[0], city[1]));
		}
		return cities;
	}
}
