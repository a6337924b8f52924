// Stand-in for AndroidX AppCompat (androidx.appcompat:appcompat): AppCompatActivity with a support action bar (a Toolbar or the window's title).
package androidx.appcompat.app;

import android.content.Context;
import android.view.MenuItem;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private ActionBar mActionBar;
    private AppCompatDelegate mDelegate;

    public AppCompatActivity() {
        super();
    }

    public AppCompatActivity(int contentLayoutId) {
        super();
    }

    @Override
    public <T extends android.view.View> T findViewById(int id) {
        return super.findViewById(id);
    }

    public ActionBar getSupportActionBar() {
        if (mActionBar == null) mActionBar = new ActionBar(this, null);
        return mActionBar;
    }

    public void setSupportActionBar(Toolbar toolbar) {
        mActionBar = new ActionBar(this, toolbar);
        if (toolbar != null) {
            if (getActionBar() != null) getActionBar().hide();
            toolbar.setTitle(getTitle());
            toolbar.setNavigationOnClickListener(v -> onSupportNavigateUp());
        }
    }

    public AppCompatDelegate getDelegate() {
        if (mDelegate == null) mDelegate = new AppCompatDelegate(this);
        return mDelegate;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mActionBar != null) mActionBar.setTitle(title);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (super.onMenuItemSelected(featureId, item)) return true;
        return item.getItemId() == android.R.id.home && onSupportNavigateUp();
    }

    public boolean onSupportNavigateUp() {
        if (getSupportFragmentManager().popBackStackImmediate()) return true;
        finish();
        return true;
    }

    public void supportInvalidateOptionsMenu() {
        invalidateOptionsMenu();
    }

    public Context getThemedContext() {
        return this;
    }
}
