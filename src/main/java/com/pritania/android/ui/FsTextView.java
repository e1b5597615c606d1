/*
 * A TextView whose typeface comes from a font file in assets, under the fonts folder, named by the
 * FsView typeface attribute in layout XML. Each constructor lets the superclass finish and then
 * runs applyAttributes, which does nothing for views created without attributes.
 */
package com.pritania.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.pritania.android.R;

public class FsTextView extends AppCompatTextView {

    public FsTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    public FsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public FsTextView(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    /**
     * With no AttributeSet, the view keeps the default typeface.
     */
    private void applyAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet == null)
            return;


        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                R.styleable.FsView);
        // Null when the attribute is absent, so the asset path becomes "fonts/null".
        String typefacePath = typedArray.getString(R.styleable.FsView_typeface);

        // Asset loading is skipped in the layout preview. A failed load is caught and printed, so
        // inflation continues with the inherited font.
        if (!isInEditMode()) {
            try {
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + typefacePath);
                setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Recycled after the only read; the array is not used past this point.
        typedArray.recycle();
    }

}
