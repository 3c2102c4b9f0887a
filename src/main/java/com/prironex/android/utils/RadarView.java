/*
 * Draws a radar chart of scored items: concentric rings, one spoke per item, a title and score
 * label beyond each spoke, and a filled polygon of the scores, optionally over a second polygon of
 * comparison data. onSizeChanged fixes the centre and radius. Each onDraw then derives count and
 * the spoke angle from the data list and calls drawPolygon, drawLines, drawTitle and drawRegion in
 * that order, all reading those shared fields. drawTitle records where each label was drawn so
 * onTouch can turn a tap near a label into an OnPaintTextListener callback for that item.
 */
package com.prironex.android.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.prironex.android.R;
import com.prironex.android.model.report.PracticeReportScoreInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Angles run clockwise from the top: item i sits at i*360/count degrees, so a point at distance r
 * is x = centerX + r*sin, y = centerY - r*cos, because screen y grows downward.
 */
public class RadarView extends View implements View.OnTouchListener {

    // 数据个数 默认为9
    private int count = 9;

    // 经过圆心的线画笔
    private Paint mainPaint;

    // 圆心X
    private float centerX;

    // 圆心Y
    private float centerY;

    // 最大半径
    private float radius;

    // 每份的度数
    double degrees;

    // 每份的弧度
    double hudu;

    // 数据
    private List<PracticeReportScoreInfo> data;

    // 对比数据
    private List<PracticeReportScoreInfo> compareData;

    private Context context;

    // 文本画笔
    private Paint textPaint;
    // 分数画笔
    private Paint scorePaint;

    // 普通字体大小
    private float defaultTextSize;

    // 数值画笔
    private Paint valuePaint;

    // 数值的圆半径
    private int valueRadius = 8;

    // 最大值
    private double maxValue = 10;

    // offY 分数距离文字的距离
    // offX  分数错位的距离
    private int offY = 40, offX = 5;

    public interface OnPaintTextListener {
        void onPaintTextListener(PracticeReportScoreInfo reportScoreInfo);
    }

    public interface ScoreFormatter {
        String formatScore(PracticeReportScoreInfo reportScoreInfo);
    }

    /**
     * When non-null it replaces StringFormatUtil.formatScore for every label; it is read on each
     * draw, so a change shows on the next redraw.
     */
    public ScoreFormatter scoreFormatter;

    private OnPaintTextListener onPaintTextListener;

    public void setOnPaintTextListener(OnPaintTextListener onPaintTextListener) {
        this.onPaintTextListener = onPaintTextListener;
    }

    // 每个标题的位置，用于点击判断
    private Map<Integer, Point> map;

    /**
     * The other constructors delegate here, so init runs once per instance with context already
     * set.
     */
    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public RadarView(Context context) {
        this(context, null);
        this.context = context;
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }


    /**
     * 画笔初始化
     */
    private void init() {
        // This size also sets the label margins in onSizeChanged; setTextSize later changes the
        // paints but not this value.
        defaultTextSize = context.getResources().getDimension(R.dimen.s12);
        map = new HashMap<>();
        mainPaint = new Paint();
        mainPaint.setColor(context.getResources().getColor(R.color.radar_color));
        // 设置抗锯齿，让线更平滑
        mainPaint.setAntiAlias(true);
        mainPaint.setStrokeWidth(1);
        mainPaint.setStyle(Paint.Style.STROKE);
        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 设置文字大小
        textPaint.setTextSize(defaultTextSize);
        textPaint.setStrokeWidth(1);
        // 反锯齿
        textPaint.setAntiAlias(true);
        // 分数不和其他文字共用画笔
        scorePaint = new Paint();
        scorePaint.setColor(context.getResources().getColor(R.color.color_0EBD8D));
        scorePaint.setTextAlign(Paint.Align.CENTER);
        // 设置文字大小
        scorePaint.setTextSize(defaultTextSize);
        scorePaint.setStrokeWidth(1);
        // 反锯齿
        scorePaint.setAntiAlias(true);
        // 初始化数值画笔
        valuePaint = new Paint();
        valuePaint.setColor(context.getResources().getColor(R.color.color_0EBD8D));
        valuePaint.setAntiAlias(true);
        valuePaint.setStyle(Paint.Style.FILL);

        // Starts empty so onDraw skips drawing until setData supplies items.
        data = new ArrayList<>();

        // 拦截touch
        setOnTouchListener(this);
    }

    /**
     * Radius leaves four text sizes per side horizontally for titles and two text sizes plus offY
     * per side vertically for title and score; e.g. w=h=1000 with 30px text gives min(1000-240,
     * 1000-(60+40)*2=800)/2 = 380.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 为了确定雷达图最大半径, 需要给四周的标题文字和分数留出空间
        radius = Math.min(w - defaultTextSize * 4 * 2, h - (defaultTextSize * 2 + offY) * 2) / 2;
        centerX = w / 2F;
        centerY = h / 2F;
        postInvalidate();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without data nothing is drawn, not even the rings.
        if (data.isEmpty()) {
            return;
        }

        // 得到数据个数
        count = data.size();
        // Example: 5 items give 72 degrees, about 1.2566 radians, between spokes.
        degrees = 360.0 / count;
        // 将角度换算为弧度
        hudu = (2 * Math.PI / 360) * degrees;
        // 绘制同心圆
        drawPolygon(canvas);
        // 绘制直线
        drawLines(canvas);
        // 绘制雷达图标题
        drawTitle(canvas);
        // 绘制数据区域
        if (compareData != null && compareData.size() == count) {
            // Drawn first so the main polygon lies on top, and only with exactly one entry per
            // item, since drawRegion indexes it up to count.
            drawRegion(canvas, compareData, context.getResources().getColor(R.color.color_ff9c00), true);
        }
        drawRegion(canvas, data, context.getResources().getColor(R.color.color_0EBD8D), false);
    }


    /**
     * 画同心圆，最外圈加粗并高亮
     */
    private void drawPolygon(Canvas canvas) {
        // There are count-1 rings spaced radius/(count-1) apart, so the last lands on the full
        // radius; e.g. 5 items and radius 400 give rings at 100, 200, 300 and 400.
        float r = radius / (count - 1);
        float oldStrokeWidth = mainPaint.getStrokeWidth();
        for (int i = 1; i < count; i++) {
            // 当前半径
            float curR = r * i;
            // The outer ring gets the accent colour and triple stroke; only the width is restored
            // after the loop, and drawLines sets its own colour before drawing.
            if (i == count - 1) {
                mainPaint.setColor(context.getResources().getColor(R.color.color_0EBD8D));
                mainPaint.setStrokeWidth(oldStrokeWidth * 3);
            } else {
                mainPaint.setColor(context.getResources().getColor(R.color.radar_color));
                mainPaint.setStrokeWidth(oldStrokeWidth);
            }
            canvas.drawCircle(centerX, centerY, curR, mainPaint);
        }
        mainPaint.setStrokeWidth(oldStrokeWidth);
    }

    /**
     * 画直线
     */
    private void drawLines(Canvas canvas) {
        Path path = new Path();
        path.reset();
        Paint.Style oldStyle = mainPaint.getStyle();
        int oldColor = mainPaint.getColor();
        mainPaint.setColor(context.getResources().getColor(R.color.radar_color));
        mainPaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < count; i++) {
            // 每条线都从圆心出发，所以每次都要移动到圆心
            path.moveTo(centerX, centerY);
            // Spoke i ends on the outer ring at angle hudu*i, the same angle drawTitle and
            // drawRegion use for item i.
            path.lineTo(
                    (float) (centerX + radius * Math.sin(hudu * i)),
                    (float) (centerY - radius * Math.cos(hudu * i)));
        }
        path.close();
        canvas.drawPath(path, mainPaint);
        mainPaint.setStyle(oldStyle);
        mainPaint.setColor(oldColor);
    }

    /**
     * 画雷达图的每个角的文本
     */
    private void drawTitle(Canvas canvas) {
        if (count != data.size()) {
            // 不合法数据不绘制
            return;
        }

        Rect bounds = new Rect();
        for (int i = 0; i < count; i++) {
            // 标题位于半径 1.2 倍处
            float curR = radius * 1.2f;
            // This local shadows the field hudu and passes through float, so it matches the spoke
            // angles only to float precision.
            double hudu = (float) (i * (2 * Math.PI / count));
            // Labels sit on a circle 1.2 times the radius, outside the outer ring.
            float x = centerX + (float) Math.sin(hudu) * curR;//用极坐标计算x,y的值
            float y = centerY - curR * (float) Math.cos(hudu);
            String tag = data.get(i).getTitle();

            textPaint.getTextBounds(tag, 0, tag.length(), bounds);

            // Items within roughly 45 degrees of horizontal are pushed outward by half their width
            // plus offX so the centred text clears the ring; with 4 items, item 1 at 90 degrees
            // moves right.
            if (Math.abs(Math.sin(hudu)) > 0.7f) {
                // 靠近左右两侧时，向外偏移半个文字宽度
                float trans = bounds.width() / 2F + offX;
                if (Math.sin(hudu) > 0F) {
                    // 在右侧
                    x += trans;
                } else {
                    // 在左侧
                    x -= trans;
                }
            }

            // Near 45 degrees both shifts apply, since sin and cos are then both about 0.707.
            if (Math.abs(Math.cos(hudu)) > 0.7f) {
                // 靠近上下两侧时，向外偏移半个文字高度
                float trans = bounds.height() / 2F;
                if (Math.cos(hudu) > 0F) {
                    // 在上侧
                    y -= trans;
                } else {
                    // 在下侧
                    y += trans;
                }
            }

            String score = StringFormatUtil.formatScore(data.get(i).getScore());
            if (scoreFormatter != null) {
                score = scoreFormatter.formatScore(data.get(i));
            }
            // 奇数位且分数有多行时需要错位显示
            int untieFlag = i % 2;

            // Multi-line scores on odd-indexed items are pulled offX back toward the centre so
            // neighbouring labels stagger; the title moves too, as it shares x.
            if (untieFlag == 1 && score.contains("\n")) {
                // 右侧的往左移，左侧的往右移
                if (Math.sin(hudu) > 0) {
                    x -= offX;
                } else {
                    x += offX;
                }
            }
            canvas.drawText(tag, x, y, textPaint);
            if (untieFlag == 1 && score.contains("\n")) {
                String[] scores = score.split("\n");
                // 多行分数逐行下移
                float scoreHeight = scorePaint.getFontSpacing();
                for (int j = 0; j < scores.length; j++) {
                    // y is the title baseline; score line j sits offY plus j font spacings below
                    // it.
                    canvas.drawText(scores[j], x, y + offY + j * scoreHeight, scorePaint);
                }
            } else {
                canvas.drawText(score, x, y + offY, scorePaint);
            }
            // Stores the final label anchor (horizontal centre, baseline) under its index for
            // onTouch.
            map.put(i, new Point((int) x, (int) y));
        }
    }

    /**
     * 画数据区域
     */
    private void drawRegion(Canvas canvas, List<PracticeReportScoreInfo> data, int color, boolean isContrast) {
        // The data parameter shadows the field so one routine draws both sets; count and hudu come
        // from onDraw, so the list needs at least count entries.
        Path path = new Path();
        Paint.Style oldStyle = valuePaint.getStyle();
        int oldColor = valuePaint.getColor();
        float tempX = 0, tempY = 0;
        // Each vertex lies at score/maxValue of the radius along its spoke; e.g. score 7.5 with
        // maxValue 10 and radius 400 puts it 300 from the centre, and scores above maxValue land
        // outside the outer ring.
        for (int i = 0; i < count; i++) {
            // 第i个数据占最大值的百分比
            double percent = data.get(i).getScore() == maxValue ? 1 : data.get(i).getScore() / maxValue;
            // 数据区域的具体坐标
            float x = (float) (centerX + radius * Math.sin(hudu * i) * percent);
            float y = (float) (centerY - Math.cos(hudu * i) * radius * percent);
            tempX = Math.max(tempX, x);
            tempY = Math.max(tempY, y);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            valuePaint.setStyle(Paint.Style.FILL);
            valuePaint.setColor(color);
            canvas.drawCircle(x, y, valueRadius, valuePaint);
        }
        path.close();
        // The fill fades from the colour at the view's top-left corner to transparent (colour int
        // 0) at the largest vertex x and y, clamped beyond that.
        valuePaint.setShader(new LinearGradient(0, 0, tempX, tempY, color, 0, Shader.TileMode.CLAMP));
        valuePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, valuePaint);

        // 再绘制一个边框
        valuePaint.setShader(null);
        // The shader was cleared just above so this outline is solid colour rather than the
        // gradient.
        valuePaint.setColor(color);
        valuePaint.setStyle(Paint.Style.STROKE);
        // Style and colour are restored below, but this stroke width stays on valuePaint.
        valuePaint.setStrokeWidth(5);
        canvas.drawPath(path, valuePaint);
        valuePaint.setStyle(oldStyle);
        valuePaint.setColor(oldColor);
    }

    public void setMainPaint(Paint mainPaint) {
        this.mainPaint = mainPaint;
        postInvalidate();
    }

    /**
     * Unlike the other paint setters this requests no redraw, and it affects titles only, not
     * scores.
     */
    public void setTextPaint(Paint textPaint) {
        this.textPaint = textPaint;
    }

    public void setValuePaint(Paint valuePaint) {
        this.valuePaint = valuePaint;
        postInvalidate();
    }

    /**
     * Requests no redraw and leaves defaultTextSize, so the margins from onSizeChanged keep the
     * original size.
     */
    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        // 同时设置分数的字体大小
        scorePaint.setTextSize(textSize);
    }

    /**
     * Label placement uses it on the next draw; the radius margin picks it up only on the next
     * onSizeChanged.
     */
    public void setOffY(int offY) {
        this.offY = offY;
    }

    /**
     * 设置初始化的数据
     *
     * @param data 数据
     */
    public void setData(List<PracticeReportScoreInfo> data) {
        this.data = data;
        // 更新界面
        postInvalidate();
    }

    /**
     * 设置对比数据
     *
     * @param compareData 数据
     */
    public void setCompareData(List<PracticeReportScoreInfo> compareData) {
        // Null turns the comparison off; otherwise it is drawn only while its size equals the data
        // size.
        this.compareData = compareData;
        // 更新界面
        postInvalidate();
    }

    /**
     * 设置最大值
     */
    public void setMaxValue(float value) {
        // Scores are divided by this value; no redraw is requested, so it shows on the next draw.
        this.maxValue = value;
    }

    /**
     * On finger-up, reports the first item whose label anchor lies within 60px of the tap on both
     * axes.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // 比较当前手指触发的坐标处于哪个标题的附近
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Bounded by both sizes so indices past the current data are never reported.
            for (int i = 0; i < map.size() && i < data.size(); i++) {
                // 得到相应标题的位置
                Point p = map.get(i);
                if (p == null) {
                    continue;
                }
                // 此时判断当前点击的点是否属于该标题
                if (x >= (p.x - 60) && x <= (p.x + 60) && y >= (p.y - 60) && y <= (p.y + 60)) {
                    // Without a listener a hit is ignored and the loop continues.
                    if (onPaintTextListener != null) {
                        onPaintTextListener.onPaintTextListener(data.get(i));
                        return true;
                    }
                }
            }
        }
        // Returns true for every event, so the view consumes all touches it receives.
        return true;
    }
}
