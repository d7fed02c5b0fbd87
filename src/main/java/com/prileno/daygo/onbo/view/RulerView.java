/*
 * Draws millimetre ticks down the left edge, spaced by the screen's vertical density, and across
 * the top edge, spaced by its horizontal density, converting inches to millimetres. tickLength
 * sets each tick's length in millimetres, and every 10 mm tick after zero is labelled with its
 * centimetre count.
 */
package com.prileno.daygo.onbo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * 毫米刻度尺：左边沿纵向（按 ydpi），顶边沿横向（按 xdpi）；5 毫米刻度加长，10 毫米刻度最长并标注厘米数
 */
public class RulerView extends View {

    private static final float MM_PER_INCH = 25.4f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Pixels per millimetre on each axis; for example, an xdpi of 254 gives 10 px per mm.
        float xmm = metrics.xdpi / MM_PER_INCH;
        float ymm = metrics.ydpi / MM_PER_INCH;
        for (int mm = 0; mm * ymm <= getHeight(); mm++) {
            float y = mm * ymm;
            // Ticks on the left edge run horizontally, so their length uses the x scale; the
            // top-edge loop swaps the scales.
            float length = tickLength(mm) * xmm;
            canvas.drawLine(0, y, length, y, paint);
            if (mm % 10 == 0 && mm > 0) {
                // The label starts one millimetre past the tick's end, and its baseline is lowered
                // by a third of the text size so the text sits roughly centred on the tick.
                canvas.drawText(String.valueOf(mm / 10), length + xmm, y + paint.getTextSize() / 3, paint);
            }
        }
        for (int mm = 0; mm * xmm <= getWidth(); mm++) {
            float x = mm * xmm;
            float length = tickLength(mm) * ymm;
            canvas.drawLine(x, 0, x, length, paint);
            if (mm % 10 == 0 && mm > 0) {
                // Centred on the tick by half its measured width, with the baseline one millimetre
                // plus one text height below the tick's end.
                canvas.drawText(String.valueOf(mm / 10), x - paint.measureText(String.valueOf(mm / 10)) / 2, length + ymm + paint.getTextSize(), paint);
            }
        }
    }

    /**
     * 刻度长度（毫米）
     */
    private static float tickLength(int mm) {
        // For example, mm 20 gives 6, mm 15 gives 4.5 and mm 7 gives 3; mm 0 gets the long tick
        // but no label.
        return mm % 10 == 0 ? 6 : mm % 5 == 0 ? 4.5f : 3;
    }
}
