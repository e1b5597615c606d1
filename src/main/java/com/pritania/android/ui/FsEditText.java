/*
 * An EditText whose font is loaded from assets under the fonts folder, using the file named by the
 * FsView typeface attribute in its layout XML. The constructors defer to the superclass and then
 * apply that attribute, so the field otherwise behaves like a plain AppCompatEditText.
 */
package com.pritania.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.pritania.android.R;

public class FsEditText extends AppCompatEditText {

    public FsEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    public FsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public FsEditText(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    /**
     * No AttributeSet means there is nothing to read, and the default typeface stays.
     */
    private void applyAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet == null)
            return;


        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                R.styleable.FsView);
        // Null when the layout omits the attribute, which turns into the path "fonts/null".
        String typefacePath = typedArray.getString(R.styleable.FsView_typeface);

        // Loading is skipped in the layout preview. An exception from createFromAsset is printed
        // and swallowed, so construction still succeeds with the inherited font.
        if (!isInEditMode()) {
            try {
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + typefacePath);
                setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Hands the typed array back once its single value has been read; it is not touched
        // afterward.
        typedArray.recycle();
    }

}
