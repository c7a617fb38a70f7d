/*
 * Draws a line chart: a grid, axis labels, two filled bands from aRawData and bRawData, and the
 * yRawData series as straight or curved segments with ring markers. setData supplies the data and
 * the scale, and the first onSizeChanged fixes the plot size and margins. onDraw then maps each
 * value v to y = marginTop + bheight - bheight*v/maxValue and each index i to an evenly spaced x
 * in xList, which the point builders read. Nothing is drawn until yRawData is non-empty, and
 * setData does not request a redraw itself.
 */
package com.renbevan.onebaby.Chart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.renbevan.onebaby.utils.MyUtil;

import java.util.ArrayList;

public class LineGraphicView extends View {
	private Context mContext;
	private Paint mPaint;; // 画刷
	private DisplayMetrics dm;
	private static final int CIRCLE_SIZE = 10;
	private Point[] mPoints; // 收缩压点的集合
	private Point[] mPoints_a;// 正常区域上限点
	private Point[] mPoints_b;// 正常区域下限点
	private Resources res;
	private ArrayList<String> xRawDatas;// x轴数据

	private ArrayList<Double> yRawData;// y轴数据

	private ArrayList<Double> aRawData;// A区间数据
	private ArrayList<Double> bRawData;// B区间数据
	private int maxValue;// 坐标y轴上的最大值（唯一）
	/**
	 * Set only by setData as maxValue/averageValue with integer division: 150 and 20 give 7
	 * intervals, so the top grid line reads 140.
	 */
	private int spacingHeight;// 内部坐标y轴间隔个数
	private int averageValue;// 内部Y轴显示内容
	private int canvasHeight;// 画布高度

	private int canvasWidth;// 画布宽度

	/**
	 * If this is still 0 at the first onSizeChanged, it becomes canvasHeight - marginBottom;
	 * calling setBheight before layout keeps a custom height.
	 */
	private int bheight = 0; // 坐标轴高度

	/**
	 * Lets onSizeChanged compute sizes only once; later size changes leave them as they are.
	 */
	private boolean isMeasure = true; // 是否需要测量

	/**
	 * The first onSizeChanged replaces this value with 30dp.
	 */
	private int marginTop = 60; // 顶部预留高度

	private int marginBottom = 20;// 底部边距

	private ArrayList<Integer> xList = new ArrayList<Integer>(); // 内部x轴横坐标集合
	private enum Linestyle { // linestyle为枚举类
	Line, Curve
	}
	private Linestyle mStyle = Linestyle.Line; // 统计图风格属性

	private int blwidh;// 左侧纵坐标显示区域宽度

	/**
	 * color_light fills band B and color_dark draws the series line and the outer marker circles;
	 * setData overwrites both.
	 */
	private int color_light = 0xffd1ebf2;

	private int color_dark = 0xffd1ebf2;

	private String type_str = "身高(CM)";

	/**
	 * Set from each band path's region in turn; band A is filled last, so after onDraw it holds
	 * band A's region.
	 */
	Region re = new Region();

	public LineGraphicView(Context context) {
		this(context, null);
	}

	public LineGraphicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	private void initView() {
		res = mContext.getResources();
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// h为界面的高度 w为界面的宽度
		if (isMeasure) { // 第一次执行
			canvasHeight = getHeight() - MyUtil.dp2px(mContext, 55.0f);
			canvasWidth = getWidth();
			// With a canvasHeight of 390 and a marginBottom of 20, bheight becomes 370.
			if (bheight == 0)
				bheight = canvasHeight - marginBottom;
			// At density 2, blwidh and marginTop both become 60px, so setMargint only takes effect
			// if it is called after this first run.
			blwidh = dip2px(30);
			marginTop = dip2px(30);
			isMeasure = false;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.BLACK);
		mPaint.setStrokeWidth(0.2f);
		xList.clear();
		if (yRawData == null || yRawData.size() <= 0)
			return;

		// Columns are equal slots starting at blwidh: a canvasWidth of 720, blwidh of 60 and 6
		// values give an integer step of 110, so x is 60, 170, ... 610, leaving the last slot's
		// width to the right.
		for (int i = 0; i < yRawData.size(); i++) {
			xList.add((int) (blwidh + (canvasWidth - blwidh) / yRawData.size()
					* i));
		}

		/**
		 * 1、获取收缩压点的集合 2、获取正常区间上限点的集合 3、获取正常区域下限点集合
		 */
		mPoints = getPoints();
		mPoints_a = getPointsa();
		mPoints_b = getPointsb();

		mPaint.setColor(Color.RED);
		mPaint.setStrokeWidth(dip2px(2.5f)); // 画笔大小
		mPaint.setColor(color_light);
		// 绘制区域
		mPaint.setStyle(Paint.Style.FILL);
		// The FILL style and width of 1 set here stay in effect for the grid lines and the series
		// line drawn below.
		mPaint.setStrokeWidth(1.0f);
		// Band B is filled before band A, so where they overlap the grey A fill covers it; the
		// grid and the series are then drawn on top.
		drawBLine(canvas);
		mPaint.setColor(0xfff2f2f2);
		drawALine(canvas);

		mPaint.setColor(Color.LTGRAY);
		// 绘制X轴横线
		drawAllXLine(canvas);
		// 绘制Y轴纵线
		drawAllYLine(canvas);
		// 绘制收缩压线条
		mPaint.setColor(color_dark); // 画笔颜色

		// Curve style smooths each segment with drawScrollLine; Line style, the default, joins the
		// points with straight segments.
		if (mStyle == Linestyle.Curve) {
			drawScrollLine(canvas); // 画曲线
		} else
			drawLine(canvas); // 画直线

		// 绘制收缩压
		mPaint.setStyle(Paint.Style.FILL);
		// 绘制收缩压外圆
		mPaint.setColor(color_dark);
		// Outer circles of radius 5, with white circles of radius 3 drawn on top, leave a 2px ring
		// at each point.
		for (int i = 0; i < mPoints.length; i++) {
			canvas.drawCircle(mPoints[i].x, mPoints[i].y, 5, mPaint);
		}

		mPaint.setStyle(Paint.Style.FILL);
		// 绘制收缩压内圆
		mPaint.setColor(Color.WHITE);
		for (int i = 0; i < mPoints.length; i++) {
			canvas.drawCircle(mPoints[i].x, mPoints[i].y, 3, mPaint);
		}

	}

	/**
	 * Draws spacingHeight+1 horizontal lines from the baseline up, each with a 5dp tick left of
	 * the axis and a value label; the baseline is dark and the others light grey. spacingHeight
	 * must be at least 1. The step is bheight/spacingHeight in integers: bheight 370 and
	 * spacingHeight 7 give 52, which puts the top line at 66 with a marginTop of 60, 6px below
	 * where maxValue plots.
	 */
	private void drawAllXLine(Canvas canvas) {
		// 画 Y轴横线
		for (int i = 0; i < spacingHeight + 1; i++) {
			if (i == 0) {
				mPaint.setColor(0xff404040);
				canvas.drawLine(
						blwidh,
						bheight - (bheight / spacingHeight) * i + marginTop,
						canvasWidth - blwidh + dip2px(10),
						bheight - (bheight / spacingHeight) * i + marginTop,
						mPaint);
			} else {
				mPaint.setColor(Color.LTGRAY);
				canvas.drawLine(
						blwidh,
						bheight - (bheight / spacingHeight) * i + marginTop,
						canvasWidth - blwidh + dip2px(10),
						bheight - (bheight / spacingHeight) * i + marginTop,
						mPaint);
			}

			mPaint.setColor(0xff404040);
			canvas.drawLine(blwidh, bheight - (bheight / spacingHeight) * i
					+ marginTop,
					blwidh - dip2px(5), bheight - (bheight / spacingHeight)
							* i + marginTop, mPaint);
			// Labels read averageValue*i from 0 at the baseline, the scale the points use, so
			// averageValue 20 gives 0, 20, 40.
			drawText(("" + (averageValue * i)), (int) (blwidh / 2)
					- dip2px(3),
					bheight - (bheight / spacingHeight) * i + marginTop, canvas);
			if (i == spacingHeight) {
				// The unit title sits 10dp above the top line and 5dp further left than the
				// numbers.
				drawText((type_str), (int) (blwidh / 2) - dip2px(8),
						bheight - (bheight / spacingHeight) * i + marginTop
								- dip2px(10), canvas);
			}

		}
	}

	/**
	 * Rebuilds xList with the same positions onDraw computed and draws one vertical line per
	 * value, from 10dp above marginTop down to the baseline. The first line is dark as the y axis,
	 * the rest light grey, and each gets a 5dp tick below the baseline.
	 */
	private void drawAllYLine(Canvas canvas) {
		xList.clear();
		for (int i = 0; i < yRawData.size(); i++) {
			xList.add((int) (blwidh + (canvasWidth - blwidh) / yRawData.size()
					* i));
			if (i == 0) {
				mPaint.setColor(0xff404040);
				canvas.drawLine(blwidh + (canvasWidth - blwidh)
						/ yRawData.size() * i, marginTop - dip2px(10),
						blwidh + (canvasWidth - blwidh) / yRawData.size() * i,
						bheight + marginTop, mPaint);
			} else {
				mPaint.setColor(Color.LTGRAY);
				canvas.drawLine(blwidh + (canvasWidth - blwidh)
						/ yRawData.size() * i, marginTop - dip2px(10),
						blwidh + (canvasWidth - blwidh) / yRawData.size() * i,
						bheight + marginTop, mPaint);
			}

			mPaint.setColor(0xff404040);
			canvas.drawLine(
					blwidh + (canvasWidth - blwidh) / yRawData.size() * i,
					marginTop + bheight - 1,
					blwidh + (canvasWidth - blwidh) / yRawData.size() * i,
					marginTop + bheight + dip2px(5), mPaint);

			// Only indices that xRawDatas covers get a label, and xRawDatas must be non-null. The
			// label baseline is bheight+50dp, not offset by marginTop, so at density 2 with a
			// marginTop of 60 it sits 40px below the chart baseline.
			if (xRawDatas.size() > i) {
				drawText(xRawDatas.get(i).toString(),
						blwidh + (canvasWidth - blwidh) / yRawData.size() * i
								- dip2px(8),
						(int) (bheight + dip2px(50)), canvas);
			}
		}
	}

	/* 针对某两个点之间的曲线描绘，就是两个点之间差分出两个点，使用三次贝塞尔曲线来绘制大致曲线 */
	private void drawScrollLine(Canvas canvas) {
		// Each segment is its own cubic Bézier whose two control points share the midpoint x, one
		// at each end's y, so the curve leaves and enters points horizontally: (60,200) to
		// (170,100) uses the controls (115,200) and (115,100).
		Point startp = new Point();
		Point endp = new Point();
		for (int i = 0; i < mPoints.length - 1; i++) {
			startp = mPoints[i];
			endp = mPoints[i + 1];
			int wt = (startp.x + endp.x) / 2;
			Point p3 = new Point();
			Point p4 = new Point();
			p3.y = startp.y;
			p3.x = wt;
			p4.y = endp.y;
			p4.x = wt;

			Path path = new Path();
			path.moveTo(startp.x, startp.y);
			path.cubicTo(p3.x, p3.y, p4.x, p4.y, endp.x, endp.y);
			canvas.drawPath(path, mPaint);
		}
	}

	/**
	 * Fills the area between a smoothed curve through mPoints_a and the horizontal line at the
	 * first point's y. One path follows the curve, then runs straight to (last x, first y) and
	 * back to the first point.
	 */
	private void drawALine(Canvas canvas) {
		Point startp = new Point();
		Point endp = new Point();
		// 正常值上限之上的点A拟合曲线
		int start_x = 0;

		int end_x = 0;

		int start_y = 0;

		Path path = new Path();
		// With fewer than two points the loop never runs, start and end stay 0, and the path
		// collapses to the origin.
		for (int i = 0; i < mPoints_a.length - 1; i++) {
			startp = mPoints_a[i];
			endp = mPoints_a[i + 1];
			int wt = (startp.x + endp.x) / 2;
			Point p3 = new Point();
			Point p4 = new Point();
			p3.y = startp.y;
			p3.x = wt;
			p4.y = endp.y;
			p4.x = wt;
			if (i == 0) {
				start_x = startp.x;
				start_y = p3.y;
				path.moveTo(startp.x, startp.y);
			}
			path.cubicTo(p3.x, p3.y, p4.x, p4.y, endp.x, endp.y);
			if (i == mPoints_a.length - 2) {
				end_x = endp.x;
			}

		}
		path.lineTo(end_x, start_y);
		path.lineTo(start_x, start_y);
		RectF r = new RectF();
		path.computeBounds(r, true);
		// re becomes the path's region, clipped to its exact bounds.
		re.setPath(path, new Region((int) r.left, (int) r.top, (int) r.right,
				(int) r.bottom));
		path.close();
		canvas.drawPath(path, mPaint);

	}

	/**
	 * Builds the same shape as drawALine from mPoints_b; onDraw fills this band first.
	 */
	private void drawBLine(Canvas canvas) {
		Point startp = new Point();
		Point endp = new Point();
		// 正常区域B，B值下限之下的拟合曲线
		int start_x = 0;

		int end_x = 0;

		int start_y = 0;

		Path path = new Path();
		for (int i = 0; i < mPoints_b.length - 1; i++) {

			startp = mPoints_b[i];
			endp = mPoints_b[i + 1];
			int wt = (startp.x + endp.x) / 2;
			Point p3 = new Point();
			Point p4 = new Point();
			p3.y = startp.y;
			p3.x = wt;
			p4.y = endp.y;
			p4.x = wt;
			if (i == 0) {
				start_x = startp.x;
				start_y = p3.y;
				path.moveTo(startp.x, startp.y);

			}

			path.cubicTo(p3.x, p3.y, p4.x, p4.y, endp.x, endp.y);
			if (i == mPoints_b.length - 2) {
				end_x = endp.x;
			}

		}
		path.lineTo(end_x, start_y);
		path.lineTo(start_x, start_y);
		RectF r = new RectF();
		path.computeBounds(r, true);
		re.setPath(path, new Region((int) r.left, (int) r.top, (int) r.right,
				(int) r.bottom));
		path.close();
		canvas.drawPath(path, mPaint);

	}

	/**
	 * Straight segments between consecutive points; one point or none draws nothing.
	 */
	private void drawLine(Canvas canvas) {
		Point startp = new Point();
		Point endp = new Point();
		for (int i = 0; i < mPoints.length - 1; i++) {
			startp = mPoints[i];
			endp = mPoints[i + 1];
			canvas.drawLine(startp.x, startp.y, endp.x, endp.y, mPaint);
		}
	}

	/**
	 * Draws 9dp dark-grey text, with y as the text baseline and x as its left edge.
	 */
	private void drawText(String text, int x, int y, Canvas canvas) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTextSize((int) dip2px(9));
		p.setColor(0xff404040);
		p.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(text, x, y, p);
	}

	private Point[] getPoints() {
		Point[] points = new Point[yRawData.size()];
		for (int i = 0; i < yRawData.size(); i++) {
			// The value over maxValue is a double ratio, truncated after scaling: 80 of 140 with a
			// bheight of 370 gives 211, so y is marginTop+159. Values above maxValue land above
			// marginTop and negative values below the baseline; xList must already hold yRawData's
			// columns.
			int ph = bheight - (int) (bheight * (yRawData.get(i) / maxValue));
			points[i] = new Point(xList.get(i), marginTop + ph);
		}
		return points;
	}

	private Point[] getPointsa() {
		Point[] points = new Point[xList.size()];
		// Loops over xList, so aRawData needs at least yRawData's size; extra entries are
		// ignored.
		for (int i = 0; i < xList.size(); i++) {
			int ph = bheight - (int) (bheight * (aRawData.get(i) / maxValue));
			points[i] = new Point(xList.get(i), marginTop + ph);
		}
		return points;
	}

	private Point[] getPointsb() {
		Point[] points = new Point[xList.size()];
		for (int i = 0; i < xList.size(); i++) {
			// Uses the same mapping as getPointsa, reading bRawData.
			int ph = bheight - (int) (bheight * (bRawData.get(i) / maxValue));
			points[i] = new Point(xList.get(i), marginTop + ph);
		}
		return points;
	}

	/** 从外部传递数据 */
	public void setData(ArrayList<Double> yRawData,
			ArrayList<String> xRawData, ArrayList<Double> aRawData,
			ArrayList<Double> bRawData, int maxValue, int averageValue,
			int color_light, int color_dark, String type_str) {
		// averageValue must be nonzero, because spacingHeight divides by it below, and no larger
		// than maxValue, because a spacingHeight of 0 makes drawAllXLine divide by zero.
		this.maxValue = maxValue;
		this.averageValue = averageValue;
		if (yRawData != null && yRawData.size() > 0)
			mPoints = new Point[yRawData.size()];
		else
			mPoints = new Point[0];
		// The lists are stored by reference, so later changes to them show up on the next draw.
		this.xRawDatas = xRawData;
		this.yRawData = yRawData;
		this.spacingHeight = maxValue / averageValue;
		this.aRawData = aRawData;
		this.bRawData = bRawData;
		this.color_light = color_light;
		this.color_dark = color_dark;
		this.type_str = type_str;

	}

	/**
	 * 设置Y轴最大数值
	 * 
	 * @param totalValue
	 */
	public void setTotalvalue(int totalValue) {
		// Does not recompute spacingHeight, so the points rescale while the grid lines and their
		// labels stay as setData left them.
		this.maxValue = totalValue;
	}

	/**
	 * 设置Y轴两数值间平均大小
	 * 
	 * @param averageValue
	 */
	public void setPjvalue(int averageValue) {
		// Changes only the label step; spacingHeight, and so the number of grid lines, stays as
		// setData set it.
		this.averageValue = averageValue;
	}

	/**
	 * 
	 * 设置顶部预留高度
	 */
	public void setMargint(int t) {
		// The first onSizeChanged overwrites this if it is called earlier.
		this.marginTop = t;
	}

	/**
	 * 设置 底部预留高度
	 * 
	 * @param b
	 */
	public void setMarginb(int b) {
		// Only used when the first onSizeChanged finds bheight still 0.
		marginBottom = b;
	}

	/**
	 * 设置统计图风格
	 * 
	 * @param mStyle
	 */
	public void setMstyle(Linestyle mStyle) {
		this.mStyle = mStyle;
	}

	/**
	 * 设置统计图高度
	 * 
	 * @param h
	 */
	public void setBheight(int h) {
		// Before the first onSizeChanged this height is kept; after it, this replaces the computed
		// height.
		this.bheight = h;
	}

	/**
	 * Rounds to the nearest pixel: density 2 and 2.5dp give 5.5, which truncates to 5.
	 */
	private int dip2px(float dpValue) {
		return (int) (dm.density * dpValue + 0.5f);
	}
}
