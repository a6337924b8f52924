/*
 * Lays out one avatar view per active family member in a RotaryLayout, keeping each member as its
 * view's tag. Tapping an avatar scrolls it into place, highlights its frame and hands the member
 * to the listener given to setOnClickListener. setMembers syncs the children with a member list,
 * reusing views it finds by tag.
 */
package com.brilabex.garvivo.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.utils.Model;

import java.util.ArrayList;

public class MemberRotary extends RotaryLayout implements View.OnClickListener {
	public interface OnClickListener {
		public void onClick(Model.FamilyMember member);
	}
	
	/**
	 * Receives the member of a tapped avatar; each child's own View click listener is this rotary,
	 * which forwards to it.
	 */
	private OnClickListener clickListener;
	
	public MemberRotary(Context context) {
		super(context);
	}

	public MemberRotary(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MemberRotary(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void scrollTo(int childAt, boolean animated) {
		super.scrollTo(childAt, animated);
		// Swaps the frame drawable on every child so only the one at childAt looks selected;
		// children without a view_frame are skipped.
		for (int i=0; i<getChildCount(); i++) {
			ImageView imageView_frame = ((ImageView)getChildAt(i).findViewById(R.id.view_frame));
			if (imageView_frame != null)
				imageView_frame.setImageResource(i == childAt ? R.drawable.avatar_frame_small_selected : R.drawable.avatar_frame_small);
		}
	}

	@Override
	public void onClick(View v) {
		scrollTo(indexOfChild(v), true);
		if (clickListener != null) clickListener.onClick((Model.FamilyMember)v.getTag());
	}
	
	public void setOnClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	public void setMembers(ArrayList<Model.FamilyMember> members, long selected) {
		boolean firstTime = getChildCount() == 0;
		int iSelected = 0;
		int i = 0;
		for (Model.FamilyMember item : members) {
			// Members with State 0 get no view and do not advance the index.
			if (item.State == 0) continue;
			if (item.ID == selected) iSelected = i;
			
			// An existing view for this member is reused and moved to position i if it sits
			// elsewhere.
			RotaryImageView view = (RotaryImageView)findViewWithTag(item);
			if (view == null) {
				view = new RotaryImageView(getContext());
				view.setOnClickListener(this);
				addView(view, i);
			} else if(indexOfChild(view) != i){
				removeView(view);
				addView(view, i);
			}
			view.setTag(item);
			
			i++;
		}
		// Children past the last kept index are dropped from the end after their click listener is
		// unhooked.
		while (getChildCount() > i) {
			getChildAt(getChildCount()-1).setOnClickListener(null);
			removeViewAt(getChildCount()-1);
		}
		
		// scroll to and click selected member when first created 
		if (firstTime && iSelected < getChildCount()) {
			final int finalSelected = iSelected;
			post(new Runnable() {
				@Override
				public void run() {
					View view = getChildAt(finalSelected);
					// Retries every 100 ms until the child exists, then selects it with a click so
					// the listener sees the first member.
					if (view == null)
						postDelayed(this, 100);
					else {
						scrollTo(finalSelected, false);
						view.performClick();
					}
				}
			});
		}
	}
	
	public Model.FamilyMember getSelectedMember() {
		View topView = getTopView();
		// null when there is no top view or its tag is not a member.
		return (topView != null && topView.getTag() instanceof Model.FamilyMember) ? (Model.FamilyMember)topView.getTag() : null;
	}
}
