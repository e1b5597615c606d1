/*
 * A button that takes its typeface from a font file in the app's assets, named by the typeface
 * attribute of the FsView styleable in layout XML. Each constructor first lets the superclass
 * build the view, then calls applyAttributes to read that attribute and load the file from the
 * fonts folder.
 */
package com.pritania.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.pritania.android.R;

public class FsButton extends AppCompatButton {

    public FsButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    public FsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public FsButton(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    /**
     * A button built in code has no AttributeSet, so it keeps its inherited typeface.
     */
    private void applyAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet == null)
            return;

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.FsView);
        // If the attribute is unset this is null, and the concatenation below yields the path
        // "fonts/null".
        String typefacePath = typedArray.getString(R.styleable.FsView_typeface);

        // The layout editor preview skips asset loading. Any load failure is only logged, and the
        // button keeps its current typeface.
        if (!isInEditMode()) {
            try {
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + typefacePath);
                setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs on every path past the null check; the array must not be read after this.
        typedArray.recycle();
    }

}
