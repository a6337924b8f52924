package com.brilabex.garvivo.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilabex.garvivo.android.R;

import listeners.RoundItemClickListener;

/** A simple view presenting one item with an avatar, a name, a note and a delete button */
public class RoundItemView extends RelativeLayout
{
	public RoundItemView(Context context)
	{
		super(context);
		initViews();
	}

	public RoundItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews();
	}

	public RoundItemView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initViews();
	}

	public void initViews()
	{
		LayoutInflater.from(getContext()).inflate(R.layout.view_rounditem, this, true);

		// Code 0 marks the delete button and 1 the avatar for the shared listener.
		findViewById(R.id.button_delete).setOnClickListener(new RoundItemClickListener(this, 0));

		findViewById(R.id.imageView_avatar).setOnClickListener(new RoundItemClickListener(this, 1));
	}

	/** Sets line1 of the list item */
	public void setTextLine1(CharSequence text)
	{
		((TextView) findViewById(R.id.textView_name)).setText(text);
	}

	/** Sets line2 of the list item */
	public void setTextLine2(CharSequence text)
	{
		// INVISIBLE rather than GONE keeps the note's space, so the layout does not shift between
		// empty and non-empty notes.
		if(text == null || text.length() == 0)
			findViewById(R.id.textView_note).setVisibility(View.INVISIBLE);
		else
		{
			findViewById(R.id.textView_note).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.textView_note)).setText(text);
		}
	}

	/** Sets a frame around the image */
	public void setImageFrame(int frameId)
	{
		findViewById(R.id.view_frame).setBackgroundResource(frameId);
	}

	/** Shows or hides the delete button. While it is shown, the avatar is not clickable */
	public void setDeleteButtonVisibility(boolean canEdit)
	{
		findViewById(R.id.button_delete).setVisibility(canEdit ? View.VISIBLE : View.GONE);
		// While the delete button is shown the avatar cannot be clicked, so a tap there cannot
		// trigger its listener.
		findViewById(R.id.imageView_avatar).setClickable(!canEdit);
	}
}
