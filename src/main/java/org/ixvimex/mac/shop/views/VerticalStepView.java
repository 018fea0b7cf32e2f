/*
 * Measures and draws a vertical list of steps from texts and complectingPosition. Each setter
 * stores its value and calls update, which requests both a new layout and a redraw, so setters can
 * be chained in any order. onMeasure gives the view one stepHeight per text. onDraw then walks the
 * steps in list order, maps each one to a row, and draws its connector to the next step, then its
 * icon, then its text.
 */
package org.ixvimex.mac.shop.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps drawn top to bottom (bottom to top with reverseDraw): a node, the line to the next node and
 * the step's text beside it. Steps before the complecting position are done, the step at it is the
 * current one (attention icon), later steps are not reached.
 */
public class VerticalStepView extends View {
    private List<String> texts = new ArrayList<>();
    private int complectingPosition;
    /**
     * When true, step 0 sits in the bottom row and later steps climb upward; icons and colours
     * still follow list order.
     */
    private boolean reverse;
    private float textSize;
    private float linePaddingProportion = 1;
    private int completedLineColor = Color.WHITE;
    private int unCompletedLineColor = Color.GRAY;
    private int complectedTextColor = Color.BLACK;
    private int unComplectedTextColor = Color.GRAY;
    private Drawable completeIcon;
    private Drawable defaultIcon;
    private Drawable attentionIcon;
    private final float iconSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerticalStepView(Context context) {
        this(context, null);
    }

    public VerticalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconSize = dp(20);
        textSize = sp(14);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /**
     * With iconSize 20dp and proportion 1 this is 20 * (1 + 2) = 60dp, which leaves a 40dp
     * connector between the icon edges of adjacent steps.
     */
    private float stepHeight() {
        return iconSize * (1 + 2 * linePaddingProportion);
    }

    private VerticalStepView update() {
        // requestLayout is needed as well as invalidate, because the text count and the line
        // proportion change the measured height.
        requestLayout();
        invalidate();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorComplectingPosition(int position) {
        complectingPosition = position;
        return update();
    }

    public VerticalStepView reverseDraw(boolean reverse) {
        this.reverse = reverse;
        return update();
    }

    public VerticalStepView setStepViewTexts(List<String> texts) {
        this.texts = texts;
        return update();
    }

    public VerticalStepView setTextSize(int textSize) {
        this.textSize = sp(textSize);
        return update();
    }

    public VerticalStepView setLinePaddingProportion(float proportion) {
        linePaddingProportion = proportion;
        return update();
    }

    public VerticalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        completedLineColor = color;
        return update();
    }

    public VerticalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        unCompletedLineColor = color;
        return update();
    }

    public VerticalStepView setStepViewComplectedTextColor(int color) {
        complectedTextColor = color;
        return update();
    }

    public VerticalStepView setStepViewUnComplectedTextColor(int color) {
        unComplectedTextColor = color;
        return update();
    }

    public VerticalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        return update();
    }

    public VerticalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        return update();
    }

    public VerticalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        return update();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the parent's spec. The height asks for count * stepHeight plus
        // vertical padding, so three 60dp steps want 180dp plus padding, and resolveSize caps that
        // at an AT_MOST or EXACTLY limit.
        int height = (int) (stepHeight() * texts.size()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = texts.size();
        float cx = getPaddingLeft() + iconSize / 2;
        float textX = getPaddingLeft() + iconSize * 1.5f;
        paint.setTextSize(textSize);
        paint.setStrokeWidth(dp(2));
        for (int i = 0; i < count; i++) {
            // With reverse set and count 3, step 0 lands in row 2 and its next step in row 1, so
            // its connector is drawn upward.
            int row = reverse ? count - 1 - i : i;
            float cy = getPaddingTop() + stepHeight() * row + iconSize / 2;
            if (i < count - 1) {
                float next = getPaddingTop() + stepHeight() * (reverse ? row - 1 : row + 1) + iconSize / 2;
                paint.setColor(i < complectingPosition ? completedLineColor : unCompletedLineColor);
                // signum makes each line start and stop at the icon edges in either direction
                // instead of running through the icons.
                float half = Math.signum(next - cy) * iconSize / 2;
                canvas.drawLine(cx, cy + half, cx, next - half, paint);
            }
            // With complectingPosition 1 and three steps, step 0 gets completeIcon, step 1
            // attentionIcon and step 2 defaultIcon; the chosen icon must already be set, because
            // it is drawn without a null check.
            Drawable icon = i < complectingPosition ? completeIcon : i == complectingPosition ? attentionIcon : defaultIcon;
            icon.setBounds((int) (cx - iconSize / 2), (int) (cy - iconSize / 2), (int) (cx + iconSize / 2), (int) (cy + iconSize / 2));
            icon.draw(canvas);
            paint.setColor(i <= complectingPosition ? complectedTextColor : unComplectedTextColor);
            // ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down until the text is centred on cy.
            canvas.drawText(texts.get(i), textX, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
