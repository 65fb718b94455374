/*
 * Draws an on/off switch from three bitmaps: an on or off background and a sliding thumb. onTouch
 * tracks the finger in thumbX while dragging. On release it sets checked from the half of the
 * bitmap where the finger lifted, then tells the OnChangedListener. onDraw picks the background
 * from thumbX and places the thumb under the finger while dragging, or at the end matching checked
 * otherwise, kept within the background's width.
 */
package com.talberio.publish;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talberio.talberio.R;

public class WiperSwitch extends View implements View.OnTouchListener {
	private Bitmap onBitmap;// 开关打开的图片
	private Bitmap offBitmap;// 开关关闭的图片
	private Bitmap slipButton;// 开关中间滑动的按钮图片
	private OnChangedListener onChangedListener;
	private float thumbX;//滑块当前的坐标
	private float downX;//手指按下的坐标
	/**
	 * While true, onDraw follows thumbX; otherwise it places the thumb from checked alone.
	 */
	private boolean dragging = false;//触摸状态
	private boolean checked = false;//默认状态
	public WiperSwitch(Context context) {
		super(context);
		initBitmaps();
	}
	public WiperSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBitmaps();
	}
	/**
	 * Both constructors run this, and the view registers itself as its own touch listener; calling
	 * setOnTouchListener from outside would replace that handling.
	 */
	public void initBitmaps() {
		onBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.on_btn1);
		offBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.off_btn1);
		slipButton = BitmapFactory.decodeResource(getResources(), R.drawable.white_btn1);
		setOnTouchListener(this);
	}
	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		Matrix matrix = new Matrix();//矩阵
		Paint paint = new Paint();
		float slipX;
		// The background switches at half the on bitmap's width; integer division rounds down, so
		// for width 101 the switch point is 50.
		if(thumbX < (onBitmap.getWidth()/2)){//画出关闭时的图片
			canvas.drawBitmap(offBitmap, matrix,paint);
		}else{//画出打开时的图片
			canvas.drawBitmap(onBitmap, matrix,paint);
		}
		if (dragging) {//拖动时，
			if (thumbX >= onBitmap.getWidth()) {
				slipX = onBitmap.getWidth() -  slipButton.getWidth() / 2;
			} else {
				// Centers the thumb on the finger: with a thumb 40 wide and the finger at 70,
				// slipX is 50.
				slipX = thumbX -  slipButton.getWidth() / 2;
			}
		} else {
			if (checked){//根据状态定位位置
				slipX = onBitmap.getWidth() - slipButton.getWidth();
			} else {
				slipX = 0;
			}
		}
		// Keeps the thumb inside the background: with a background 100 wide and a thumb 40 wide,
		// slipX stays within 0 to 60.
		if (slipX < 0) {//滑块按钮拖动的左右位置的控制
			slipX = 0;
		} else if (slipX > onBitmap.getWidth() - slipButton.getWidth()) {
			slipX = onBitmap.getWidth() - slipButton.getWidth();
		}
		canvas.drawBitmap(slipButton, slipX, 0, paint); 
	}
	
	/**
	 * Receives the switch and its state after each touch release.
	 */
	public interface OnChangedListener {//监听接口
		public void onChanged(WiperSwitch wiperSwitch, boolean checkState);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A press outside the off bitmap's bounds returns false without consuming the event
			// and skips the redraw.
			if (event.getX() > offBitmap.getWidth() || event.getY() > offBitmap.getHeight()) {
				return false;
			}
			dragging = true;
			downX = event.getX();
			thumbX = downX;
			break;
		case MotionEvent.ACTION_MOVE:
			thumbX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			dragging = false;
			// Only the release position counts: on a background 100 wide, lifting at 50 or more
			// checks the switch wherever the drag began.
			if(event.getX() >= (onBitmap.getWidth()/2)){
				checked = true;
				thumbX = onBitmap.getWidth() - slipButton.getWidth();
			}else{
				checked = false;
				thumbX = 0;
			}
			// The listener is called on every release, even when checked did not change.
			if (onChangedListener != null)
				onChangedListener.onChanged(WiperSwitch.this, checked);
			break;
		case MotionEvent.ACTION_CANCEL:
			// 手势被父控件拦截时，滑块回到原来的状态
			dragging = false;
			// Sets thumbX from checked, as ACTION_UP does, so the background drawn matches the
			// unchanged state.
			thumbX = checked ? onBitmap.getWidth() - slipButton.getWidth() : 0;
			break;
		}
		invalidate();//刷新界面
		return true;
	}
	public void setOnChangedListener(OnChangedListener listener) {
		this.onChangedListener = listener;
	}
	/**
	 * Does not call the change listener; only touch release does. Redraws with the new state.
	 */
	public void setChecked(boolean checked) {
		// When no drag is under way, thumbX only picks the background, since onDraw then places
		// the thumb from checked.
		if (checked) {
			thumbX = offBitmap.getWidth();
		} else {
			thumbX = 0;
		}
		this.checked = checked;
		invalidate();
	}
}
