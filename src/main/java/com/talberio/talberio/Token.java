/*
 * Groups two unrelated nested helpers: TokenParser turns a getToken reply into a token string, and
 * MyGrid is a grid view whose only code passes each constructor through to its superclass.
 */
package com.talberio.talberio;

import android.content.Context;
import android.util.AttributeSet;

import com.talberio.publish.GirdViewforlibs;
import com.talberio.tools.JsonApiParser;

/**
 * 存放TokenParser和MyGrid两个工具类。
 */
public class Token {

	/** 从getToken接口的返回中取出token */
	public static class TokenParser {

		/** @return token；json为null、""或没有token时返回null */
		public static String parseToken(String json) {
			// Empty input is cut off here, so JsonApiParser never receives it.
			if (json == null || json.equals("")) {
				return null;
			}
			return JsonApiParser.parseToken(json);
		}

		/**
		 * Same result as parseToken; this is the entry point the contact screen calls.
		 */
		public static String parse(String json) {
			return parseToken(json);
		}
	}

	/** 展开全部行高度的GridView（布局中写作 view class="com.talberio.talberio.Token$MyGrid"） */
	public static class MyGrid extends GirdViewforlibs {

		public MyGrid(Context context) {
			super(context);
		}

		/**
		 * The two-argument constructor is the one used when the view is inflated from XML.
		 */
		public MyGrid(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public MyGrid(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}
	}
}
