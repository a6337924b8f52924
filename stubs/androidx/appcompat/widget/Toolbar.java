// Stand-in for AndroidX AppCompat (androidx.appcompat:appcompat): Toolbar with a navigation button, a title and a menu.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * A LinearLayout of navigation button, title and subtitle; unlike AppCompat's Toolbar, menu items
 * never show on the bar as action buttons, only in a popup.
 */
public class Toolbar extends LinearLayout {
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    private final ImageButton mNavButton;
    private final TextView mTitleView;
    private final TextView mSubtitleView;
    private PopupMenu mMenu;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        mNavButton = new ImageButton(context);
        mNavButton.setVisibility(GONE);
        mTitleView = new TextView(context);
        mSubtitleView = new TextView(context);
        mSubtitleView.setVisibility(GONE);
        addView(mNavButton);
        addView(mTitleView);
        addView(mSubtitleView);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setTitle(int resId) {
        mTitleView.setText(resId);
    }

    public CharSequence getTitle() {
        return mTitleView.getText();
    }

    public void setTitleTextColor(int color) {
        mTitleView.setTextColor(color);
    }

    public void setSubtitle(CharSequence subtitle) {
        mSubtitleView.setText(subtitle);
        mSubtitleView.setVisibility(subtitle == null || subtitle.length() == 0 ? GONE : VISIBLE);
    }

    public void setSubtitle(int resId) {
        setSubtitle(getContext().getText(resId));
    }

    public void setNavigationIcon(Drawable icon) {
        mNavButton.setImageDrawable(icon);
        mNavButton.setVisibility(icon != null ? VISIBLE : GONE);
    }

    public void setNavigationIcon(int resId) {
        setNavigationIcon(resId != 0 ? getContext().getDrawable(resId) : null);
    }

    public Drawable getNavigationIcon() {
        return mNavButton.getDrawable();
    }

    public void setNavigationContentDescription(CharSequence description) {
        mNavButton.setContentDescription(description);
    }

    public void setNavigationOnClickListener(View.OnClickListener listener) {
        mNavButton.setOnClickListener(listener);
    }

    public Menu getMenu() {
        if (mMenu == null) mMenu = new PopupMenu(getContext(), this);
        return mMenu.getMenu();
    }

    public void inflateMenu(int resId) {
        getMenu();
        mMenu.inflate(resId);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        getMenu();
        mMenu.setOnMenuItemClickListener(listener == null ? null : listener::onMenuItemClick);
    }

    /**
     * Shows every menu item in a popup anchored to the bar; AppCompat's version returns a boolean
     * and shows only the overflow items.
     */
    public void showOverflowMenu() {
        getMenu();
        mMenu.show();
    }
}
