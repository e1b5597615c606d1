/*
 * A radio button that loads a typeface from assets like the other Fs views, and can also show an
 * extra image, set with drawableCheckLeft, inline before its label. applyAttributes reads both
 * values from the CompoundButton styleable, wraps the image in an ImageSpan and then reapplies the
 * text. The setText override inserts that span, and the drawable-state overrides keep the image in
 * step with the button's states.
 */
package com.pritania.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import com.pritania.android.R;

public class FsRadioButton extends AppCompatRadioButton {

    /**
     * Null unless drawableCheckLeft was set; each override below checks it, so without it the
     * button acts as a plain radio button.
     */
    private Drawable drawable;
    private ImageSpan imageSpan;

    public FsRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    public FsRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public FsRadioButton(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private void applyAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet != null)  {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CompoundButton);

            String typefacePath = typedArray.getString(R.styleable.CompoundButton_typeface);
            // Read before the font, so a missing or failed font still leaves the drawable.
            drawable = typedArray.getDrawable(R.styleable.CompoundButton_drawableCheckLeft);

            if (!isInEditMode()) {
                try {
                    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + typefacePath);
                    setTypeface(typeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            typedArray.recycle();
        }

        if (drawable != null) {
            // ALIGN_BOTTOM lines the image's bottom up with the bottom of the text line.
            imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            // The span draws the image within these bounds from its own place in the text, so they
            // start at the origin.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

            // The superclass constructor already ran setText while drawable was still null, so the
            // text is set again here to pick up the span.
            this.setText(getText());
        }

    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (drawable != null) {
            // The leading spaces hold the image span in front of the text
            Spannable spannable = new SpannableString("   " + text);
            // The span covers only index 0, so the image replaces the first space. For "Yes" the
            // text becomes "   Yes": the image sits at index 0, indices 1 and 2 leave a gap, and
            // the label starts at index 3.
            spannable.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            super.setText(spannable, type);
        } else {
            super.setText(text, type);
        }
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        // Ends any running state transition so the image shows its final state at once, matching
        // the button's own drawables.
        if (drawable != null) drawable.jumpToCurrentState();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (drawable != null) {
            // Passing the view's state lets a state-list image follow checked, pressed and focused
            // changes.
            int[] myDrawableState = getDrawableState();

            // Set the state of the Drawable
            drawable.setState(myDrawableState);
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Returns true for this view's own image as well as anything the superclass claims, so
        // invalidation requests for that image are accepted.
        return drawable != null ? super.verifyDrawable(who) || (who == drawable) : super.verifyDrawable(who);
    }

}
