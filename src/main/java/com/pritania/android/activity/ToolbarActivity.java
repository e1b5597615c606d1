/*
 * Base activity for screens that share a toolbar. A subclass calls setupToolbar or
 * setupBackToolbar after its layout is in place. That finds the toolbar view, installs it as the
 * support action bar and restyles its title text. The found toolbar is kept in a field, so the
 * back variant and the font step work on the same view.
 */
package com.pritania.android.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.pritania.android.R;

public class ToolbarActivity extends AppCompatActivity {

    private static final String TAG = ToolbarActivity.class.getSimpleName();

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A null id falls back to R.id.main_toolbar, so screens using the default layout id can pass
     * null.
     */
    protected Toolbar setupToolbar(Integer id) {
        toolbar = findViewById(id != null  ? id : R.id.main_toolbar);
        setSupportActionBar(toolbar);
        applyTitleFont();
        return toolbar;
    }

    /**
     * Calls setupToolbar first because that sets both the toolbar field and the support action bar
     * that the up-button calls below read.
     */
    protected Toolbar setupBackToolbar(Integer id) {
        setupToolbar(id);
        if (toolbar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_action_back);
        }
        return toolbar;
    }

    /**
     * Scans only the toolbar's direct children for the TextView whose text equals the toolbar
     * title, sets the asset font on it and stops at the first match; if no child's text matches
     * the title, nothing changes.
     */
    private void applyTitleFont() {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                Typeface font = Typeface.createFromAsset(toolbar.getContext().getAssets(), "fonts/HelveticaNeueMedium.ttf");
                if (textView.getText().equals(toolbar.getTitle())) {
                    textView.setTypeface(font);
                    return;
                }
            }
        }
    }
}
