/*
 * Shows the device's phone contacts in a searchable list and returns one name and number to the
 * caller as the contact_name and contact_phone extras. loadContacts reads contacts off the main
 * thread once READ_CONTACTS is granted and asks for the permission otherwise. applyFilter copies
 * matches from allContacts into filteredContacts, the list the adapter shows. Tapping a contact
 * with a single number returns at once; a contact with several numbers opens
 * PhoneContactPickerActivity, and onActivityResult passes its choice straight back.
 */
package com.brilabex.garvivo.android.trackybyphone;

import android.Manifest;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.p0_2;

import com.google.gson.Gson;
import com.brilabex.garvivo.android.BaseActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.model.ContactEntry;

import analytics.events.Analytics;
import analytics.events.ContactLibraryPopupPressedEvent;
import analytics.events.ContactPopupShownEvent;

import app.callback3.CallbackDispatcher;
import invite.ContactsAdapter;
import invite.ContactsLoadCallback;
import app.listeners.TaskCallable;
import app.util.AppHelpers;

import compat.PermissionUtils;

import io.reactivex.Single;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleDoOnEvent;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;

import threads.SchedulerProvider;

import gestures.NativeGestureSettings;

public class PhoneContactsPickerActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		View.OnClickListener
{
	public static final int NO_FLAG = 0;
	public ContactsAdapter adapter;
	/**
	 * allContacts holds everything loaded. After applyFilter, filteredContacts is the very list
	 * object the adapter displays, so it is cleared and refilled rather than replaced.
	 */
	public ArrayList allContacts;
	public ArrayList filteredContacts;
	public String query;
	public ContactEntry selectedContact;
	public long timestamp = 0;
	public long maxContactId = 0;
	public LinkedHashMap selectedPhones = null;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		setContentView(R.layout.activity_phone_contacts_picker);
		ActionBar actionBar = getSupportActionBar();
		Objects.requireNonNull(actionBar);
		actionBar.n(true);
		// The collections are created before loadContacts runs, since applyFilter works on them in
		// place.
		selectedPhones = new LinkedHashMap();
		allContacts = new ArrayList();
		filteredContacts = new ArrayList();
		ListView listView = (ListView) findViewById(R.id.listView_contacts);
		adapter = new ContactsAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		getOnBackPressedDispatcher().a(this, new p0_2(17, this, false));
		loadContacts();
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// Returns early on a tap that arrives after onDestroy has set the list to null, or when
		// the list is empty.
		if (filteredContacts == null || filteredContacts.size() == 0 || filteredContacts.size() < position)
			return;

		ContactEntry clickedContact = (ContactEntry) filteredContacts.get(position);

		// Contacts with several numbers let the user pick one on a separate screen
		if (clickedContact.getPhones().size() > 1)
		{
			// The full contact travels as Gson JSON in EXTRA_CONTACT. Request code 1 is not
			// checked when the result comes back.
			Intent phoneContactsPickerActivity = new Intent(PhoneContactsPickerActivity.this,
					PhoneContactPickerActivity.class);
			phoneContactsPickerActivity.putExtra("com.brilabex.garvivo.android.EXTRA_CONTACT", new Gson().toJson(clickedContact));
			startActivityForResult(phoneContactsPickerActivity, 1);
			return;
		}

		selectedContact = clickedContact;

		String phoneNumber = clickedContact.getPhones().iterator().next();
		// Parentheses, whitespace and hyphens are stripped, so "+1 (800) 555-0100" becomes
		// "+18005550100". Other characters, such as the plus sign, stay.
		String cleanNumber = phoneNumber.replaceAll("[()\\s-]+", "");

		Intent data = new Intent();
		data.putExtra("contact_name", selectedContact.getName());
		data.putExtra("contact_phone", cleanNumber);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public final void onDestroy()
	{
		if (filteredContacts != null)
		{
			filteredContacts.clear();
			filteredContacts = null;
		}

		if (allContacts != null)
		{
			allContacts.clear();
			allContacts = null;
		}
		super.onDestroy();
	}

	// SEARCH
	@Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.picker, menu);

		MenuItem searchItem = menu.findItem(R.id.menu_search);
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

		SearchView searchView = (SearchView) searchItem.getActionView();

		// Get the SearchView and set the searchable configuration
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		searchView.setOnQueryTextListener(new NativeGestureSettings(this, 15));

		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Relays the second screen's choice. On RESULT_OK the name and phone extras are copied into a
	 * new result and this picker finishes too, so the caller gets a single answer. Any other
	 * result code leaves this list open.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK)
		{
			String selectedName = data.getExtras().getString("contact_name");
			String selectedPhone = data.getExtras().getString("contact_phone");

			Intent result = new Intent();
			result.putExtra("contact_name", selectedName);
			result.putExtra("contact_phone", selectedPhone);

			setResult(RESULT_OK, result);
			finish();
		}
	}

	/**
	 * Returns the position of query inside name, ignoring case under the default locale, or -1
	 * when there is no query or no name. With query "AN" and name "Diana", both are lowercased and
	 * the result is 2, which applyFilter counts as a match.
	 */
	public final int indexOfQuery(String name)
	{
		if (query != null && !TextUtils.isEmpty(query) && name != null)
		{
			return name.toLowerCase(Locale.getDefault()).indexOf(query.toLowerCase(Locale.getDefault()));
		}
		else
		{
			return -1;
		}
	}

	public final void loadContacts()
	{
		// With the permission granted, the read starts now. Without it, a permission request with
		// code 1 is made, and onRequestPermissionsResult calls this method again on a grant.
		if (PermissionUtils.checkSelfPermission(this, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED)
		{
			// Columns wanted from the contacts Data table. phonesFilter holds the phone MIME type,
			// and both arrays are handed to TaskCallable for the read.
			String[] projection = new String[]{
					ContactsContract.Data.LOOKUP_KEY,
					ContactsContract.Data.CONTACT_ID,
					ContactsContract.Data.PHOTO_URI,
					ContactsContract.Data.DISPLAY_NAME,
					ContactsContract.CommonDataKinds.Phone.NUMBER,
					ContactsContract.CommonDataKinds.Phone.MIMETYPE,
					ContactsContract.Contacts.Data.DATA_VERSION
			};

			String[] phonesFilter = new String[]{
					ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
			};

			setProgressVisible(true);
			// Contacts are read on the IO scheduler and delivered on the main thread
			Single h = new SingleFromCallable(new TaskCallable(this, projection, phonesFilter, 4))
					.subscribeOn(Schedulers.io())
					.observeOn(SchedulerProvider.mainThread());

			// There are two ContactsLoadCallback instances. SingleDoOnEvent calls the first on
			// either success or error. The second receives the success value through
			// ConsumerSingleObserver, which uses the CallbackDispatcher as its error consumer.
			ContactsLoadCallback loadCallback = new ContactsLoadCallback(this);
			Single request = new SingleDoOnEvent(h, loadCallback);
			ContactsLoadCallback d = new ContactsLoadCallback(this);
			CallbackDispatcher dispatcher = new CallbackDispatcher(2);
			ConsumerSingleObserver lookupObserver = new ConsumerSingleObserver(d, dispatcher);

			request.subscribe(lookupObserver);
			disposables.add(lookupObserver);
		}
		else
		{
			Analytics.track(ContactPopupShownEvent.INSTANCE);
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
		}
	}

	@Override
	public void onClick(View view)
	{
		// Finishes only while selectedPhones is empty; onCreate creates it empty.
		if (selectedPhones.isEmpty())
			finish();
	}

	/**
	 * Rebuilds filteredContacts from allContacts. An empty or null query copies every contact;
	 * otherwise only the names in which indexOfQuery finds the query stay, in their original
	 * order. The adapter is then pointed at the list and told to redraw.
	 */
	public final void applyFilter()
	{
		filteredContacts.clear();

		if (query == null || query.isEmpty())
		{
			filteredContacts.addAll(allContacts);
		}
		else
		{
			ContactEntry contact;
			for (Iterator contactIterator = allContacts.iterator(); contactIterator.hasNext(); )
			{
				contact = (ContactEntry) contactIterator.next();
				if (indexOfQuery(contact.getName()) >= 0)
					filteredContacts.add(contact);
			}
		}

		adapter.contacts = filteredContacts;
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onRequestPermissionsResult(int id, String[] permissions, int[] grantResult)
	{
		// Only request code 1, the code loadContacts uses, is handled here. The analytics event
		// reflects the current permission state, while the decision to reload reads the first
		// grant result.
		if (id == 1)
		{
			if (AppHelpers.hasPermission(this, Manifest.permission.READ_CONTACTS))
				Analytics.track(new ContactLibraryPopupPressedEvent("granted"));
			else
				Analytics.track(new ContactLibraryPopupPressedEvent("not_granted"));

			if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED)
			{
				loadContacts();
			}
			else
				showNotification(R.string.editMember_contactsAccessForbidden);
		}
		else
		{
			super.onRequestPermissionsResult(id, permissions, grantResult);
		}
	}

	@Override
	public final boolean onSupportNavigateUp()
	{
		getOnBackPressedDispatcher().d();
		return false;
	}
}
