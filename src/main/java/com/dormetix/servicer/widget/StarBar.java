/*
 * Draws five stars in a row. Each is grey, overlaid with red on its filled fraction. onMeasure
 * sizes the view from a 14dp star and 4dp gaps plus padding. onDraw instead takes the star side
 * from the actual height inside the padding, so a taller view draws bigger stars. For each star,
 * buildStar rebuilds one shared path, and the filled part is drawn through a clip rectangle.
 */
package com.dormetix.servicer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of five stars; setStarMark fills them from the left (e.g. 3.5 fills three and a half).
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int STAR_SIZE_DP = 14;
    private static final int STAR_SPACE_DP = 4;

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    /**
     * Always within 0 to 5 after setStarMark.
     */
    private float mStarMark = 0;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFillPaint.setColor(Color.parseColor("#BB0327"));
        mEmptyPaint.setColor(Color.parseColor("#E2E2E2"));
    }

    /**
     * Score from 0 to 5; values outside are clamped.
     */
    public void setStarMark(float mark) {
        // For example, 7 becomes 5 and -1 becomes 0. invalidate triggers a redraw.
        mStarMark = Math.max(0, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (STAR_SIZE_DP * density + 0.5f);
        int space = (int) (STAR_SPACE_DP * density + 0.5f);
        // At density 2, size is 28 and space is 8, so the width is 5 × 28 + 4 × 8 = 172 pixels
        // plus padding.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * size + (STAR_COUNT - 1) * space;
        int height = getPaddingTop() + getPaddingBottom() + size;
        // resolveSize lets an exact or at-most parent spec override the computed size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float space = STAR_SPACE_DP * density;
        // The star side follows the laid-out height, not the measured 14dp. Space here is not
        // rounded as it is in onMeasure.
        float size = getHeight() - getPaddingTop() - getPaddingBottom();
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + space);
            buildStar(left, getPaddingTop(), size);
            canvas.drawPath(mStarPath, mEmptyPaint);
            // The part of the mark falling on star i. For a mark of 3.5: stars 0 to 2 get 1, star
            // 3 gets 0.5, and star 4 gets −0.5, which is clamped to 0 and left grey.
            float fill = Math.max(0, Math.min(1, mStarMark - i));
            if (fill > 0) {
                canvas.save();
                // Clips to the left fill fraction of the star's square, so a half mark colours the
                // left half.
                canvas.clipRect(left, getPaddingTop(), left + size * fill, getPaddingTop() + size);
                canvas.drawPath(mStarPath, mFillPaint);
                // restore removes the clip before the next star.
                canvas.restore();
            }
        }
    }

    // Five-pointed star inside the square at (left, top) with the given side.
    private void buildStar(float left, float top, float size) {
        // One path is reused for every star, so nothing is allocated per draw.
        mStarPath.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        // Inner vertices sit at 0.4 of the outer radius.
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36° apart, starting straight up at −90°. Even i are outer points and
            // odd i are inner notches.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }
}
