/*
 * Collects a name and description for a reward location and hands them back to the activity that
 * opened it. The caller supplies the action bar title through EXTRA_TITLE. Pressing Save checks
 * the name and, when one is present, returns both fields under EXTRA_NAME and EXTRA_DESCRIPTION
 * with RESULT_OK before closing.
 */
package com.brilabex.garvivo.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;

@EActivity
public class RewardLocationActivity extends BaseActivity
{

	public static final String EXTRA_TITLE = "com.brilabex.garvivo.android.EXTRA_TITLE";
	public static final String EXTRA_NAME = "com.brilabex.garvivo.android.EXTRA_NAME";
	public static final String EXTRA_DESCRIPTION = "com.brilabex.garvivo.android.EXTRA_DESCRIPTION";
	
	@ViewById
	EditText editText_name;
	@ViewById
	EditText editText_description;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewardlocation);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra(EXTRA_TITLE));
    }
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
	        case R.id.action_save:
		        // A name of only spaces, such as "   ", trims to length 0 and is refused with a
		        // notification, and the activity stays open. The returned values are the text as
		        // typed, untrimmed.
		        if (editText_name.getText().toString().trim().length() == 0) showNotification(R.string.general_nameEmpty);
		        else
		        {
		        	setResult(RESULT_OK, new Intent().putExtra(EXTRA_NAME, editText_name.getText().toString()).putExtra(EXTRA_DESCRIPTION, editText_description.getText().toString()));
		        	finish();
		        }
	        break;
        }
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Up closes without calling setResult, so the caller receives the default cancelled result.
     */
    @Override
    public boolean onSupportNavigateUp() {
    	finish();
    	return true;
    }
	
}
