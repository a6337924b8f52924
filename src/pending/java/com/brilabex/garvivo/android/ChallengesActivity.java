/*
 * Shows a family member's challenges and point total, and lets the user accept, decline, complete,
 * confirm or reject them. onCreate loads the member named by EXTRA_MEMBERID from Storage, sets up
 * an empty list and calls reload, which sends a G10nChallenges request;
 * onG10nChallengesApiResponse then sorts the returned challenges and refills the adapter. Row
 * buttons carry their Challenge as a view tag. Each button handler sends a G10nChallengeUpdate
 * request and records the action in lastAction, so the update reply can reuse the list refresh and
 * then log a matching analytics event. OK results from the add and rewards screens trigger a
 * reload.
 */
package com.brilabex.garvivo.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.OnActivityResult;
import com.googlecode.androidannotations.annotations.ViewById;
import com.brilabex.garvivo.android.utils.Api;
import com.brilabex.garvivo.android.utils.Model;
import com.brilabex.garvivo.android.utils.Storage;
import com.brilabex.garvivo.android.utils.Utils;

import java.util.Collections;
import java.util.Comparator;

import org.json.JSONObject;

@EActivity
public class ChallengesActivity extends BaseActivity
{

	/**
	 * Long member ID read in onCreate and passed on to the add-challenge screen under the same
	 * key.
	 */
	public static final String EXTRA_MEMBERID = "com.brilabex.garvivo.android.ChallengesActivity.EXTRA_MEMBERID";
	
	private static final int REQUEST_CHALLENGEADD = 1;
	private static final int REQUEST_REWARDS = 2;

	private Model.FamilyMember member;
	/**
	 * Set by each update button just before sending and read only when the update reply arrives,
	 * so it names the most recently sent action.
	 */
	private String lastAction;
	
	@ViewById
	ListView listView;
	@ViewById
	TextView textView_points;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		setContentView(R.layout.activity_challenges);
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	    // A missing extra defaults to 0; when Storage has no member for the ID, the activity
	    // closes at once and nothing below runs.
	    member = Storage.get(this).getFamilyMember(getIntent().getLongExtra(EXTRA_MEMBERID, 0));
	    if (member == null) finish(); else
	    {
		    // On the user's own profile challenges cannot be added, and on another member's
		    // profile the rewards button is hidden, so each screen shows exactly one of the two
		    // buttons.
		    if (member.ID == Storage.get(this).getUserID())
		    {
		    	getSupportActionBar().setTitle(R.string.challenges_titleMine);
		    	findViewById(R.id.button_addChallenge).setVisibility(View.GONE);
		    } else
		    {
		    	// The title template uses the "%1$@" placeholder, so it is substituted literally
		    	// rather than by getString formatting.
		    	getSupportActionBar().setTitle(getString(R.string.challenges_title).replace("%1$@", member.Name));
		    	findViewById(R.id.button_rewards).setVisibility(View.GONE);
		    }
		    textView_points.setText(Integer.toString(member.Points));
		    // Starts with an empty list that reload fills when the server replies.
		    listView.setAdapter(new ChallengesAdapter(new Model.Challenges()));
		    listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					Model.Challenge challenge = ((ChallengesAdapter)listView.getAdapter()).getItem(position);
					String challengeJson = new Gson().toJson(challenge);
					// The challenge is passed as its Gson JSON form under a string key, so the
					// receiving screen must parse the same model.
					startActivity(new Intent(ChallengesActivity.this, ChallengeActivity_.class).putExtra("com.brilabex.garvivo.android.ChallengeDialog.EXTRA_CHALLENGE", challengeJson));
				}
			});
		    reload();
		    logFlurryEvent("GamificationProfile");
	    }
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// With the adapter detached, a reply that arrives late finds no adapter and skips the list
		// update.
		listView.setAdapter(null);
	}
	
	@Override
    public boolean onSupportNavigateUp() {
    	onBackPressed();
    	return true;
    }
	
	private void reload()
	{
		// Turns the progress indicator on; the response handler turns it off again.
		showProgress(true);
		new Api(this, false).send(this, "G10nChallenges", Utils.putJSONValues("UserHash", Storage.get(this).getUserHash(), "MemberID", member.ID));
	}
	
	public void onButtonAddChallenge(View v)
	{
		startActivityForResult(new Intent(this, ChallengeAddActivity_.class).putExtra(EXTRA_MEMBERID, member.ID), REQUEST_CHALLENGEADD);
	}
	
	@OnActivityResult(REQUEST_CHALLENGEADD)
	public void onResultChallengeAdd(int resultCode)
	{
		if (resultCode == RESULT_OK)
		{
			logFlurryEvent("ChallengeAdded");
			showNotification(R.string.challengeadd_added);
			reload();
		}
	}

	public void onButtonRewards(View v)
	{
		startActivityForResult(new Intent(this, RewardsActivity_.class), REQUEST_REWARDS);
	}
	
	@OnActivityResult(REQUEST_REWARDS)
	public void onResultRewards(int resultCode)
	{
		if (resultCode == RESULT_OK)
		{
			reload();
			// Passes the success on to whichever screen opened this one.
			setResult(RESULT_OK);
		}
	}
	
	public void onG10nChallengesApiResponse(JSONObject jsonData)
	{
		showProgress(false);
		// An Error key short-circuits: its text is shown, and the current list and points stay as
		// they were.
		if (jsonData.has("Error"))
		{
			showNotification(jsonData.optString("Error"));
		} else
		{
			textView_points.setText(jsonData.optString("Points"));
			final Model.Challenges challenges = new Gson().fromJson(jsonData.optJSONArray("Challenges").toString(), Model.Challenges.class);
			final long myId = Storage.get(this).getUserID();
			// Challenges awaiting the user's action come first, each group newest first
			Collections.sort(challenges, new Comparator<Model.Challenge>()
			{
				@Override
				public int compare(Model.Challenge ch1, Model.Challenge ch2)
				{
					// Worked example: if both challenges need action, or neither does, and
					// ch1.Created is 100 while ch2.Created is 200, signum(100) gives 1, so ch2
					// sorts first. If only ch1 needs action, the result is -1 and ch1 leads
					// regardless of dates.
					return
							ch1.requiresAction(myId) ?
								ch2.requiresAction(myId) ? (int)Math.signum(ch2.Created - ch1.Created) :
								-1
							:
								ch2.requiresAction(myId) ? 1 :
								(int)Math.signum(ch2.Created - ch1.Created)
					;
				}
			});
			ChallengesAdapter adapter = (ChallengesAdapter)listView.getAdapter();
			if (adapter != null)
			{
				// Clearing first keeps repeated reloads from duplicating rows. Refilling the
				// existing adapter keeps the same instance attached to the list.
				adapter.clear();
				for (Model.Challenge challenge : challenges) adapter.add(challenge);
				adapter.notifyDataSetChanged();
			}
		}
	}
	

	public void onButtonChallengeAccept(View v)
	{
		// Only views whose tag was set to a Challenge in getView act; any other view is ignored.
		if (v.getTag() != null && v.getTag() instanceof Model.Challenge)
		{
			final Model.Challenge challenge = (Model.Challenge)v.getTag();
			Location location = GpsService.getLastLocation(this, true);
			showProgress(true);
			// One button serves two steps: an unaccepted challenge (Accepted 0) sends Accept and
			// an accepted one sends Confirm, matching the label chosen in getView. Without a last
			// known location, latitude, longitude and accuracy are sent as 0.
			new Api(this, false).send(this, "G10nChallengeUpdate", Utils.putJSONValues("UserHash", Storage.get(this).getUserHash(), "ID", challenge.ID, "Action", lastAction = challenge.Accepted == 0 ? "Accept" : "Confirm",
				"Lat", (location == null ? 0d : location.getLatitude()), "Lng", (location == null ? 0d : location.getLongitude()), "Accuracy", (location == null ? 0f : location.getAccuracy())));
		}
	}
	
	public void onButtonChallengeReject(View v)
	{
		if (v.getTag() != null && v.getTag() instanceof Model.Challenge)
		{
			final Model.Challenge challenge = (Model.Challenge)v.getTag();
			// Rejection asks first; choosing No only closes the dialog and sends nothing.
			new AlertDialog.Builder(this).setTitle(challenge.Name).setMessage(R.string.challenges_rejectConfirm).setPositiveButton(R.string.general_yes, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					Location location = GpsService.getLastLocation(ChallengesActivity.this, true);
					showProgress(true);
					// As with accept, Accepted 0 maps to Decline and anything else maps to Reject.
					new Api(getApplicationContext(), false).send(ChallengesActivity.this, "G10nChallengeUpdate", Utils.putJSONValues("UserHash", Storage.get(ChallengesActivity.this).getUserHash(), "ID", challenge.ID, "Action", lastAction = challenge.Accepted == 0 ? "Decline" : "Reject",
						"Lat", (location == null ? 0d : location.getLatitude()), "Lng", (location == null ? 0d : location.getLongitude()), "Accuracy", (location == null ? 0f : location.getAccuracy())));
				}
			}).setNegativeButton(R.string.general_no, null).show();
		}
	}
	
	public void onButtonChallengeDone(View v)
	{
		if (v.getTag() != null && v.getTag() instanceof Model.Challenge)
		{
			Model.Challenge challenge = (Model.Challenge)v.getTag();
			Location location = GpsService.getLastLocation(this, true);
			showProgress(true);
			new Api(this, false).send(this, "G10nChallengeUpdate", Utils.putJSONValues("UserHash", Storage.get(this).getUserHash(), "ID", challenge.ID, "Action", lastAction = "Complete",
					"Lat", (location == null ? 0d : location.getLatitude()), "Lng", (location == null ? 0d : location.getLongitude()), "Accuracy", (location == null ? 0f : location.getAccuracy())));
		}
	}
	
	public void onG10nChallengeUpdateApiResponse(JSONObject jsonData)
	{
		onG10nChallengesApiResponse(jsonData);
		// The event name is the past tense of lastAction: "Accept" becomes "ChallengeAccepted",
		// "Reject" becomes "ChallengeRejected" and "Complete" becomes "ChallengeCompleted". The
		// list refresh runs first, so errors are shown the same way as for a plain reload.
		if (!jsonData.has("Error")) logFlurryEvent("Challenge"+lastAction+(lastAction.endsWith("e") ? "d" : "ed"));
	}

	
	/**
	 * ArrayAdapter inflates each row from the list item layout and binds textView_name. getView
	 * then restyles the row according to whether the current user must act on the challenge.
	 */
	private class ChallengesAdapter extends ArrayAdapter<Model.Challenge>
	{

		public ChallengesAdapter(Model.Challenges challenges)
		{
			super(ChallengesActivity.this, R.layout.listitem_challenge, R.id.textView_name, challenges);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view = super.getView(position, convertView, parent);
			Model.Challenge challenge = getItem(position);
			TextView name = (TextView)view.findViewById(R.id.textView_name); name.setText(challenge.Name);
			TextView desc = (TextView)view.findViewById(R.id.textView_desc); desc.setText(challenge.Description);
			TextView points = (TextView)view.findViewById(R.id.textView_points); points.setText(getString(R.string.map_points, challenge.Points));
			boolean active = challenge.requiresAction(Storage.get(ChallengesActivity.this).getUserID());
			// Icon drawables are consecutive resources offset by the challenge's icon index
			((ImageView)view.findViewById(R.id.imageView_icon)).setImageResource((active ? R.drawable.ic_challenge00 : R.drawable.ic_challenge_gray00)+challenge.Icon);
			name.setTextColor(getResources().getColor(active ? R.color.text_color_dark : R.color.text_color_general));
			name.setTextSize(active ? 16f : 14f);
			name.setTypeface(name.getTypeface(), active ? Typeface.BOLD : Typeface.NORMAL);
			desc.setTextSize(active ? 12f : 10f);
			// Lat and Lng both 0 mean the challenge has no location, so there is no pin and no
			// padding. Otherwise the padding is 5 dp in pixels, for example 10 px at density 2.
			desc.setCompoundDrawablesWithIntrinsicBounds(challenge.Lat == 0 && challenge.Lng == 0 ? 0 : R.drawable.ic_challenge_location, 0, 0, 0);
			desc.setCompoundDrawablePadding(challenge.Lat == 0 && challenge.Lng == 0 ? 0 : (int)(5f * getResources().getDisplayMetrics().density));
			TextView button_accept = (TextView)view.findViewById(R.id.button_accept);
			TextView button_reject = (TextView)view.findViewById(R.id.button_reject);
			TextView button_done = (TextView)view.findViewById(R.id.button_done);
			button_accept.setTag(challenge);
			button_reject.setTag(challenge);
			button_done.setTag(challenge);
			// First case: an open challenge with no member that nobody has accepted, or one
			// assigned to the user and not yet completed. Accept and Reject show until it is
			// accepted, then only Done shows until it is completed.
			if ((challenge.MemberID == 0 && challenge.Accepted == 0) || (challenge.MemberID == Storage.get(ChallengesActivity.this).getUserID() && challenge.Completed == 0))
			{
				button_accept.setText(R.string.challenges_accept);
				button_accept.setVisibility(challenge.Accepted == 0 ? View.VISIBLE : View.GONE);
				button_reject.setVisibility(challenge.Accepted == 0 ? View.VISIBLE : View.GONE);
				button_done.setVisibility(challenge.Accepted != 0 && challenge.Completed == 0 ? View.VISIBLE : View.GONE);
				points.setVisibility(View.GONE);
			} else
			if (challenge.CreatedBy == Storage.get(ChallengesActivity.this).getUserID() && challenge.Completed != 0 && challenge.Confirmed == 0)
			{
				button_accept.setText(R.string.challenges_confirm);
				button_accept.setVisibility(View.VISIBLE);
				button_reject.setVisibility(View.VISIBLE);
				button_done.setVisibility(View.GONE);
				points.setVisibility(View.GONE);
			} else
			{
				button_accept.setVisibility(View.GONE);
				button_reject.setVisibility(View.GONE);
				button_done.setVisibility(View.GONE);
				points.setVisibility(View.VISIBLE);
				// Otherwise only a status shows. Accepted and still open shows "accepted", and
				// completed and confirmed keeps the points text set above. Not yet accepted, or
				// completed and awaiting confirmation, shows "pending".
				if (challenge.Accepted != 0 && !(challenge.Completed != 0 && challenge.Confirmed == 0))
				{
					if (challenge.Completed == 0) points.setText(R.string.challenges_accepted);
				} else
				{
					points.setText(R.string.challenges_pending);
				}
			}
			return view;
		}
		
	}
	
}
