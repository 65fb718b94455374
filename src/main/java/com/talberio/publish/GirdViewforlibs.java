/*
 * A GridView that always measures tall enough for all of its rows, so it can sit inside a
 * scrolling parent without scrolling on its own.
 */
package com.talberio.publish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class GirdViewforlibs extends GridView{
	public GirdViewforlibs(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public GirdViewforlibs(Context context) {  
        super(context);  
    }
	
	public GirdViewforlibs(Context context, AttributeSet attrs, int defStyle) { 
	        super(context, attrs, defStyle); 
	} 
	
	@Override 
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
	         // Integer.MAX_VALUE >> 2 is the largest size that fits the MeasureSpec size bits, the
	         // top two bits holding the mode; AT_MOST with it lets the grid take its full content
	         // height.
	         int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST); 
	         super.onMeasure(widthMeasureSpec, expandSpec); 
	}
}
