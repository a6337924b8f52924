/*
 * Shows a member avatar with initials in a fixed-size square frame, filled from whatever object is
 * set as the view's tag. Setting a Member loads the avatar, shows initials and records an offline
 * flag; any other tag shows a plus button instead. A bus listener for MemberDetailsChanged puts
 * the group's current copy of the same member back into the tag, which redraws it through setTag.
 */
package com.brilabex.garvivo.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.utils.MemberEvent;
import com.brilabex.garvivo.android.utils.EventListener2;
import com.brilabex.garvivo.android.utils.EventType;

import clock.ServerClock;

import app.dispatch5.GroupManager;

public class RotaryImageView extends FrameLayout implements EventListener2 {

    public boolean offline = false;

    public RotaryImageView(Context context) {
        super(context);
        init();
    }

    public RotaryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RotaryImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void setOffline(boolean offline) {
        this.offline = offline;
    }

    @Override
    public final void onEvent(MemberEvent event) {
        Object tag = getTag();
        // Anything that is not a Member becomes null, so other tags are ignored.
        tag = tag instanceof Member ? (Member) tag : null;
        if (tag != null && event.type == EventType.MemberDetailsChanged &&
            event.getFirstId() == ((Member) tag).getID()) {
            // Passing the group's fresh Member through setTag reloads the avatar, initials and
            // offline flag.
            setTag(GroupManager.getSelectedGroup().getMember(((Member) tag).getID()));
        }
    }

    public final void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_rotaryview, this, true);
        int iconSize = (int) getResources().getDimension(R.dimen.imageview_membericon);
        // Icon size comes from a dimension resource and is applied as both width and height.
        setLayoutParams(new FrameLayout.LayoutParams(iconSize, iconSize));
        com.google.firebase.messaging.EventBus.getInstance().register(this, EventType.MemberDetailsChanged);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        com.google.firebase.messaging.EventBus.getInstance().register(this, EventType.MemberDetailsChanged);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach drops all of this view's event subscriptions; reattaching
        // registers again.
        com.google.firebase.messaging.EventBus.getInstance().unregister(this);
    }

    @Override
    public void setSelected(boolean selected) {
        ImageView view = findViewById(R.id.view_frame);
        if (view != null) {
            // Only the frame image changes; super.setSelected is not called, so the view's own
            // selected state is left as it was.
            view.setImageResource(selected ? 2131230959 : 2131230958);
        }
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        if (tag instanceof Member) {
            Member member = (Member) tag;

            HttpImageView avatarView = findViewById(R.id.imageView_avatar);
            avatarView.load(member.getImageURL() + "?circle&56dp", member.getImageUpdated(), null);

            TextView tv = findViewById(R.id.textView_initials);
            tv.setText(member.hasCustomAvatar() ? "" : member.getInitials());

            // The offline flag is measured against the server clock offset.
            setOffline(member.isOffline(ServerClock.offset));
        } else {
            ((HttpImageView) findViewById(R.id.imageView_avatar)).setImageResource(R.drawable.btn_plus_blue);
            findViewById(R.id.imageView_avatar).setBackgroundResource(0);
            ((TextView) findViewById(R.id.textView_initials)).setText("");
            setOffline(false);
        }
    }
}
