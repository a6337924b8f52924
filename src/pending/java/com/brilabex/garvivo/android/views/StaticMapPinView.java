/*
 * Builds a fixed map marker for one member; only the (Context, Member) constructor is usable, and
 * the XML constructors throw. The constructor inflates the pin layout and picks one of eight pin
 * drawables. The choice depends on the member's RTT status, on whether the member is the selected
 * group's selected member, and on whether the member is offline. It then loads the avatar and sets
 * the initials. It reads shared state from GroupManager and AppState, so a selected group must
 * exist whenever a pin is built.
 */
package com.brilabex.garvivo.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.utils.UserPreferences;

import common.AppState;

import app.dispatch5.GroupManager;

/**
 * A static map pin showing a member's avatar, initials and tracking state
 */
public class StaticMapPinView extends RelativeLayout
{
	public StaticMapPinView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		throw new RuntimeException("You're supposed to use (Context, Member) constructor");
	}

	public StaticMapPinView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		throw new RuntimeException("You're supposed to use (Context, Member) constructor");
	}

	/**
	 * Records the pin drawable last applied, so the image is set only when the choice changes.
	 */
	public int pinResId;
	public final View progressView;

	public StaticMapPinView(Context context, Member member)
	{
		super(context);
		LayoutInflater.from(getContext()).inflate(R.layout.view_map_pin_static, this, true);

		HttpImageView imageView_avatar = (HttpImageView) findViewById(R.id.imageView_avatar);

		ImageView imageView_pin = (ImageView) findViewById(R.id.imageView_pin);

		TextView textView_initials = (TextView) findViewById(R.id.textView_initials);

		progressView = findViewById(R.id.progress);

		int pinId;

		int rttStatus = member.getRttStatus();
		UserPreferences preferences = GroupManager.userPreferences;
		// Selection is tested with equals against the selected group's selected member.
		boolean selected = member.equals(GroupManager.getSelectedGroup().getSelectedMember());

		// RTT status 1 shows the loading pin, 2 the tracking pin
		if(rttStatus == 1)
			if(selected)
				pinId = R.drawable.map_pin_loading_selected;
			else
				pinId = R.drawable.map_pin_loading;
		else if(rttStatus == 2)
			if(selected)
				pinId = R.drawable.map_pin_tracking_selected;
			else
				pinId = R.drawable.map_pin_tracking;
		else
		{
			// Offline status is checked only when the RTT status is neither 1 nor 2; an offline
			// member gets the error pin.
			boolean offline = member.isOffline(AppState.offlineTimeout);

			if(offline)
				if(selected)
					pinId = R.drawable.map_pin_error_selected;
				else
					pinId = R.drawable.map_pin_error;
			else if(selected)
				pinId = R.drawable.map_pin_normal_selected;
			else
				pinId = R.drawable.map_pin_normal;
		}

		if(pinResId != pinId)
		{
			imageView_pin.setImageResource(pinId);
			pinResId = pinId;
		}

		// The avatar is reloaded when the view holds another URL or when the cached copy is older
		// than the member's image update time.
		String url = member.getImageURL() + "?circle&22dp";
		if(!url.equals(imageView_avatar.getImageUrl()) || AppState.getCachedImageTime(url) < member.getImageUpdated())
			imageView_avatar.load(url, member.getImageUpdated(), null);

		// Initials are blank when the member has a custom avatar.
		String initials = member.hasCustomAvatar() ? "" : member.getInitials();

		textView_initials.setText(initials);

	}
}
