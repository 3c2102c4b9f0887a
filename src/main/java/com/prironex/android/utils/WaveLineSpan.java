/*
 * A TextView that, after drawing its text, strokes a wavy black line below it. onDraw builds a
 * Path of quadratic Bézier arcs, one per waveWidth step, across the view's width. It centres the
 * arcs by splitting the leftover width between both ends and shifts them right by half the text
 * width as measured with the line's own paint. Wave width and height are given in dp and converted
 * to pixels for the display density.
 */
package com.prironex.android.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

// 定义一个可以在控件上显示波浪线的类
public class WaveLineSpan extends AppCompatTextView {
    /**
     * Caches the view width read in the last onDraw.
     */
    private float width;
    // Set after the TextView constructor has run, so getContext() is ready.
    private float waveWidth = dpToFloat(getContext(), 8);
    private float waveHeight = dpToFloat(getContext(), 3);

    /**
     * Used in onDraw only to lift the wave above the text-bottom position, since the paint's
     * stroke width is set separately.
     */
    private float mStrokeWidth = 2; // 波浪线的宽度
    private Paint mPaint;
    /**
     * Reused across draws and reset at the start of each one.
     */
    private Path mPath = new Path();

    public WaveLineSpan(Context context) {
        super(context);
    }

    public WaveLineSpan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveLineSpan(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint waveLine = new Paint();
        waveLine.setColor(getResources().getColor(android.R.color.black)); // 设置波浪线的颜色
        waveLine.setStyle(Paint.Style.STROKE); // 设置画笔的风格为描边
        waveLine.setStrokeWidth(2); // 设置画笔的宽度

        Paint.FontMetrics fontMetrics = waveLine.getFontMetrics();
        float bottom = fontMetrics.bottom; // 获取文字的底部位置的值

        float top = fontMetrics.top; // 获取文字的顶部位置的值
        float offset = waveLine.measureText(getText().toString()) / 2; // 获取文字的宽度的一半
        float top1 = getBaseline() + bottom; // 获取文字基线下方的位置
        width = getWidth(); // The waves are laid over the view's width.
        float width1 = width;
        // Example: a 100 px view with 24 px waves gives round(4.17) = 4 waves, so left = (100 −
        // 96) / 2 = 2 px.
        int length = Math.round(width1 / waveWidth); // 计算波浪的个数
        float left = (width1 - length * waveWidth) / 2; // 计算波浪线的左侧起点

        float startY = top1 - mStrokeWidth; // 计算波峰（控制点）的纵坐标
        // The Bézier control point sits at startY, so each arc rises from endY only about halfway
        // toward it.
        float endY = startY + waveHeight; // 计算波浪线基线的纵坐标

        mPath.reset(); // 清除路径
        mPath.moveTo(offset + left, endY); // 移动到起始点
        for (int i = 0; i < length; i++) {
            // 每个波绘制一段贝塞尔曲线
            mPath.quadTo(offset+ left + waveWidth / 2, startY, offset + left + waveWidth, endY);
            left += waveWidth;
        }
        mPath.lineTo(offset + left, endY); // 连线到终点
        canvas.drawPath(mPath, waveLine); // 绘制路径
    }

    // 定义一个辅助方法，将dp转换为像素值
    private float dpToFloat(Context context, float dp) {
        // Example: 8 dp on a display with density 3 gives 24 px.
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
