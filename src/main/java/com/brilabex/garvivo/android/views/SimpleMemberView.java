/*
 * Shows one group member as an inflated row with an avatar and a name. Checkable is implemented by
 * passing every check call to the toggle button found in that row, so the check state lives only
 * there and survives setMember.
 */
package com.brilabex.garvivo.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.model.Member;

/**
 * A checkable view representing one group member
 */
public class SimpleMemberView extends RelativeLayout implements Checkable
{
	public ToggleButton toggleButton;

	public SimpleMemberView(Context context)
	{
		super(context);
		initViews();
	}

	public SimpleMemberView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initViews();
	}

	public SimpleMemberView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews();
	}

	public SimpleMemberView(Context context, Member member)
	{
		super(context);
		initViews();
		setMember(member);
	}

	/**
	 * Every constructor runs this first, so toggleButton is set before any Checkable call. The
	 * padding is 4 dp scaled by screen density; e.g. density 2 gives 8 px.
	 */
	public void initViews()
	{
		LayoutInflater.from(getContext()).inflate(R.layout.view_simplemember, this, true);

		int padding = (int) (4 * getContext().getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);

		setBackgroundResource(R.drawable.bg_simplebutton);

		toggleButton = (ToggleButton) findViewById(R.id.button_frame);
	}

	public Member member;

	/**
	 * The member must be non-null because its fields are read at once; the avatar request passes
	 * the member's image-updated time along with the URL.
	 */
	public void setMember(Member member)
	{
		this.member = member;

		((HttpImageView) findViewById(R.id.imageView_avatar)).load(member.getImageURL() + "?circle&56dp",
				member.getImageUpdated(), null);

		((TextView) findViewById(R.id.textView_name)).setText(member.getName());
	}

	public Member getMember()
	{
		return member;
	}

	/**
	 * Reads the toggle button directly; this view keeps no check flag of its own.
	 */
	@Override
	public boolean isChecked()
	{
		return toggleButton.isChecked();
	}

	@Override
	public void setChecked(boolean checked)
	{
		toggleButton.setChecked(checked);
	}

	@Override
	public void toggle()
	{
		toggleButton.toggle();
	}
}
