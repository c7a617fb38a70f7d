/*
 * Draws a horizontal ruler with labels 0 to 36 in steps of 6 along the top and 37 tick marks below
 * them; tick 0 and every sixth tick are longer. All positions scale with canvasWidth, which only
 * setData sets, so setData must be called before the view draws. If canvasWidth is left at 0,
 * every tick sits at x 8.
 */
package com.renbevan.onebaby.Chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public class DrawView extends View {
	
	private Context mContext;
	private DisplayMetrics dm;		
	private Point[] sPoints;
	private Point[] ePoints;
	private String[] data = { "0", "6", "12", "18", "24", "30", "36" };
	private int canvasWidth;
	private int canvasHeight;
	public DrawView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	private void initView() {
		dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);
		Paint mPaint = new Paint();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.BLACK);
		mPaint.setStrokeWidth(0.2f);
		for (int i = 0; i < data.length; i++) {
			// Integer division: a canvasWidth of 400 gives a step of 61, so the labels land at x
			// 0, 61, ... 366.
			drawText(data[i], (canvasWidth-30)/6 * i, 20, canvas);
		}
		
		sPoints = getPoints();
		ePoints = getPointse();
		// Each drawLine call draws all 37 ticks from sPoints and ePoints, so both arrays must be
		// filled first.
		for (int j = 0; j < 37; j++) {
			drawLine(canvas);
		}
	}
	
	private void drawLine(Canvas canvas) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTextSize(dip2px(20));
		p.setColor(0xFFFFFFF);
		p.setTextAlign(Paint.Align.LEFT);
		Point startp = new Point();
		Point endp = new Point();
		for (int i = 0; i < 37; i++) {
			startp = sPoints[i];
			endp = ePoints[i];
			canvas.drawLine(startp.x, startp.y, endp.x, endp.y, p);
		}
	}

	private void drawText(String text, int x, int y, Canvas canvas) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTextSize(dip2px(9));
		p.setColor(0xff404040);
		p.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(text, x, y, p);
	}
	
	private Point[] getPoints() {
		Point[] points = new Point[37];
		// x is (canvasWidth+20)/37*i+8 with integer division; a width of 400 gives 11*i+8, running
		// from 8 to 404.
		for (int i = 0; i < 37; i++) {
			// Tick 0 and every sixth tick start at 17dp rather than 21dp, so they run 8dp down to
			// the 25dp end line instead of 4dp.
			if (i == 0) {
				points[i] = new Point((canvasWidth+20)/37 * i+8, dip2px(17));
			} else if (i%6 == 0) {
				points[i] = new Point((canvasWidth+20)/37 * i+8, dip2px(17));
			} else {
				points[i] = new Point((canvasWidth+20)/37 * i+8, dip2px(21));
			}
		}
		return points;
	}
		
	private Point[] getPointse() {

		Point[] points = new Point[37];
		for (int i = 0; i < 37; i++) {
			points[i] = new Point((canvasWidth+20) / 37 * i + 8, dip2px(25));
		}
		return points;
	}

	public void setData(int i) {
		canvasWidth = i;	
	}
	
	/**
	 * Rounds to the nearest pixel: density 1.5 and 17dp give 25.5+0.5, which truncates to 26.
	 */
	private int dip2px(float dpValue) {
		return (int) (dm.density * dpValue + 0.5f);
	}
}
