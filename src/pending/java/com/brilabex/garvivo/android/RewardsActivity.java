/*
 * Shows a points-based rewards list, either the top level or the children of one group, and drives
 * claiming and activating them through server requests. Tapping a group row (Points 0) opens a
 * nested copy of this screen with the same JSON and the group's ID. After a claim or activation,
 * each nested screen returns the new JSON with RESULT_OK, so every screen beneath it can refresh
 * without fetching again. Activation can chain up to two sub-screens, a name screen and a location
 * picker, before the request is sent. The fields rewardClaimed, locationName, locationDescription,
 * rewardLat and rewardLng carry state from the button tap through those callbacks to the response
 * handlers.
 */
package com.brilabex.garvivo.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.Extra;
import com.googlecode.androidannotations.annotations.OnActivityResult;
import com.googlecode.androidannotations.annotations.ViewById;
import com.brilabex.garvivo.android.utils.Api;
import com.brilabex.garvivo.android.utils.Model.Reward;
import com.brilabex.garvivo.android.utils.Model.Rewards;
import com.brilabex.garvivo.android.utils.Storage;
import com.brilabex.garvivo.android.utils.Utils;
import com.brilabex.garvivo.android.views.HttpImageView;

import org.json.JSONObject;

import java.util.regex.Matcher;

@EActivity
public class RewardsActivity extends BaseActivity {
	public static final String EXTRA_GROUPID = "com.brilabex.garvivo.android.RewardsActivity.EXTRA_GROUPID";
	public static final String EXTRA_REWARDSJSON = "com.brilabex.garvivo.android.RewardsActivity.EXTRA_REWARDSJSON";
	private static final int REQUEST_REWARDS = 1;
	private static final int REQUEST_LOCATIONNAME = 2;
	private static final int REQUEST_LOCATION = 3;
	@ViewById HttpImageView imageView_icon;
	@ViewById TextView textView_name;
	@ViewById TextView textView_description;
	@ViewById ListView listView;
	/**
	 * Holds the whole last response, including Points and Rewards, so nested screens can be filled
	 * without another request.
	 */
	@Extra(EXTRA_REWARDSJSON) String rewardsJson;
	/**
	 * 0 means the top-level list. Any other value selects the group whose children are listed.
	 */
	@Extra(EXTRA_GROUPID) long groupId = 0;
	private String locationName;
	private String locationDescription;
	/**
	 * Set from the tapped button's tag and read by the later result and response callbacks. It is
	 * set to null when the server reports an error.
	 */
	private Reward rewardClaimed;
	private double rewardLat;
	private double rewardLng;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rewards);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// The adapter starts empty. onG10nRewardsApiResponse casts getAdapter() to RewardAdapter,
		// so it must be set before any response is parsed.
		listView.setAdapter(new RewardAdapter(new Rewards()));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Reward reward = ((RewardAdapter) listView.getAdapter()).getItem(position);
				// Only group rows open a screen here. Rows that can be claimed or activated act
				// through their own buttons instead.
				if (reward.Points == 0) startActivityForResult(new Intent(RewardsActivity.this, RewardsActivity_.class)
						.putExtra(EXTRA_REWARDSJSON, rewardsJson)
						.putExtra(EXTRA_GROUPID, reward.ID), REQUEST_REWARDS);
			}
		});

		// With no JSON passed in, the list is fetched from the server. Otherwise the passed JSON
		// is parsed directly, and a parse failure leaves the list empty.
		if (rewardsJson == null) {
			showProgress(true);
			new Api(this, true).send(this, "G10nRewards", Utils.putJSONValues("UserHash", Storage.get(this).getUserHash()));
		} else {
			try {
				onG10nRewardsApiResponse(new JSONObject(rewardsJson));
			} catch (Exception ex) { }
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		listView.setAdapter(null);
		listView.setOnItemClickListener(null);
	}

	/**
	 * A nested screen reported a change. Its result is passed on upward so every ancestor screen
	 * also refreshes, and its JSON is parsed here so this list shows the new state.
	 */
	@OnActivityResult(REQUEST_REWARDS)
	protected void onResultRewards(int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			rewardsJson = data.getStringExtra(EXTRA_REWARDSJSON);
			try {
				onG10nRewardsApiResponse(new JSONObject(rewardsJson));
			} catch (Exception e) { }
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}

	public void onButtonBuy(View v) {
		showProgress(true);
		// The tag is the Reward that getView attached to this row's button.
		rewardClaimed = (Reward) v.getTag();
		new Api(this, false).send(this, "G10nRewardClaim", Utils.putJSONValues("UserHash", getStorage().getUserHash(), "RewardID", rewardClaimed.ID));
	}

	/**
	 * The flow follows the reward. Reward 299 goes to the name screen, then the location picker,
	 * then activation. Other location-based rewards go to the picker, then activation. All other
	 * rewards are activated at once. The name and description are cleared first so values from an
	 * earlier activation are not sent again.
	 */
	public void onButtonActivate(View v) {
		showProgress(true);
		rewardClaimed = (Reward) v.getTag();
		locationName = null;
		locationDescription = null;
		// this reward asks for a location name before the location is picked
		if (rewardClaimed.ID == 299) startActivityForResult(new Intent(this, RewardLocationActivity_.class)
				.putExtra("com.brilabex.garvivo.android.EXTRA_TITLE", rewardClaimed.Name),
				REQUEST_LOCATIONNAME);
		else if (rewardClaimed.isLocationBased()) startActivityForResult(new Intent(this, ZoneActivity_.class)
				.putExtra("com.brilabex.garvivo.android.EXTRA_TYPE", "challenge")
				.putExtra("com.brilabex.garvivo.android.EXTRA_CROSSHAIR", true),
				REQUEST_LOCATION);
		else new Api(this, false).send(this, "G10nRewardActivate", Utils.putJSONValues("UserHash", getStorage().getUserHash(), "RewardID", rewardClaimed.ID));
	}

	@OnActivityResult(REQUEST_LOCATIONNAME)
	protected void onResultLocationName(int resultCode, Intent data) {
		// On cancel, this hides the progress indicator that onButtonActivate showed. Otherwise it
		// moves on to the location picker.
		if (resultCode == RESULT_OK) {
			locationName = data.getStringExtra("com.brilabex.garvivo.android.EXTRA_NAME");
			locationDescription = data.getStringExtra("com.brilabex.garvivo.android.EXTRA_DESCRIPTION");
			startActivityForResult(new Intent(this, ZoneActivity_.class)
					.putExtra("com.brilabex.garvivo.android.EXTRA_TYPE", "challenge")
					.putExtra("com.brilabex.garvivo.android.EXTRA_CROSSHAIR", true),
					REQUEST_LOCATION);
		} else showProgress(false);
	}

	@OnActivityResult(REQUEST_LOCATION)
	protected void onResultLocation(int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// If the picker returns no coordinates, both default to 0.
			rewardLat = data.getDoubleExtra("com.brilabex.garvivo.android.EXTRA_CENTER_LAT", 0);
			rewardLng = data.getDoubleExtra("com.brilabex.garvivo.android.EXTRA_CENTER_LNG", 0);
			// When no name screen was shown, locationName and locationDescription are null, so the
			// reward's own Name and Description are sent instead.
			new Api(this, false).send(this, "G10nRewardActivate", Utils.putJSONValues("UserHash", getStorage().getUserHash(),
					"RewardID", rewardClaimed.ID,
					"Lat", rewardLat, "Lng", rewardLng,
					"Name", locationName != null ? locationName : rewardClaimed.Name,
					"Description", locationDescription != null ? locationDescription : rewardClaimed.Description));
		} else showProgress(false);
	}

	/**
	 * For example, with groupId 12, the loop finds the reward whose ID is 12, shows it in the
	 * header, and replaces the list with its children. If no reward matches, the full top-level
	 * list is shown.
	 */
	public void onG10nRewardsApiResponse(JSONObject jsonData) {
		if (!jsonData.has("Error")) {
			rewardsJson = jsonData.toString();
			Rewards rewards = new Gson().fromJson(jsonData.optJSONArray("Rewards").toString(), Rewards.class);
			if (groupId != 0) {
				nextReward: for (Reward reward : rewards)
					if (reward.ID == groupId) {
						getSupportActionBar().setTitle(reward.Name);
						textView_name.setText(reward.Name);
						textView_description.setText(reward.Description);
						imageView_icon.setImageUrl(reward.IconUrl, 0, R.drawable.reward_default);
						rewards = reward.Rewards;
						// The labeled break stops at the first matching group, so only that
						// group's children are used.
						break nextReward;
					}
			} else {
				imageView_icon.setVisibility(View.GONE);
				textView_name.setVisibility(View.GONE);
				textView_description.setVisibility(View.GONE);
			}
			RewardAdapter adapter = (RewardAdapter) listView.getAdapter();
			// The balance is stored before the rows are added, so getView enables the claim
			// buttons against the current points. A missing Points value gives 0.
			adapter.myPoints = jsonData.optInt("Points");
			adapter.clear();
			for (Reward reward : rewards) adapter.add(reward);
			adapter.notifyDataSetChanged();
		} else {
			rewardClaimed = null;
			showNotification(jsonData.optString("Error"));
		}
	}

	/**
	 * On success, the claim response is parsed as a full rewards response, and the same JSON is
	 * returned to the screen below.
	 */
	public void onG10nRewardClaimApiResponse(JSONObject jsonData) {
		if (jsonData.has("Error")) {
			rewardClaimed = null;
			showNotification(jsonData.optString("Error"));
		} else {
			// This replaces the "%1$@" placeholder with the reward name. quoteReplacement makes
			// any $ or backslash in the name appear literally.
			showNotification(getString(R.string.rewards_claimed).replaceAll("%1\\$@", Matcher.quoteReplacement(rewardClaimed.Name)));
			onG10nRewardsApiResponse(jsonData);
			setResult(RESULT_OK, new Intent().putExtra(EXTRA_REWARDSJSON, jsonData.toString()));
			logFlurryEvent("RewardClaimed");
		}
	}

	public void onG10nRewardActivateApiResponse(JSONObject jsonData) {
		if (jsonData.has("Error")) {
			rewardClaimed = null;
			showNotification(jsonData.optString("Error"));
		} else if (rewardClaimed.isLocationBased()) {
			// A location-based reward opens the map on the chosen coordinates with
			// FLAG_ACTIVITY_CLEAR_TOP. The list here is not refreshed on this path.
			startActivity(new Intent(this, MapActivity_.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					.putExtra("com.brilabex.garvivo.android.EXTRA_CENTERLAT", rewardLat)
					.putExtra("com.brilabex.garvivo.android.EXTRA_CENTERLNG", rewardLng)
					.putExtra("com.brilabex.garvivo.android.EXTRA_SHOWINFO", getString(R.string.rewards_activated).replaceAll("%1\\$@", Matcher.quoteReplacement(rewardClaimed.Name)))
					.putExtra("com.brilabex.garvivo.android.EXTRA_FORCESYNC", true));
		} else {
			showNotification(getString(R.string.rewards_activated).replaceAll("%1\\$@", Matcher.quoteReplacement(rewardClaimed.Name)));
			onG10nRewardsApiResponse(jsonData);
			setResult(RESULT_OK, new Intent().putExtra(EXTRA_REWARDSJSON, jsonData.toString()));
		}
	}

	/**
	 * Hides the progress indicator that onCreate, onButtonBuy and onButtonActivate show.
	 */
	public void onApiFinished() {
		showProgress(false);
	}

	/**
	 * Each row takes one of three states. Group rows show a "from N points" line, unclaimed
	 * rewards show a claim button, and claimed rewards show an activate button.
	 */
	private class RewardAdapter extends ArrayAdapter<Reward> {
		/**
		 * The user's point balance, taken from the latest response.
		 */
		int myPoints;

		public RewardAdapter(Rewards rewards) {
			// The framework writes each item's text into textView_name, and getView then
			// overwrites it with Name.
			super(RewardsActivity.this, R.layout.listitem_reward, R.id.textView_name, rewards);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final View view = super.getView(position, convertView, parent);
			Reward reward = getItem(position);

			((HttpImageView) view.findViewById(R.id.imageView_icon)).setImageUrl(reward.IconUrl, 0, R.drawable.reward_default);
			((TextView) view.findViewById(R.id.textView_name)).setText(reward.Name);

			final Button button_claim = (Button) view.findViewById(R.id.button_claim);
			final Button button_buy = (Button) view.findViewById(R.id.button_buy);
			Button button_activate = (Button) view.findViewById(R.id.button_activate);
			TextView textView_morePoints = (TextView) view.findViewById(R.id.textView_morePoints);
			TextView textView_fromPoints = (TextView) view.findViewById(R.id.textView_fromPoints);

			if (reward.Points == 0) {
				button_claim.setVisibility(View.GONE);
				textView_morePoints.setVisibility(View.GONE);
				button_buy.setVisibility(View.GONE);
				button_activate.setVisibility(View.GONE);
				textView_fromPoints.setVisibility(View.VISIBLE);
				int minPoints = 0;
				// For example, children worth 50, 20 and 30 points change minPoints from 0 to 50,
				// then 20, then stay at 20. A group with no children shows 0.
				for (Reward r : reward.Rewards) if (minPoints == 0 || r.Points < minPoints) minPoints = r.Points;
				textView_fromPoints.setText(getString(R.string.rewards_fromPoints, minPoints));
			} else if (reward.Claimed == 0) {
				button_claim.setVisibility(View.VISIBLE);
				button_claim.setText(getString(R.string.rewards_points, reward.Points));
				button_claim.setEnabled(myPoints >= reward.Points);
				if (myPoints < reward.Points) {
					textView_morePoints.setVisibility(View.VISIBLE);
					textView_morePoints.setText(getString(R.string.rewards_morePoints, reward.Points - myPoints));
				} else textView_morePoints.setVisibility(View.GONE);
				button_buy.setVisibility(View.GONE);
				button_activate.setVisibility(View.GONE);
				textView_fromPoints.setVisibility(View.GONE);
			} else {
				button_claim.setVisibility(View.GONE);
				textView_morePoints.setVisibility(View.GONE);
				button_buy.setVisibility(View.GONE);
				button_activate.setVisibility(View.VISIBLE);
				textView_fromPoints.setVisibility(View.GONE);
			}
			// The first tap only swaps the claim button for the buy button. The purchase itself
			// happens when onButtonBuy reads the buy button's tag.
			button_claim.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					button_claim.setVisibility(View.GONE);
					button_buy.setVisibility(View.VISIBLE);
				}
			});

			// Rows are recycled, so the tags are set on every call to point at this row's reward.
			button_buy.setTag(reward);
			button_activate.setTag(reward);
			return view;
		}
	}
}
