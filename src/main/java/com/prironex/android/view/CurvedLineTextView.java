/*
 * Draws colored curved underlines linking the words of each WordLink phrase over the text this
 * TextView already lays out. Callers hand in a list of links with setCurveDataList, and each
 * setter invalidates so onDraw runs again. In onDraw, the view finds each phrase's first
 * occurrence in the text, maps two character offsets to x positions through the Layout, and draws
 * one shared reusable Path per link, but only when both offsets fall on the same line. The public
 * position helpers answer layout questions about a substring using the same indexOf lookup.
 */
package com.prironex.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.prironex.android.model.WordLink;
import com.prironex.android.utils.L;
import com.prironex.android.utils.SPManager;

import java.util.ArrayList;
import java.util.List;

public class CurvedLineTextView extends AppCompatTextView {

    private static final String TAG = "CurvedLineTextView";
    /**
     * Reused for every curve: drawCurvedLine resets it before each link, so no Path is allocated
     * per frame.
     */
    private final Path path = new Path();
    /**
     * A single paint whose color is overwritten per link just before each drawPath.
     */
    private Paint paint;
    private List<WordLink> curveDataList;
    private Context context;
    private int type = 0;
    private boolean isStudyActivity = false;

    public CurvedLineTextView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CurvedLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CurvedLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        paint.setDither(true);
        // Starts empty so onDraw can call isEmpty before any list is supplied.
        curveDataList = new ArrayList<>();
    }

    public void setCurveDataList(List<WordLink> curveDataList) {
        // Stores the caller's list reference, so clearLine later empties that same list.
        this.curveDataList = curveDataList;
        invalidate();
    }

    public void setStudyActivity(boolean studyActivity) {
        isStudyActivity = studyActivity;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), 20);
        super.onDraw(canvas);

        Layout layout = getLayout();
        if (layout == null || curveDataList.isEmpty()) {
            return;
        }

        // Curves show in the study screen regardless of the stored preference, otherwise only when
        // the preference allows it.
        boolean isLinkRead = isStudyActivity || SPManager.INSTANCE.getIsLinkRead();
        if (!isLinkRead) {
            return;
        }

        if (!curveDataList.isEmpty() && isLinkRead) {
            String text = getText().toString();

            for (WordLink data : curveDataList) {
                // Only the first occurrence is used, so a repeated phrase gets one curve.
                int start = text.indexOf(data.getText());
                int end = start + data.getText().length();

                if (start == -1) {
                    continue;
                }

                String[] split = data.getText().split(" ");

                // 曲线从首个单词的最后一个字符连到末个单词的第一个字符
                int offsetStart = start + split[0].length() - 1;
                int offsetEnd = end - split[split.length - 1].length() + 1;
                float startX = layout.getPrimaryHorizontal(offsetStart);
                float endX = layout.getPrimaryHorizontal(offsetEnd);

                int startLine = layout.getLineForOffset(offsetStart);
                int endLine = layout.getLineForOffset(offsetEnd);

                // Links whose offsets land on different lines after wrapping are silently not
                // drawn.
                if (startLine == endLine) {
                    float baseline = layout.getLineBaseline(startLine);
                    // The curve starts 10px below the baseline, keeping it clear of the glyphs.
                    drawCurvedLine(canvas, startX, endX, baseline + 10, data.getColor());
                }
            }
        }
    }

    private void drawCurvedLine(Canvas canvas, float startX, float endX, float baseline, int color) {
        path.reset();
        path.moveTo(startX, baseline);
        float controlX = (startX + endX) / 2;
        // The control point is 30px below the end points. For a quadratic curve this puts the
        // midpoint 15px lower than the ends.
        float controlY = baseline + 30;
        path.quadTo(controlX, controlY, endX, baseline);
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }

    public boolean isTextSameLine(String text) {
        Layout layout = getLayout();
        if (layout == null) {
            // Without a layout yet, the text is treated as fitting on one line.
            return true;
        }

        int start = getText().toString().indexOf(text);
        int end = start + text.length();

        L.i("内容的开始位置为：" + start + ", 内容结束位置为：" + end + ", 文本内容为：" + text);

        int startLine = layout.getLineForOffset(start);
        int endLine = layout.getLineForOffset(end);

        L.i("内容的开始行为：" + startLine + ", 内容结束行为：" + endLine + ", 文本内容为：" + text);

        // Compares the lines holding the first character and the offset just past the last one.
        return startLine == endLine;
    }

    public int startPosition(String text) {
        Layout layout = getLayout();
        if (layout == null) {
            return 0;
        } else {
            return getText().toString().indexOf(text);
        }
    }

    public int endPosition(String text) {
        Layout layout = getLayout();
        if (layout == null) {
            return 0;
        } else {
            return getText().toString().indexOf(text) + text.length();
        }
    }

    public void clearLine() {
        curveDataList.clear();
        invalidate();
    }
}
