// Stand-in for Material's TextInputLayout: a vertical layout around an edit text that shows an error line below it.
package com.google.android.material.textfield;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    private final TextView errorView;
    private boolean errorEnabled;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        errorView = new TextView(context);
        // Fixed red; Material's layout uses the theme's error color.
        errorView.setTextColor(Color.rgb(0xB0, 0x00, 0x20));
        errorView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(errorView);
    }

    public boolean isErrorEnabled() {
        return errorEnabled;
    }

    public void setErrorEnabled(boolean enabled) {
        errorEnabled = enabled;
        if (!enabled) {
            errorView.setText(null);
            errorView.setVisibility(GONE);
        }
    }

    public CharSequence getError() {
        return errorEnabled ? errorView.getText() : null;
    }

    public void setError(CharSequence error) {
        // Empty or null text turns errors off here; Material's layout hides the message but leaves
        // isErrorEnabled true.
        if (error == null || error.length() == 0) {
            setErrorEnabled(false);
            return;
        }
        errorEnabled = true;
        errorView.setText(error);
        errorView.setVisibility(View.VISIBLE);
        if (errorView.getParent() == null) addView(errorView);
    }
}
