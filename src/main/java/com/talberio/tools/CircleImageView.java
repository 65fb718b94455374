/*
 * Draws its drawable clipped to an oval, with a circular stroke border on top, unless
 * setUseDefaultStyle(true) falls back to plain ImageView drawing. The drawable is painted into an
 * offscreen layer. A cached oval mask is then drawn with DST_IN, so only drawable pixels inside
 * the oval keep their alpha. The border is drawn after the layer is restored. Border width and
 * colour come from styled attributes.
 */
package com.talberio.tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {

	/**
	 * The default of 10 px stays only with the one-argument constructor. The attribute constructor
	 * always replaces it.
	 */
	private int borderWidth = 10;

	private int borderColor = Color.parseColor("#f2f2f2");

	private Bitmap maskBitmap;
	private Paint maskPaint;
	/**
	 * With DST_IN, the existing layer pixels are kept in proportion to the mask's alpha, so
	 * everything outside the oval turns transparent.
	 */
	private static final Xfermode MASK_XFERMODE;

	private boolean useDefaultStyle = false;

	static {
		MASK_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
	}

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				com.talberio.talberio.ResourceIds.ResStyleable.CircularImage);
		// index 1: border color, index 0: border width
		borderColor = typedArray.getColor(com.talberio.talberio.ResourceIds.ResStyleable.CircularImage_border_color,
				borderColor);
		
		float density = context.getResources().getDisplayMetrics().density;
		
		// Without an attribute, the width falls back to 2 dp rounded. At density 2.0, (int)(4.0 +
		// 0.5) gives 4 px.
		borderWidth = typedArray.getDimensionPixelOffset(
				com.talberio.talberio.ResourceIds.ResStyleable.CircularImage_border_width,
				(int) (2.0f * density + 0.5f));
		typedArray.recycle();
	}
	
	public void setUseDefaultStyle(boolean useDefaultStyle) {
		this.useDefaultStyle = useDefaultStyle;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {

		if(useDefaultStyle) {
			super.onDraw(canvas);
		} else {
			Drawable drawable = getDrawable();
			if (drawable == null)
				return;
	
			// Nine-patch drawables are skipped, so nothing at all is drawn for them.
			if (drawable instanceof NinePatchDrawable)
				return;
	
			// draw bitmap with mask
			if (maskPaint == null) {
				maskPaint = new Paint();
				maskPaint.setFilterBitmap(false);
				maskPaint.setAntiAlias(true);
				maskPaint.setXfermode(MASK_XFERMODE);
			}
	
			int w = getWidth(), h = getHeight();
			// The separate layer makes DST_IN mask only what is drawn next. Whatever the canvas
			// already held underneath is not masked.
			int sc = canvas.saveLayer(0, 0, w, h, null,
					Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
							| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
							| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
							| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
	
			drawable.setBounds(0, 0, w, h);
			drawable.draw(canvas);
	
			// we will draw the bitmap's alpha channel first which is a mask
			// because we use DST_IN mode later
			if (maskBitmap == null || maskBitmap.isRecycled())
				maskBitmap = createMask(w, h);
	
			// draw mask
			canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
			canvas.restoreToCount(sc);
	
			// Drawing the border after restoreToCount keeps the stroke out of the mask, so it is
			// never clipped.
			drawBorder(canvas, w, h);
		}
	}
	
	private void drawBorder(Canvas canvas, int w, int h) {
		if(borderWidth != 0) {
			Paint paint = new Paint();
			paint.setStyle(Paint.Style.STROKE);
			paint.setAntiAlias(true);
			paint.setColor(borderColor);
			paint.setStrokeWidth(borderWidth);
			// The stroke is centred on its radius. For w = 100 and border 4, the radius is (100 -
			// 4) >> 1 = 48, so the outer edge reaches 50, the view's half-width. The radius comes
			// from the width only, so a non-square view still gets a circle.
			canvas.drawCircle(w>>1, h>>1, (w-borderWidth)>>1, paint);
		}
	}

	/**
	 * Create a new mask, we dynamically generate the mask.
	 */
	public Bitmap createMask(int w, int h) {
		Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bm);

		Paint paint = new Paint();
		// The oval is inset by borderWidth - 3 on each side. With a border of 4, the inset is 1
		// px, so the image runs under the stroke and leaves no gap. A border below 3 gives a
		// negative inset.
		int offset = borderWidth - 3;
		canvas.drawOval(
				new RectF(offset, offset, w - offset, h - offset),
				paint);
		return bm;
	}

}
