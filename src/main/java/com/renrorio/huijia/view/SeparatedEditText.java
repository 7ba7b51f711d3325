/*
 * An input box that draws its own grid. The constructor limits input to MAX_LENGTH numeric
 * password characters and hides the cursor and background. onTextChanged notifies the listener and
 * asks for a redraw, and onDraw paints the border, five dividers and one dot per entered
 * character.
 */
package com.renrorio.huijia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six-digit pay password box: six cells in a row, each entered digit drawn as a dot. The digits
 * themselves are never drawn. TextChangedListener hears every change, and textCompleted once the
 * sixth digit is in.
 */
public class SeparatedEditText extends EditText {

    /**
     * Drives the length filter, the cell count in onDraw and the completion check, so all three
     * change together.
     */
    private static final int MAX_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextChangedListener textChangedListener;

    public SeparatedEditText(Context context) {
        this(context, null);
    }

    public SeparatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.rgb(0xCC, 0xCC, 0xCC));
        borderPaint.setStrokeWidth(2);
        dotPaint.setColor(Color.BLACK);
    }

    public void setTextChangedListener(TextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    public void clearText() {
        setText("");
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also runs inside the EditText constructor, before the listener can be set.
        if (textChangedListener != null) {
            textChangedListener.textChanged(text);
            // Fires again each time the length returns to six, for example after the last digit is
            // deleted and typed again.
            if (text.length() == MAX_LENGTH) {
                textChangedListener.textCompleted(text);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The 1 px inset on each side keeps the 2 px border stroke inside the view; a 302 px wide
        // view gives six 50 px cells.
        float cell = (getWidth() - 2) / (float) MAX_LENGTH;
        float height = getHeight() - 2;
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, borderPaint);
        for (int i = 1; i < MAX_LENGTH; i++) {
            canvas.drawLine(1 + i * cell, 1, 1 + i * cell, 1 + height, borderPaint);
        }
        // Dot radius is an eighth of the smaller cell side; a 50x50 cell gives 6.25 px.
        float radius = Math.min(cell, height) / 8;
        int length = getText() == null ? 0 : getText().length();
        for (int i = 0; i < length; i++) {
            // Each dot sits at the centre of its cell; with 50 px cells the third dot is at x = 1
            // + 50 * 2.5 = 126.
            canvas.drawCircle(1 + cell * (i + 0.5f), 1 + height / 2, radius, dotPaint);
        }
    }

    public interface TextChangedListener {
        void textChanged(CharSequence changeText);

        void textCompleted(CharSequence text);
    }
}
