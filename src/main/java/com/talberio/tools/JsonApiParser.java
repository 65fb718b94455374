/*
 * Converts JSON response text from an event service into lists, maps and record objects for the
 * app's screens, and fetches that text with a blocking HTTP GET. In the usual flow, httpGet
 * returns a body string and the caller passes it to the parser for that response. Most parsers
 * read an "info" array or object from the top-level object, copy each field with getString, and
 * prepend a fixed site prefix to relative image paths. Every method is static and builds new
 * collections, so calls share no state. Failure handling differs: most parsers return null on a
 * JSONException, while a few return what they had built before the failure.
 */
package com.talberio.tools;

import android.util.Log;

import com.talberio.myactivity.Registration;
import com.talberio.talberio.ItemInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, only static methods. httpGet is the only member that does network I/O; every
 * other method is pure parsing of the string it is given.
 */
public class JsonApiParser {

	/**
	 * 解析json格式的数据
	 * 
	 * @param str
	 *            报名信息的json数据
	 * @return Registration集合
	 */
    public static List<Registration> parseRegistrations(String str) {
        // The list is created outside the try and is not reset in the catch. A JSONException
        // partway through therefore returns the registrations added before it, and a caller cannot
        // tell a truncated list from a complete one.
        List<Registration> registrations = new ArrayList<Registration>();
        try {
            JSONObject jsonobject = new JSONObject(str);
            // Each element of the "info" array becomes one Registration. An empty array yields an
            // empty list.
            JSONArray jsonarray = jsonobject.getJSONArray("info");
            for (int i = 0; i < jsonarray.length(); ++i) {
                JSONObject jsonobject2 = jsonarray.getJSONObject(i);
                String name = jsonobject2.getString("name");
                String email = jsonobject2.getString("email");
                String phone_num = jsonobject2.getString("phone_num");
                // The ticket's name and its pay and audit flags come from the nested ticket_info
                // object. The registration's own is_audit is read separately from the outer
                // object, so each record carries both audit values.
                JSONObject ticket_info = jsonobject2.getJSONObject("ticket_info");
                String ticket_name = ticket_info.getString("name");
                String is_pay_ticket = ticket_info.getString("is_pay");
                String is_audit_ticket = ticket_info.getString("is_audit");
                String ctime = jsonobject2.getString("ctime");
                // sort_info_arr must contain every one of the six keys read below. getString
                // throws for a missing key, which stops the loop at this element.
                JSONObject sort_info_arr = jsonobject2.getJSONObject("sort_info_arr");
                String company = sort_info_arr.getString("公司");
                String is_audit = jsonobject2.getString("is_audit");
                String apartment = sort_info_arr.getString("部门");
                String degree = sort_info_arr.getString("学历");
                String sex = sort_info_arr.getString("性别");
                String salary = sort_info_arr.getString("月收入");
                String age =sort_info_arr.getString("年龄");
                String id = jsonobject2.getString("id");
                String active_id=jsonobject2.getString("active_id");
                
                 // The sixteen arguments are positional and mix nested and outer fields; for
                 // example, company from sort_info_arr comes just before the outer is_audit. This
                 // order must match the Registration constructor's parameters exactly.
                 registrations.add(new Registration(name, email, phone_num,
                		ticket_name, is_pay_ticket, is_audit_ticket, ctime,company,is_audit, apartment, 
                		degree, sex, salary,
                		age,id,active_id)); //添加集合
                
                
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return registrations;
    }

	/**
	 * 解析计划中的json格式数据
	 * @param json
	 * @return
	 */
    public static List<HashMap<String, String>> parsePlans(String json) {
        // Starts as null and is set back to null in the catch. Any parse error discards the maps
        // already built, so callers must check for null.
        List<HashMap<String, String>> plansInfo = null;
        try {
            plansInfo = new ArrayList<HashMap<String, String>>();
            JSONObject jo = new JSONObject(json);
            // Logs the whole parsed object at verbose level before the array is read.
            Log.v("TAG", "jsonobject成功了" + jo);
            JSONArray jsonarray = jo.getJSONArray("info");
            Log.v("TAG", "jsonarray中的info成功了");
            for (int i = 0; i < jsonarray.length(); ++i) {
                JSONObject jsonobject2 = jsonarray.getJSONObject(i);
                String title = jsonobject2.getString("title");
                String id = jsonobject2.getString("id");
                String description = jsonobject2.getString("description");
                String planImage = jsonobject2.getString("planImage");
                // Each plan becomes its own map, keyed by the same four names as the JSON fields.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("title", title);
                map.put("id", id);
                Log.v("TAG", title);
                map.put("description", description);
                map.put("planImage", planImage);
                Log.v("TAG", planImage);
                plansInfo.add(map); // 添加集合
            }
            // Logged only when every element parsed without an exception.
            Log.v("TAG", "解析成功了");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.v("TAG", "解析失败了");
            plansInfo = null;
        }
        return plansInfo;
    }

	/**
	 * 解析计划中的图片的json格式数据
	 * @param json
	 * @return
	 */
    public static List<HashMap<String, String>> parsePlanImages(String json) {
        List<HashMap<String, String>> planImagesInfo = null;
        try {
            // On success the list holds one single-key map per array element. If any element lacks
            // planImage, the whole result becomes null.
            planImagesInfo = new ArrayList<HashMap<String, String>>();
            JSONObject jo = new JSONObject(json);
            JSONArray jsonarray = jo.getJSONArray("info");
            for (int i = 0; i < jsonarray.length(); ++i) {
                JSONObject jsonobject2 = jsonarray.getJSONObject(i);
                String planImage = jsonobject2.getString("planImage");
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("planImage", planImage);
                planImagesInfo.add(map); // 添加集合
            }
            Log.v("TAG", "解析成功了");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.v("TAG", "解析失败了");
            planImagesInfo = null;
        }
        return planImagesInfo;
    }

	/**
	 * 解析计划中的活动id的json格式数据
	 * @param json
	 * @return
	 */
    public static List<HashMap<String, String>> parseIds(String json) {
        List<HashMap<String, String>> idInfo = null;
        try {
            // Has the same shape as the plan-image parser but is keyed by "id". An empty "info"
            // array gives an empty list, not null.
            idInfo = new ArrayList<HashMap<String, String>>();
            JSONObject jo = new JSONObject(json);
            JSONArray jsonarray = jo.getJSONArray("info");
            for (int i = 0; i < jsonarray.length(); ++i) {
                JSONObject jsonobject2 = jsonarray.getJSONObject(i);
                String id = jsonobject2.getString("id");
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("id", id);
                idInfo.add(map); // 添加集合
            }
            Log.v("TAG", "解析成功了");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.v("TAG", "解析失败了");
            idInfo = null;
        }
        return idInfo;
    }

	/**
	 * 解析图片的json格式数据
	 * @param json
	 * @return
	 */
    public static List<HashMap<String, String>> parseImageMaps(String json) {
        List<HashMap<String, String>> imageMaps = null;
        try {
            imageMaps = new ArrayList<HashMap<String, String>>();
            JSONObject jo = new JSONObject(json);
            JSONArray jsonarray = jo.getJSONArray("info");
            for (int i = 0; i < jsonarray.length(); ++i) {
                JSONObject jsonobject2 = jsonarray.getJSONObject(i);
                // The stored value is the fixed site prefix plus the relative path from the JSON,
                // so callers receive a full URL. A path that is already absolute would still get
                // the prefix.
                String image = "http://www.eventhub.example/"
                        + jsonobject2.getString("image");
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("image", image);
                imageMaps.add(map); // 添加集合
            }
        } catch (JSONException e) {
            e.printStackTrace();
            imageMaps = null;
        }
        return imageMaps;
    }

	/**
	 * 解析活动列表的json格式数据
	 * @param json
	 * @return
	 */
    public static List<ItemInfo> parseActivityCards(String json) {
        // Returns null on a JSONException. Returns an empty list when json is null or empty,
        // because the guard below skips parsing. Otherwise returns one ItemInfo per array element.
        List<ItemInfo> activitysInfo = null;
        try {
            activitysInfo = new ArrayList<ItemInfo>();
            // Of all the parsers, only this one checks its input before the JSONObject
            // constructor. A null or empty body, such as the null httpGet returns on failure,
            // therefore yields an empty list.
            if (json != null && (!json.equals(""))) {
                JSONObject jo = new JSONObject(json);
                JSONArray jsonarray = jo.getJSONArray("info");
                for (int i = 0; i < jsonarray.length(); ++i) {
                    JSONObject jsonobject2 = jsonarray.getJSONObject(i);
                    String title = jsonobject2.getString("title");
                    String id = jsonobject2.getString("id");
                    String pic ="http://www.eventhub.example/"+ jsonobject2.getString("pic");
                    String city=jsonobject2.getString("city");
                    String address=jsonobject2.getString("address");
                    String all_num =jsonobject2.getString("all_num");
                    String is_pay=jsonobject2.getString("is_pay");
                    String start_date = jsonobject2.getString("start_date");
                    // The constructor arguments follow the order the fields were read in, with pic
                    // already turned into a full URL.
                    activitysInfo.add(new ItemInfo(title,id,pic,city,address,all_num,is_pay,start_date)); // 添加集合
                }
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
            activitysInfo = null;
        }
        return activitysInfo;
    }

	/**
	 * 解析单个活动的json格式数据
	 * @param json
	 * @return
	 */
    public static HashMap<String, String> parseActivityInfo(String json) {
        // The map is created outside the try and is not reset on failure. A missing field leaves
        // the keys put before it, and a body that fails to parse at all gives an empty map rather
        // than null.
        HashMap<String, String> activityInfos = new HashMap<String, String>();
        try {
            JSONObject jo = new JSONObject(json);
            // Here "info" is a single object, not an array as in the list parsers.
            JSONObject jsonobject2 = jo.getJSONObject("info");
            activityInfos.put("id", jsonobject2.getString("id")); // 添加集合
            activityInfos.put("title", jsonobject2.getString("title")); // 添加集合
            activityInfos.put("desc", jsonobject2.getString("desc"));
            activityInfos.put("pic", "http://www.eventhub.example/"+jsonobject2.getString("pic"));
            activityInfos.put("address", jsonobject2.getString("address"));
            activityInfos.put("start_date", jsonobject2.getString("start_date"));
            activityInfos.put("end_date", jsonobject2.getString("end_date"));
            activityInfos.put("all_num", jsonobject2.getString("all_num"));
            activityInfos.put("refer_url", jsonobject2.getString("refer_url"));
            activityInfos.put("enroll_num",
                    jsonobject2.getString("enroll_num"));
            activityInfos.put("join_limit", jsonobject2.getString("join_limit"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return activityInfos;
    }
    

	/**
	 * Performs a GET on the given url and returns the response body as text, for use by the parse
	 * methods. A malformed url makes the HttpGet constructor throw IllegalArgumentException, which
	 * is not caught here. That exception propagates after the finally block has shut the client
	 * down.
	 */
	public static String httpGet(String url) {
		// Uses the log tag "TGA", unlike the "TAG" used by the parsers, so a log filter on one tag
		// will not show the other.
		Log.v("TGA", "该方法创建一个请求，并返回json字符串");
		if (url != null) {
			DefaultHttpClient client = new DefaultHttpClient();
			try {
				HttpGet httpRequest = new HttpGet(url);
				HttpResponse httpResponse = client
						.execute(httpRequest);

				// Only a 200 response returns its body. Any other status, a null url or an I/O
				// failure returns null. A new DefaultHttpClient is made on each call and shut down
				// at the end, and the call blocks until the body is read, so on Android it must run
				// off the main thread.
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					// EntityUtils.toString decodes with the charset named in the response's
					// Content-Type. When none is given it falls back to ISO-8859-1, which matters
					// for non-Latin text in the body.
					return EntityUtils.toString(httpResponse.getEntity());
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Runs on the success return and on the exception paths alike, so the connection
				// manager is released only after the body has been fully read into a String.
				client.getConnectionManager().shutdown();
			}
		}
		// Reached for a null url, a non-200 status, or either caught exception. Callers that feed
		// this result straight into a parser, other than parseActivityCards, pass it to the
		// JSONObject constructor unchecked.
		return null;

	}

	/**
	 * 解析图片地址的json格式数据
	 * @param json
	 * @return
	 */
	public static List<String> parseImageUrls(String json) {
		// Builds the same prefixed image URLs as the image-map parser, but returns plain strings
		// instead of single-key maps.
		List<String> imageMaps = null;
		try {
			imageMaps = new ArrayList<String>();
			JSONObject jo = new JSONObject(json);
			JSONArray jsonarray = jo.getJSONArray("info");
			for (int i = 0; i < jsonarray.length(); ++i) {
				JSONObject jsonobject2 = jsonarray.getJSONObject(i);
				String image = "http://www.eventhub.example/"
						+ jsonobject2.getString("image");
				imageMaps.add(image); // 添加集合
			}
		} catch (JSONException e) {
			e.printStackTrace();
			imageMaps = null;
		}
		return imageMaps;
	}

	/**
	 * 解析登陆界面的json格式数据
	 * @param json
	 * @return
	 */
	public static List<HashMap<String, String>> parseUserLogin(String json) {
		List<HashMap<String, String>> loginInfo = null;
		try {
			loginInfo = new ArrayList<HashMap<String, String>>();
			JSONObject jo = new JSONObject(json);
			HashMap<String, String> loginMap = new HashMap<String, String>();
			// getInt accepts a numeric code or a string holding a number. A missing or non-numeric
			// code throws, and the whole result becomes null.
			int code = jo.getInt("code");
			// The code is stored as decimal text so that the map holds only strings.
			loginMap.put("code", code + "");
			// For a non-zero code, the single map holds only "code". Callers must check that key
			// before reading any user field.
			if (code == 0) {
				JSONObject user = jo.getJSONObject("user");
				// 状态码为0时，才会解析
				String id = user.getString("uid");
				String email = user.getString("email");
				String nick = user.getString("nick");
				String token = user.getString("token");
				String gender = user.getString("gender");
				String in_money = user.getString("in_money");
				String mobile_phone = user.getString("mobile_phone");
				String name = user.getString("name");
				// The JSON field header_img is stored under the key "header", the same key
				// parseUserInfo uses.
				String headerImg = user.getString("header_img");
				loginMap.put("uid", id);
				loginMap.put("email", email);
				loginMap.put("nick", nick);
				loginMap.put("token", token);
				loginMap.put("gender", gender);
				loginMap.put("in_money", in_money);
				loginMap.put("mobile_phone", mobile_phone);
				loginMap.put("name", name);
				loginMap.put("header", headerImg);

			}
			// On success the list always holds exactly one map, whether or not the user block was
			// read.
			loginInfo.add(loginMap); // 添加集合
		} catch (JSONException e) {
			e.printStackTrace();
			loginInfo = null;
		}
		return loginInfo;
	}

	/**
	 * 解析状态码的json格式数据
	 * @param json
	 * @return
	 */
	public static List<HashMap<String, String>> parseStatusMessage(String json) {
		// All five fields are required. If any is missing, the result is null rather than a
		// partial map.
		List<HashMap<String, String>> statuMaps = null;
		try {
			JSONObject jo = new JSONObject(json);
			statuMaps = new ArrayList<HashMap<String, String>>();
			HashMap<String, String> map = new HashMap<String, String>();
			int code = jo.getInt("code");
			String message = jo.getString("message");
			String file = jo.getString("file");
			String line = jo.getString("line");
			String statue = jo.getString("statue");
			map.put("message", message);
			// The code passes through an int before being stored as text, so a code sent as the
			// string "05" is stored as "5".
			map.put("code", code + "");
			map.put("file", file);
			map.put("line", line);
			map.put("statue", statue);
			statuMaps.add(map); // 添加集合
		} catch (JSONException e) {
			e.printStackTrace();
			statuMaps = null;
		}
		return statuMaps;
	}

	/**
	 * 解析token
	 * @param json
	 * @return
	 */
	public static String parseToken(String json) {
		// Returns null both for text that is not valid JSON and for a missing token key; callers
		// cannot tell the two cases apart.
		String token = null;
		try {
			JSONObject jo = new JSONObject(json);
			token = jo.getString("token");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return token;
	}

	/**
	 * 解析json格式的数据
	 * 
	 * @param json
	 * @return
	 */
	public static HashMap<String, String> parseCodeMessage(String json) {
		HashMap<String, String> cmMaps = null;
		try {

			// Unlike the status parser, code is read with getString. It keeps the textual form it
			// had in the JSON rather than being normalised through an int.
			cmMaps = new HashMap<String, String>();
			JSONObject jo = new JSONObject(json);
			String code = jo.getString("code");
			String message = jo.getString("message");
			cmMaps.put("code", code); // 添加集合
			cmMaps.put("message", message); // 添加集合
		} catch (JSONException e) {
			e.printStackTrace();
			cmMaps = null;
		}
		return cmMaps;
	}

	/**
	 * 解析sessionId
	 * 
	 * @param json
	 * @return
	 */
	public static String parseSessionId(String json) {
		String sessionId = null;
		try {
			JSONObject jo = new JSONObject(json);
			// The code is required, so a response without it yields null even when info.sessionId
			// is present. Only the sessionId reaches the result.
			String code = jo.getString("code");
			code += "";
			JSONObject info = jo.getJSONObject("info");
			sessionId = info.getString("sessionId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return sessionId;
	}

	/**
	 * 解析json格式的数据 
	 * @param json 订单的json数据
	 * @return filterInfo
	 */
	public static List<LongRecord> parseOrders(String json) {
		// As with registrations, the list is created outside the try and kept on failure. An error
		// returns the orders parsed before it, never null.
		List<LongRecord> filterInfo = new ArrayList<LongRecord>();
		try {
			JSONObject jo = new JSONObject(json);
			JSONArray jsonarray = jo.getJSONArray("info");
			for (int i = 0; i < jsonarray.length(); ++i) {
				//获取json数组中外部的object
				JSONObject jsonobject2 = jsonarray.getJSONObject(i);
				// The order's own id is read first but is passed as the last constructor argument,
				// after desc.
				String id = jsonobject2.getString("id");// 订单id
				String active_id = jsonobject2.getString("active_id");// 活动id

				JSONObject ticket_info = jsonobject2.getJSONObject("ticket_info");
				String is_pay_ticket = ticket_info.getString("is_pay");
				String is_audit_ticket = ticket_info.getString("is_audit");

				String is_del = jsonobject2.getString("is_del");
				String is_pay = jsonobject2.getString("is_pay");
				String is_audit = jsonobject2.getString("is_audit");
				String order_num = jsonobject2.getString("order_num");
				
				//获取json数组中内层的object
				JSONObject active_info = jsonobject2.getJSONObject("active_info");
				String id_activeInfo = active_info.getString("id");// 活动id
				String title = active_info.getString("title");// 活动标题
				String pic = "http://www.eventhub.example/" + active_info.getString("pic");// 活动图片
				String city = active_info.getString("city");// 活动城市
				String address = active_info.getString("address");// 活动地址
				String start_date = active_info.getString("start_date");// 活动开始时间
				String end_date = active_info.getString("end_date");// 活动的结束时间
				String all_num = active_info.getString("all_num");
				String enrollNum = active_info.getString("enroll_num");
				String join_limit = active_info.getString("join_limit");
				// desc is the last field read. The constructor call that follows takes 19
				// positional strings, with active_id first, the nested activity id eighth and the
				// order id last, so it must match LongRecord's parameter order.
				String desc = active_info.getString("desc");//活动的详情

				//把以上数据全部存到LongRecord中的返回集合中
				filterInfo.add(new LongRecord(active_id, is_pay_ticket, is_audit_ticket,
						is_del, is_pay, is_audit, order_num, id_activeInfo,
						title, pic, city, address, start_date, end_date,
						all_num, enrollNum, join_limit, desc, id)); // 添加集合
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return filterInfo;
	}
	
	/**
	 * 解析活动列表的json格式数据
	 * @param json
	 * @return 
	 */
	public static List<ActivityItem> parseActivityItems(String json) {
		// Unlike parseOrders, a failure here discards everything and returns null.
		List<ActivityItem> filterInfo = null;
		try {
			filterInfo = new ArrayList<ActivityItem>();
			JSONObject jo = new JSONObject(json);
			JSONArray jsonarray = jo.getJSONArray("info");
			for (int i = 0; i < jsonarray.length(); ++i) {
				JSONObject jsonobject2 = jsonarray.getJSONObject(i);
				String id = jsonobject2.getString("id");// 活动id
				String title = jsonobject2.getString("title");// 活动标题
				String pic ="http://www.eventhub.example/" + jsonobject2.getString("pic");// 活动图片
				String city = jsonobject2.getString("city");// 活动城市
				String address = jsonobject2.getString("address");// 活动地址
				String start_date = jsonobject2.getString("start_date");// 活动开始时间
				String end_date = jsonobject2.getString("end_date");// 活动的结束时间
				String all_num = jsonobject2.getString("all_num");
				String is_pay = jsonobject2.getString("is_pay");

				// Takes nine positional arguments, with end_date between start_date and all_num.
				// This order must match the ActivityItem constructor.
				filterInfo.add(new ActivityItem(id, title, pic, city,
						address, start_date, end_date,all_num, is_pay)); // 添加到集合
			}
		} catch (JSONException e) {
			e.printStackTrace();
			filterInfo = null;
		}
		return filterInfo;
	}

	/**
	 * 解析json格式的数据
	 * @param json  取出活动的标题、内容、开始日期、结束日期....
	 * @return 
	 */
	public static List<HashMap<String, String>> parseActivityDetails(String json) {
		// The list is created before the try but set to null on failure. On success it always
		// holds exactly one map.
		List<HashMap<String, String>> hashMaps = new ArrayList<HashMap<String, String>>();
		try {
			JSONObject jo = new JSONObject(json);
			// Only these seven fields of the single info object are copied. Any one of them
			// missing makes the whole result null.
			JSONObject info = jo.getJSONObject("info");
			HashMap<String, String> infomap = new HashMap<String, String>();
			String title = info.getString("title");// 活动标题
			infomap.put("title", title);
			String desc = info.getString("desc");// 活动内容
			infomap.put("desc", desc);
			String start_date = info.getString("start_date");// 活动开始时间
			infomap.put("start_date", start_date);
			String end_date = info.getString("end_date");// 活动的结束时间
			infomap.put("end_date", end_date);
			String url = info.getString("refer_url");// 活动url
			infomap.put("refer_url", url);
			String enroll_num = info.getString("enroll_num");// 报名人数
			infomap.put("enroll_num", enroll_num);
			String collect_num = info.getString("collect_num");// 收藏数
			infomap.put("collect_num", collect_num);
			hashMaps.add(infomap);
		} catch (JSONException e) {
			e.printStackTrace();
			hashMaps = null;
		}
		return hashMaps;
	}

	/**
	 * 解析用户列表的json格式数据
	 * @param json
	 * @return 
	 */
	public static List<HashMap<String, String>> parseUserList(String json) {
		// The list is created before the try but set to null in the catch, so a failure still
		// yields null.
		List<HashMap<String, String>> hashMaps = new ArrayList<HashMap<String, String>>();
		try {
			// These verbose log lines only trace progress through parsing and have no effect on
			// the result.
			Log.v("0516", "解析中1");
			JSONObject jo = new JSONObject(json);

			Log.v("0516", "解析中2");
			JSONArray jsonarray = jo.getJSONArray("info");
			
			Log.v("0516", "解析中3");
			for (int i = 0; i < jsonarray.length(); ++i) {
				Log.v("0516", "解析中4");
				JSONObject jsonobject2 = jsonarray.getJSONObject(i);
				HashMap<String, String> map = new HashMap<String, String>();
				// Each user map has the four keys uid, mobile_phone, user_pic and nick, named as
				// in the JSON.
				String uid = jsonobject2.getString("uid");// 用户uid
				Log.v("0516", "解析中4-1");
				map.put("uid", uid);
				String phone = jsonobject2.getString("mobile_phone");// 用户手机号
				Log.v("0516", "解析中4-2");
				map.put("mobile_phone", phone);
				String image = jsonobject2.getString("user_pic");// 用户头像
				Log.v("0516", "解析中4-3");
				map.put("user_pic", image);
				String nick = jsonobject2.getString("nick");// 用户名
				Log.v("0516", "解析中4-4");
				map.put("nick", nick);
				hashMaps.add(map); // 添加map到集合
			}
		} catch (JSONException e) {
			e.printStackTrace();
			hashMaps = null;
		}
		return hashMaps;
	}

	/**
	 * 解析json格式的数据
	 * @param json  活动及票务信息的json数据
	 * @return 
	 */
	public static List<HashMap<String, String>> parseOrderDetails(String json) {
		List<HashMap<String, String>> hashMaps = null;
		try {
			
			hashMaps = new ArrayList<HashMap<String, String>>();
			JSONObject jo = new JSONObject(json);
			JSONArray jsonarray = jo.getJSONArray("info");
			for (int i = 0; i < jsonarray.length(); ++i) {
				JSONObject jsonobject2 = jsonarray.getJSONObject(i);
				Log.v("0630", "1");
				// Here active_info is an array, and only its first element is read. An empty array
				// throws, which makes the whole result null.
				JSONArray active_info = jsonobject2.getJSONArray("active_info"); 
                Log.v("0630", "2");
                JSONObject activeInfo = active_info.getJSONObject(0);
                Log.v("0630", "3");
				HashMap<String, String> infomap = new HashMap<String, String>();
				Log.v("0630", "4");
				String title = activeInfo.getString("title");// 活动标题
                Log.v("0630", "5");
				infomap.put("title", title);
                Log.v("0630", "6");
				String desc = activeInfo.getString("desc");// 活动内容
				infomap.put("desc", desc);
				// With Android's getString, a JSON null comes back as the text "null". Only a real
				// path gets the site prefix; otherwise "null" is stored under "pic" unchanged.
				if (!activeInfo.getString("pic").equals("null")) {
                    Log.v("0630", "7");
                    String pic = "http://www.eventhub.example//" + activeInfo.getString("pic");
                    infomap.put("pic", pic);
                }
                else {
                	infomap.put("pic", activeInfo.getString("pic"));
				}
                Log.v("0630", "8");
				String address = activeInfo.getString("address");// 活动地址
                Log.v("0630", "9");
				infomap.put("address", address);
                Log.v("0630", "10");
				String start_date = activeInfo.getString("start_date");// 活动开始时间
				infomap.put("start_date", start_date);
                Log.v("0630", "11");
				String end_date = activeInfo.getString("end_date");// 活动结束时间
				infomap.put("end_date", end_date);
                Log.v("0630", "12");
				String all_num = activeInfo.getString("all_num");
				infomap.put("all_num", all_num);
                Log.v("0630", "13");
				String uid = activeInfo.getString("uid");// 用户id，活动创建者
				infomap.put("uid", uid);
                Log.v("0630", "14");
				String unamer = activeInfo.getString("uname");// 用户名，活动创建者
				infomap.put("uname", unamer);
				String url = activeInfo.getString("refer_url");// 跳转链接
				infomap.put("refer_url", url);
				JSONArray sort= activeInfo.getJSONArray("sort"); 
                Log.v("0630", "16");
				// Elements are joined with a comma after each one, so ["a","b"] becomes "a,b," and
				// an empty array gives "". The tags loop below builds its string the same way.
				String sortStr = "";
				for (int sortNum = 0; sortNum < sort.length(); sortNum++) {
					sortStr += sort.get(sortNum) + ",";
				}
				infomap.put("sort", sortStr);
                Log.v("0630", "17");
				JSONArray tags= activeInfo.getJSONArray("tags"); 
                Log.v("0630", "18");
				String tagsStr = "";
				for (int tagsNum = 0; tagsNum < tags.length(); tagsNum++) {
					tagsStr += tags.get(tagsNum) + ",";
				}
				infomap.put("tags", tagsStr);
				String isPrivate = activeInfo.getString("is_private");
				infomap.put("is_private", isPrivate);
                Log.v("0630", "19");
				String join_limitStr = activeInfo.getString("join_limit");
				infomap.put("join_limit", join_limitStr);
                Log.v("0630", "20");
				// Every ticket writes into the same infomap. With several tickets each key is
				// overwritten, so the map keeps only the last ticket's values. With an empty
				// ticket_info array, no ticket keys are present at all.
				JSONArray ticket_info = jsonobject2.getJSONArray("ticket_info"); 
				for (int j = 0; j < ticket_info.length(); j++) {
					JSONObject ticketSingle = ticket_info.getJSONObject(j);
					String pid = ticketSingle.getString("id");
					infomap.put("pid", pid);
	                Log.v("0630", "21");
					String pname = ticketSingle.getString("name");// 票名
					infomap.put("name", pname);
	                Log.v("0630", "22");
					String num = ticketSingle.getString("num");// 数量
					infomap.put("num", num);
	                Log.v("0630", "23");
					String price = ticketSingle.getString("price");// 价格
					infomap.put("price", price);
	                Log.v("0630", "24");
					String ticket = ticketSingle.getString("ticket_info");// 票务详情
					infomap.put("ticket_info", ticket);
	                Log.v("0630", "25");
					String is_audit = ticketSingle.getString("is_audit");
					infomap.put("is_audit", is_audit);
	                Log.v("0630", "26");
					String order_sdate = ticketSingle.getString("order_sdate");//购票的开始时间
					infomap.put("order_sdate", order_sdate);
	                Log.v("0630", "27");
					String order_edate = ticketSingle.getString("order_edate");// 购票的结束时间
					infomap.put("order_edate", order_edate);
	                Log.v("0630", "28");
				}
				// One map is added per element of "info". It holds the activity fields plus the
				// fields of the last ticket.
				hashMaps.add(infomap); // 添加map到集合
			}
		} catch (JSONException e) {
			e.printStackTrace();
			hashMaps = null;
		}
		return hashMaps;
	}

	/**
	 * 解析json格式的数据
	 * @param json
	 * @return 
	 */
	public static List<ShortRecord>  parseActivityEntries(String json) {
		List<ShortRecord> filterInfo = null;
		try {
			// One ShortRecord is produced per element of "info". A missing field in any element
			// makes the whole result null.
			filterInfo = new ArrayList<ShortRecord>();
			JSONObject jo = new JSONObject(json);
			JSONArray jsonarray = jo.getJSONArray("info");
			for (int i = 0; i < jsonarray.length(); ++i) {
				JSONObject jsonobject2 = jsonarray.getJSONObject(i);
				String id = jsonobject2.getString("id");
				// The nested object is also named "info". Its id goes in as pid, while the outer
				// id is the first argument. pic is stored as given, without the site prefix the
				// other list parsers add.
				JSONObject info = jsonobject2.getJSONObject("info"); 
				String pid = info.getString("id");// 活动id
				String title = info.getString("title");// 活动标题
				String pic = info.getString("pic");// 活动图片
				String city = info.getString("city");// 活动城市
				String address = info.getString("address");// 活动地址
				String start_date = info.getString("start_date");// 活动开始时间
				String end_date = info.getString("end_date");// 活动的结束时间
				String all_num = info.getString("all_num");
				String url = info.getString("refer_url");//跳转链接
				String enrollNum = info.getString("enroll_num");
				String is_pay = info.getString("is_pay");
				String join_limit = info.getString("join_limit");
				
				// Takes thirteen positional arguments, with refer_url between all_num and
				// enroll_num. This order must match the ShortRecord constructor.
				filterInfo.add(new ShortRecord(id, pid, title, pic,
						city, address, start_date, end_date,all_num,url, enrollNum,
						is_pay, join_limit)); // 添加集合
			}
		} catch (JSONException e) {
			e.printStackTrace();
			filterInfo = null;
		}
		return filterInfo;
	}

	/**
	 * 解析json格式的数据
	 * @param json 活动详情及票务信息
	 * @return 
	 */
	public static List<HashMap<String, String>> parseTicketList(String json) {
		List<HashMap<String, String>> hashMaps = null;
		try {
			hashMaps = new ArrayList<HashMap<String, String>>();
			JSONObject jo = new JSONObject(json);
			JSONObject info = jo.getJSONObject("info");
			String activeid = info.getString("id");// 活动id
			String title = info.getString("title");// 活动标题
			String sort = info.getString("sort");// 活动类型
			// The array key here is "tick_info", not "ticket_info". Each ticket becomes its own
			// map that repeats the activity id, title and sort, so an activity with three tickets
			// gives three maps sharing one activeid.
			JSONArray tick_info = info.getJSONArray("tick_info"); 
			// 每张票生成一个map
			for (int i = 0; i < tick_info.length(); i++) {
				JSONObject tick_infoSingle = tick_info.getJSONObject(i);
				HashMap<String, String> infomap = new HashMap<String, String>();
				// 活动id
				infomap.put("activeid", activeid);
				// 活动标题
				infomap.put("title", title);
                // 活动类型
				infomap.put("sort", sort);
				// 票id
				String id = tick_infoSingle.getString("id");
				infomap.put("id", id);
				// 票名
				String name = tick_infoSingle.getString("name");
				infomap.put("name", name);
				// 价格
				String price = tick_infoSingle.getString("price");
				infomap.put("price", price);
				// 票务详情
				String ticket_info = tick_infoSingle.getString("ticket_info");
				infomap.put("ticket_info", ticket_info);
				//购票的开始时间
				String order_sdate = tick_infoSingle.getString("order_sdate");
				infomap.put("order_sdate", order_sdate);
				
				String order_edate = tick_infoSingle.getString("order_edate");
				infomap.put("order_edate", order_edate);
				
				hashMaps.add(infomap); // 添加map到集合
			}
		} catch (JSONException e) {
			e.printStackTrace();
			hashMaps = null;
		}
		return hashMaps;
	}

	/**
	 * 解析json格式的数据
	 * @param json 订单信息
	 * @return 
	 */
	public static List<HashMap<String, String>> parseOrderSummary(String json) {
		List<HashMap<String, String>> hashMaps = null;

		try {
			hashMaps = new ArrayList<HashMap<String, String>>();
			JSONObject jo = new JSONObject(json);
			JSONObject info = jo.getJSONObject("info");
			// Exactly one map is built. Name, email, phone, quantity and price come from the outer
			// info object, the ticket name from ticket_info, and the title and dates from
			// active_info.
			HashMap<String, String> infomap = new HashMap<String, String>();
			// 名字
			String name = info.getString("name");
			infomap.put("name", name);
			// 邮箱
			String email = info.getString("email");
			infomap.put("email", email);

			// 电话号
			String phone_num = info.getString("phone_num");
			infomap.put("phone_num", phone_num);
			
			JSONObject ticket_info = info.getJSONObject("ticket_info"); 
			// 票名
			String pname = ticket_info.getString("name");
			// The ticket's name is stored under "pname" so it does not clash with the buyer's
			// "name" key.
			infomap.put("pname", pname);

			// 数量
			String order_num = info.getString("order_num");
			infomap.put("order_num", order_num);
			// 价格
			String price = info.getString("price");
			infomap.put("price", price);
			JSONObject active_info = info.getJSONObject("active_info"); 
			// 活动标题
			String title = active_info.getString("title");
			infomap.put("title", title);

			// 开始时间
			String start_date = active_info.getString("start_date");
			infomap.put("start_date", start_date);

			// 结束时间
			String end_date = active_info.getString("end_date");
			infomap.put("end_date", end_date);
			hashMaps.add(infomap); // 添加map到集合
		} catch (JSONException e) {
			e.printStackTrace();
			hashMaps = null;
		}
		return hashMaps;
	}

	/**
	 * 解析json格式个人中心的json数据
	 * @param json
	 * @return 
	 */
	public static List<HashMap<String, String>> parseUserInfo(String json) {
		List<HashMap<String, String>> hashMaps = null;
		try {
			hashMaps = new ArrayList<HashMap<String, String>>();
			JSONObject jo = new JSONObject(json);
			HashMap<String, String> infomap = new HashMap<String, String>();
			// The code is stored but not checked. If "info" is missing, the whole result is null
			// even when a code is present.
			String code = jo.getString("code");
			infomap.put("code", code);
			JSONObject info = jo.getJSONObject("info"); 
			String uid = info.getString("uid");// 用户id
			infomap.put("uid", uid);
            
			String email = info.getString("email");// 邮箱
			infomap.put("email", email);
            
			String mobile_phone = info.getString("mobile_phone");// 手机号
			infomap.put("mobile_phone", mobile_phone);
            
			String nick = info.getString("nick");// 昵称
			infomap.put("nick", nick);
            
			String header_img = info.getString("header_img");// 用户头像
			// header_img is stored under the key "header", matching the login parser so both maps
			// can be read the same way.
			infomap.put("header", header_img);
            
			String name = info.getString("name");// 真实姓名
			infomap.put("name", name);

			String gender = info.getString("gender");// 性别
			infomap.put("gender", gender);

			String in_money = info.getString("in_money");
			infomap.put("in_money", in_money);
			hashMaps.add(infomap);
		} catch (JSONException e) {
			e.printStackTrace();
			hashMaps = null;
		}
		return hashMaps;
	}

	/**
	 * 解析活动id
	 * @param json
	 * @return
	 */
	public static String parseActivityId(String json) {
		// Returns null if the body cannot be parsed or lacks info.id.
		String id = null;
		try {
			JSONObject jo = new JSONObject(json);
			JSONObject info = jo.getJSONObject("info");
			id = info.getString("id");// 活动id
		} catch (JSONException e) {
			e.printStackTrace();
		}	
		return id;

	}

	/**
	 * 解析状态码、消息，状态码为0时同时解析info
	 * @param json
	 * @return
	 */
	public static HashMap<String, String> parseResponseInfo(String json) {
		HashMap<String, String> infoMaps = null;
		try {
			infoMaps = new HashMap<String, String>();
			JSONObject jo = new JSONObject(json);
			String code = jo.getString("code");
			String message = jo.getString("message");
			// The code is compared as text, and a numeric 0 also reads as "0" through getString.
			// Only then is "info" copied. If info is an object, getString stores its JSON text,
			// which a caller can parse again.
			if (code.equals("0")) {
				infoMaps.put("info", jo.getString("info"));
			}
				// code and message are added for every code, so a non-zero code gives a two-key
				// map without "info".
				infoMaps.put("code", code);
				infoMaps.put("message", message);
		} catch (JSONException e) {
			e.printStackTrace();
			infoMaps = null;
		}
		return infoMaps;
	}
	/**
	 * Returns the top-level "info" value as text, or null when the body cannot be parsed or has no
	 * info key. An object or array value comes back as its JSON text.
	 */
	public static String parseInfoField(String response){
		String info = null;
		try {
			JSONObject jo = new JSONObject(response);
			info = jo.getString("info");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;		
	}
}
