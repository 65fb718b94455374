/*
 * A vertical wheel picker drawn on its own Canvas. The selected string is drawn at the centre, and
 * the others are drawn above and below it, shrinking and fading with their distance. Dragging
 * moves scrollOffset and rotates the list whenever an item crosses half a slot, so selectedIndex
 * stays fixed while the content moves through it. On release, a Timer task sends a message every
 * 10 ms to ScrollHandler, which eases scrollOffset back to zero on the UI thread and then notifies
 * the listener.
 */
package com.talberio.talberio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerView extends View {
    public static final String TAG = "PickerView";

    /**
     * text之间间距和minTextSize之比
     */
    public static final float ITEM_SPACING_RATIO = 2.8f;
    public static final float SCROLL_RATIO = 2;

    public interface OnSelectListener {
        void onSelect(String text);
    }

    private OnSelectListener listener;
    private Timer timer;
    SmoothScrollTask flingTask;

    /**
     * The list passed to setData is stored, not copied, and is rotated in place, so the caller's
     * list must support remove and add.
     */
    private List<String> items;
	// 控件的高度
    private int viewHeight;
	// 控件的宽度
    private int viewWidth;

	// 一项的高度
    private float itemHeight = 80;
	// 一项的高度的一半
    private float itemHalfHeight = 40;

	private int selectedIndex;

	private float maxAlpha = 255;

	private float minAlpha = 120;

	/**
	 * This colour has zero alpha, but drawItems and drawItem call setAlpha before every draw, so
	 * only its white RGB part shows.
	 */
	private int textColor = 0x00FFFFFF;

    private Paint paint;
	// 滑动距离
    float scrollOffset = 0f;

	// 上一次触屏位置

	private float lastTouchY;

    /**
     * Stays false until onMeasure has set viewHeight and itemHeight, so onDraw never lays out text
     * against a zero height.
     */
    private boolean drawReady = false;

    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    final void notifySelected() {
        if (listener != null) {
            listener.onSelect(items.get(selectedIndex));
        }
    }

    /**
     * Starts from the middle item; for example, 5 items give selectedIndex 5 / 2 = 2.
     */
    public void setData(List<String> items) {
        this.items = items;
        selectedIndex = items.size() / 2;
        invalidate();

    }

    /**
     * No invalidate here, so the new index shows on the next redraw.
     */
    public void setSelected(int selected) {
        selectedIndex = selected;
    }

    /**
     * 第一个item移到最后
     */
    private void rotateForward() {
        String item = items.get(0);
        items.remove(0);
        items.add(item);
    }

    /**
     * 最后一个item移到第一个
     */
    private void rotateBackward() {
        String item = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Seven item heights fit in the view; for example, a height of 700 gives itemHeight 100
        // and itemHalfHeight 50.
        itemHeight = viewHeight / 7.0f;
        itemHalfHeight = itemHeight / 2;
        drawReady = true;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Needed because onDetachedFromWindow cancels the Timer and sets it to null, and a
        // cancelled Timer can't schedule new tasks.
        if (timer == null) { // 从窗口移除后再加入时重新建
            timer = new Timer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 移出窗口时停掉滚动用的Timer线程
        timer.cancel();
        timer = null;
    }

    private void init() {
        timer = new Timer();
        items = new ArrayList<String>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!drawReady || items.isEmpty()) { // 没有数据时不画
            return;
        }
        drawItems(canvas);
    }

    private void drawItems(Canvas canvas) {
		// For example, with viewHeight 700 and scrollOffset 0, baseY is 175 and the scale is 1, so
		// the centre text is 100 px at alpha 255. The neighbours come out smaller and fainter
		// through the same formula in drawItem.
		float baseY = viewHeight / 4.0f;
		// 滚动
        float scale = computeScale(baseY, scrollOffset);
        float size = itemHalfHeight + (itemHeight - itemHalfHeight) * scale;
        paint.setTextSize(size);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
		// 居中, 显示白色
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + scrollOffset);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // FontMetrics top is negative and bottom positive, so subtracting their average centres
        // the glyphs vertically on y.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex), x, baseline, paint);
		// 向上显示
		for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);

        }
		// 向下显示
        for (int i = 1; (selectedIndex + i) < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

	private void drawItem(Canvas canvas, int offsetItem, int direction) {
		// Continuing the example, the first neighbour is 2.8 × 50 = 140 px away. Its scale is 1 −
		// (140/175)² = 0.36, giving a size of 68 and alpha 168. The second neighbour, at 280 px,
		// clamps to scale 0: size 50 and alpha 120.
		float distance = ITEM_SPACING_RATIO * itemHalfHeight * offsetItem
				+ direction * scrollOffset;
		float scale = computeScale(viewHeight / 4.0f, distance);
		float size = itemHalfHeight + (itemHeight - itemHalfHeight) * scale;
		paint.setTextSize(size);
		paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));

		float baseY = (float) (viewHeight / 2.0 + distance * direction);

		Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
		float baseline = (float) (baseY - (fmi.bottom / 2.0 + fmi.top / 2.0));
		canvas.drawText(items.get(selectedIndex + direction * offsetItem),
				(float) (viewWidth / 2.0), baseline, paint);

	}

    /**
     * 根据字所处位置计算比例，用于控制字的大小和transparency
     *
     * @param height      偏移基线（中间时）
     * @param baseYOffset 偏移量
     * @return 比例
     */
    private float computeScale(float height, float baseYOffset) {
        // Squaring gives the same result above and below the centre, and anything farther than
        // height from the centre is clamped to 0 rather than going negative.
        float ratio = (float) (1 - Math.pow(baseYOffset / height, 2));
        return ratio < 0 ? 0 : ratio;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;

            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            default:
                break;
        }
        // Always consumes the event, so this view keeps receiving the MOVE and UP events of the
        // gesture.
        return true;
    }

    private void onTouchDown(MotionEvent event) {
        // A new touch stops any running ease-back, so the finger takes over from the current
        // offset.
        if (flingTask != null) {
            flingTask.cancel();
            flingTask = null;
        }
        lastTouchY = event.getY();
    }

    private void onTouchMove(MotionEvent event) {
        // 负向滑动，view负向移动；正向滑动，view试图不动，上半部被填充，下半部不变（即下边添加一个未在画布内的item）
        scrollOffset += event.getY() - lastTouchY;
        // The threshold is half a spacing; with itemHalfHeight 50 it is 140 / 2 = 70. For example,
        // a drag to 75 moves the last item to the front and shifts the offset by a full spacing to
        // −65. The text stays where it is on screen, while the centre slot now holds the item that
        // was above it.
        if (scrollOffset > ITEM_SPACING_RATIO * itemHalfHeight / SCROLL_RATIO) {
            rotateBackward();
            scrollOffset -= ITEM_SPACING_RATIO * itemHalfHeight;
        } else if (scrollOffset < -ITEM_SPACING_RATIO * itemHalfHeight / SCROLL_RATIO) {
            rotateForward();
            scrollOffset += ITEM_SPACING_RATIO * itemHalfHeight;
        }
        lastTouchY = event.getY();
        invalidate();
    }

    private void onTouchUp(MotionEvent event) {
        // An offset that is effectively zero is snapped directly, and no scroll task starts, so
        // the listener is not called for this release.
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
        } else {
            if (flingTask != null) {
                flingTask.cancel();
                flingTask = null;
            }
            // Any older task is cancelled first, so only one task at a time feeds ScrollHandler.
            flingTask = new SmoothScrollTask(handler);
            // The task is run on the Timer thread every 10 ms with no delay; each run only posts a
            // message, and the handler does the actual work.
            timer.schedule(flingTask, 0, 10);
        }
    }

    /**
     * Built during field initialization on the thread that creates the view, so scroll updates and
     * invalidate run on the UI thread, not the Timer thread.
     */
    Handler handler = new ScrollHandler(this);
    class SmoothScrollTask extends TimerTask {
        Handler handler;

        public SmoothScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }
}
