// Stand-in for AndroidX AppCompat (androidx.appcompat:appcompat): ActionBar over a Toolbar, or over the activity's own title when there is none.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SpinnerAdapter;
import androidx.appcompat.widget.Toolbar;

public class ActionBar {
    public static final int NAVIGATION_MODE_STANDARD = 0, NAVIGATION_MODE_LIST = 1, NAVIGATION_MODE_TABS = 2;
    public static final int DISPLAY_HOME_AS_UP = 4, DISPLAY_SHOW_TITLE = 8, DISPLAY_SHOW_CUSTOM = 16;

    /** Called when an item of the list navigation is picked. */
    public interface OnNavigationListener extends a_2 {
    }

    private final Activity mActivity;
    private final Toolbar mToolbar;
    private int mOptions = DISPLAY_SHOW_TITLE;
    private int mNavigationMode;
    private int mSelected;
    private SpinnerAdapter mAdapter;
    private a_2 mListener;
    private View mCustomView;

    ActionBar(Activity activity, Toolbar toolbar) {
        mActivity = activity;
        mToolbar = toolbar;
    }

    public void setTitle(CharSequence title) {
        if (mToolbar != null) mToolbar.setTitle(title);
        else if (mActivity.getTitle() != title) mActivity.setTitle(title);
    }

    public void setTitle(int resId) {
        setTitle(mActivity.getText(resId));
    }

    public CharSequence getTitle() {
        return mToolbar != null ? mToolbar.getTitle() : mActivity.getTitle();
    }

    public void setSubtitle(CharSequence subtitle) {
        if (mToolbar != null) mToolbar.setSubtitle(subtitle);
    }

    public void setDisplayOptions(int options) {
        mOptions = options;
        if (mToolbar == null && mActivity.getActionBar() != null) mActivity.getActionBar().setDisplayOptions(options);
        boolean up = (options & DISPLAY_HOME_AS_UP) != 0;
        if (mToolbar != null && up != (mToolbar.getNavigationIcon() != null)) {
            mToolbar.setNavigationIcon(up ? android.R.drawable.ic_menu_revert : 0);
        }
    }

    public int getDisplayOptions() {
        return mOptions;
    }

    private void setOption(int option, boolean on) {
        setDisplayOptions(on ? mOptions | option : mOptions & ~option);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        setOption(DISPLAY_HOME_AS_UP, showHomeAsUp);
    }

    public void setHomeButtonEnabled(boolean enabled) {
        setOption(DISPLAY_HOME_AS_UP, enabled);
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        setOption(DISPLAY_SHOW_TITLE, showTitle);
    }

    public void setDisplayShowCustomEnabled(boolean showCustom) {
        setOption(DISPLAY_SHOW_CUSTOM, showCustom);
    }

    public void setCustomView(View view) {
        mCustomView = view;
        if (mToolbar != null) mToolbar.addView(view);
    }

    public View getCustomView() {
        return mCustomView;
    }

    public void setHomeAsUpIndicator(Drawable indicator) {
        if (mToolbar != null) mToolbar.setNavigationIcon(indicator);
    }

    public void setHomeAsUpIndicator(int resId) {
        if (mToolbar != null) mToolbar.setNavigationIcon(resId);
    }

    public void setElevation(float elevation) {
        if (mToolbar != null) mToolbar.setElevation(elevation);
    }

    public void show() {
        if (mToolbar != null) mToolbar.setVisibility(View.VISIBLE);
        else if (mActivity.getActionBar() != null) mActivity.getActionBar().show();
    }

    public void hide() {
        if (mToolbar != null) mToolbar.setVisibility(View.GONE);
        else if (mActivity.getActionBar() != null) mActivity.getActionBar().hide();
    }

    public boolean isShowing() {
        if (mToolbar == null) return mActivity.getActionBar() != null && mActivity.getActionBar().isShowing();
        return mToolbar.getVisibility() == View.VISIBLE;
    }

    public void setNavigationMode(int mode) {
        mNavigationMode = mode;
    }

    public int getNavigationMode() {
        return mNavigationMode;
    }

    public void setListNavigationCallbacks(SpinnerAdapter adapter, a_2 listener) {
        mAdapter = adapter;
        mListener = listener;
    }

    public void setSelectedNavigationItem(int position) {
        mSelected = position;
        if (mListener != null && mAdapter != null) mListener.onNavigationItemSelected(position, mAdapter.getItemId(position));
    }

    public int getSelectedNavigationIndex() {
        return mSelected;
    }

    // The short names the older screens call.

    public void n(boolean showHomeAsUp) {
        setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void t(CharSequence title) {
        setTitle(title);
    }

    public void s(int titleRes) {
        setTitle(titleRes);
    }

    public void p() {
        setNavigationMode(NAVIGATION_MODE_LIST);
    }

    public void p(boolean enabled) {
        setHomeButtonEnabled(enabled);
    }

    public void o(SpinnerAdapter adapter, a_2 listener) {
        setListNavigationCallbacks(adapter, listener);
    }

    public int e() {
        return getSelectedNavigationIndex();
    }

    public void q(int position) {
        setSelectedNavigationItem(position);
    }
}
