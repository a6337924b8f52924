/*
 * Shows the about screen: a version line built from a localized template and the installed version
 * name, and a list of share and legal entries. Clicks on the list go to an ItemClickHandler that
 * receives this activity and the same adapter. The home button finishes the activity, and the side
 * and bottom bar insets become view padding.
 */
package com.brilabex.garvivo.android;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.ui4.ItemClickHandler;

import com.brilabex.garvivo.android.utils.AppInfo;
import com.brilabex.garvivo.android.utils.SettingsAdapter;
import com.brilabex.garvivo.android.utils.SettingsAdapter.SettingsItem;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public class AboutActivity extends BaseActivity {
    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        TextView version = (TextView) findViewById(R.id.textView_version);
        ListView listView = (ListView) findViewById(R.id.listView);

        getSupportActionBar().n(true);

        // The regex matches the literal placeholder %1$@, and every occurrence is replaced. The
        // dollar sign is escaped because, unescaped, it is an end-of-input anchor.
        version.setText(getString(R.string.about_version).replaceAll("%1\\$@", AppInfo.versionName));

        // Each entry carries its own id, separate from its list position: the first entry uses -1
        // with no icon, and the last two appear with ids 4 then 3.
        SettingsAdapter adapter = new SettingsAdapter(this,
            new SettingsItem(-1, 0, getString(R.string.about_share), null, null, true),
            new SettingsItem(0, R.drawable.ic_about_mail, getString(R.string.about_tellFriend), null),
            new SettingsItem(1, R.drawable.ic_about_facebook, getString(R.string.about_share_facebook), null),
            new SettingsItem(2, R.drawable.ic_about_twitter, getString(R.string.about_share_twitter), null),
            new SettingsItem(4, 0, getString(R.string.terms_of_use), null),
            new SettingsItem(3, 0, getString(R.string.privacy_policy), null)
        );
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickHandler(this, adapter, 0));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home is the action bar up arrow. After finishing, the call still falls through, so the
        // superclass result is returned.
        if (id == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    // Pads the view by the bar insets on all sides except the top and consumes them.
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets navBars = insets.getInsets(519);
        v.setPadding(navBars.left, 0, navBars.right, navBars.bottom);
        // Returning CONSUMED stops the insets from being dispatched further, so child views see
        // none of them.
        return WindowInsetsCompat.CONSUMED;
    }
}
