/*
 * Places member pins and two side counter labels over a camera view by turning each member's
 * great-circle distance and bearing from the device into a ground-plane offset and projecting it
 * to screen pixels on every layout pass. setFamilyMembers builds and orders the child views, and
 * setLocation and setFieldOfView store the device position and lens angle. The public heading,
 * rotationMatrix and labelRotationMatrix fields are read by onLayout. Pins behind the camera or
 * outside the padded area are tallied into left and right counts, which are stored as label tags
 * and handed to a delayed runnable. onLayout dereferences both labels, so setFamilyMembers must
 * create them before the first layout.
 */
package com.brilabex.garvivo.android.ar;

import app.ui.AppUtilsKt;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.appevents.h_2;
import com.google.android.material.navigation.l_2;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.data.model.MemberState;
import com.brilabex.garvivo.android.utils.UserPreferences;
import com.brilabex.garvivo.android.views.MapPinView;

import app.transport.ActionDispatcher;

import location.LocationUpdateListener;

import java.util.Collection;
import java.util.Iterator;

import androidx.core.view.ViewCompat;

public class ArLayout extends ViewGroup implements LocationUpdateListener {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Device position in radians, written only by setLocation and used as the origin for every
     * pin's distance and bearing.
     */
    public double latitude;
    public double longitude;
    /**
     * Used as radians by the trig in onLayout; its negation in degrees becomes the rotation of
     * each child laid out with a non-negative distance.
     */
    public float heading;
    /**
     * Field of view in degrees across the view width; it is only read while screenPlaneDistance is
     * still 0.
     */
    public double fieldOfView;

    /**
     * Two 3x3 matrices stored as 9 floats; onLayout passes them to h_2.u and otherwise only reads
     * them.
     */
    public final float[] rotationMatrix = new float[9];
    public final float[] labelRotationMatrix = new float[9];
    /**
     * Working vectors shared by all children in onLayout; their contents only hold meaning within
     * one loop iteration.
     */
    public final float[] scratchVector = new float[3];
    public final float[] resultVector = new float[3];

    /**
     * Pinhole focal length in pixels; 0 means not computed yet, and it is only computed while it
     * is 0.
     */
    public double screenPlaneDistance = 0;

    /**
     * Pins whose centre falls inside these pixel insets count as off-screen, and labels are
     * clamped so they stay clear of them.
     */
    public final Rect padding = new Rect();
    public TextView leftLabel;
    public TextView rightLabel;
    /**
     * Position a label would take when centred, created on the first label layout and then kept;
     * clamping slides a label toward it.
     */
    public Point anchorPoint;

    /**
     * Created on the first count change and reused for every later post.
     */
    public l_2 updateRunnable;

    public ArLayout(final Context context) {
        super(context);
        // All three constructors register the same window-insets listener.
        ViewCompat.setOnApplyWindowInsetsListener(this, new ActionDispatcher(this, 2));
    }

    public ArLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        ViewCompat.setOnApplyWindowInsetsListener(this, new ActionDispatcher(this, 2));
    }

    public ArLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewCompat.setOnApplyWindowInsetsListener(this, new ActionDispatcher(this, 2));
    }

    /**
     * Only latitude and longitude are kept, converted to radians because every trig call in
     * onLayout works in radians.
     */
    public final void setLocation(final Location location) {
        latitude = Math.toRadians(location.getLatitude());
        longitude = Math.toRadians(location.getLongitude());
    }

    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        if (screenPlaneDistance == 0) {
            // Half the width divided by the tangent of half the field of view; for a 1080 px width
            // and 60 degrees this is 540 / tan(30°), about 935 px.
            screenPlaneDistance = getWidth() / 2.0 / Math.tan(Math.toRadians(fieldOfView) / 2);
            AppUtilsKt.logDebug("AR: Setting screen plane distance (" + screenPlaneDistance + ") for field of view (" + fieldOfView + "\ufffd)");
        }

        int offscreenRight = 0;
        int offscreenLeft = 0;
        Point centerPoint = new Point();
        final float rotationAngle = (float)Math.toDegrees(-heading);
        // Runs over every child, so the two labels go through the same projection as the pins.
        for (int index = DEFAULT_FLAG; index < getChildCount(); index++) {
            View child = getChildAt(index);
            double distance = 0;

            if (child instanceof MapPinView) {
                MapPinView pinView = (MapPinView) child;
                Member member = pinView.getMember();
                // The flag chosen here selects which coordinates getLat and getLng return.
                boolean ownMember = UserPreferences.getInstance(getContext()).isOwnUserOrPremium(member.getID());
                double latitude = Math.toRadians(member.getLat(ownMember));
                double longitude = Math.toRadians(member.getLng(ownMember));

                // Haversine distance on a sphere with the Earth's mean radius in meters
                double halfDeltaLatitude = (latitude - this.latitude) / 2;
                double halfDeltaLongitude = (longitude - this.longitude) / 2;
                double haversine = Math.cos(latitude) * (Math.cos(this.latitude) * (Math.sin(halfDeltaLongitude) * Math.sin(halfDeltaLongitude)))
                        + Math.sin(halfDeltaLatitude) * Math.sin(halfDeltaLatitude);
                // Uses the Earth's mean radius of 6,371,000 m; two points 0.001 rad apart in
                // latitude give a haversine of about 2.5e-7 and a distance of about 6,371 m.
                distance = Math.atan2(Math.sqrt(haversine), Math.sqrt(1 - haversine)) * 2 * 6.371E06;

                // Up to 1000 m the text is in meters, up to 10,000 m it uses the small kilometre
                // format (2500 m becomes 2.5), beyond that the large one.
                if (distance <= 1000) {
                    ((TextView) pinView.findViewById(R.id.textView_distance)).setText(getContext().getString(R.string.general_distanceMeters, distance));
                } else if (distance <= 10000) {
                    ((TextView) pinView.findViewById(R.id.textView_distance)).setText(getContext().getString(R.string.general_distanceKmSmall, distance / 1000));
                } else {
                    ((TextView) pinView.findViewById(R.id.textView_distance)).setText(getContext().getString(R.string.general_distanceKmBig, distance / 1000));
                }

                double deltaLongitude = longitude - this.longitude;
                // Ground-plane offset of the member, using the negated bearing from the device
                double y = -Math.atan2(Math.sin(deltaLongitude) * Math.cos(latitude), Math.cos(this.latitude) * Math.sin(latitude) - Math.sin(this.latitude) * Math.cos(latitude) * Math.cos(deltaLongitude));
                // A member due north (bearing 0) gives (0, -d, 0); due east gives y = -π/2 and so
                // (-d, 0, 0).
                scratchVector[0] = (float)(distance * Math.sin(y));
                scratchVector[1] = -(float)(distance * Math.cos(y));
                scratchVector[2] = 0;
            } else {
                final boolean isLeftLabel = child == leftLabel;

                // The left label gets a ±2 offset along the heading and the right label the
                // opposite sign, with z = 1; after h_2.u with labelRotationMatrix only x and y are
                // kept for the second pass.
                scratchVector[0] = (float) Math.cos(heading) * (isLeftLabel ? 2 : -2);
                scratchVector[1] = (float) Math.sin(heading) * (isLeftLabel ? 2 : -2);
                scratchVector[2] = 1;
                h_2.u(labelRotationMatrix, scratchVector, resultVector);
                scratchVector[0] = resultVector[0];
                scratchVector[1] = resultVector[1];
                scratchVector[2] = 0;
            }

            // Pins and labels both pass through h_2.u with rotationMatrix; x is negated for screen
            // coordinates and z is used as depth.
            h_2.u(rotationMatrix, scratchVector, resultVector);
            float x = -resultVector[0];
            float y = resultVector[1];
            float depth = resultVector[2];

            if (!(child instanceof MapPinView)) {
                // Both labels are sized from leftLabel's measurements.
                int width = leftLabel.getMeasuredWidth();
                int height = leftLabel.getMeasuredHeight();
                // Perspective projection: offset from the view centre is x times the focal length
                // over depth; with x = 0.5, depth = 1 and 935 px focal length the centre moves 468
                // px right.
                centerPoint.x = getWidth() / 2 + (int) Math.round((x * screenPlaneDistance) / depth) - width / 2;
                centerPoint.y = getHeight() / 2 + (int) Math.round((y * screenPlaneDistance) / depth) - height / 2;

                if (anchorPoint == null) {
                    anchorPoint = new Point((getWidth() - width) / 2, (getHeight() - height) / 2);
                }

                //Clamping label to bounds
                if (centerPoint.x < padding.left) {
                    // Slides the label along the line toward anchorPoint until it meets the padded
                    // edge, in integer math; anchor (500,800), point (-100,200), left padding 20
                    // gives y += 600*120/600 = 120, so (20,320).
                    centerPoint.y += (anchorPoint.y - centerPoint.y) * (padding.left - centerPoint.x) / (anchorPoint.x - centerPoint.x);
                    centerPoint.x = padding.left;
                }

                // Each later edge check works on the point as already moved by the earlier ones.
                if (centerPoint.x > getWidth() - width - padding.right) {
                    centerPoint.y += (anchorPoint.y - centerPoint.y) * (centerPoint.x - (getWidth() - width - padding.right)) / (centerPoint.x - anchorPoint.x);
                    centerPoint.x = getWidth() - width - padding.right;
                }

                if (centerPoint.y < padding.top) {
                    centerPoint.x += (anchorPoint.x - centerPoint.x) * (padding.top - centerPoint.y) / (anchorPoint.y - centerPoint.y);
                    centerPoint.y = padding.top;
                }

                if (centerPoint.y > getHeight() - height - padding.bottom) {
                    centerPoint.x += (anchorPoint.x - centerPoint.x) * (centerPoint.y - (getHeight() - height - padding.bottom)) / (centerPoint.y - anchorPoint.y);
                    centerPoint.y = getHeight() - height - padding.bottom;
                }
            } else {
                centerPoint.x = getWidth() / 2 + (int) Math.round((x * screenPlaneDistance) / depth) - child.getMeasuredWidth() / 2;
                centerPoint.y = getHeight() / 2 + (int) Math.round((y * screenPlaneDistance) / depth) - child.getMeasuredHeight() / 2;

                // A depth of zero or below, or NaN, means the pin is not in front of the camera;
                // negating the distance marks that for the checks below.
                if (!(depth > 0)) {
                    distance = -distance;
                }

                boolean inFront = distance > 0;
                int centerX = centerPoint.x + child.getMeasuredWidth() / 2;
                int centerY = centerPoint.y + child.getMeasuredHeight() / 2;

                // Members behind the camera or outside the padded area are counted on the side labels
                if (!inFront || centerX < padding.left || centerX >= getWidth() - padding.right || centerY < padding.top || centerY >= getHeight() - padding.bottom) {
                    // Signed offset of the pin along the heading direction decides the side; with
                    // heading 0 this is centerX minus half the width, so pins left of centre count
                    // left, and a zero result counts on neither side.
                    float dot = (float) ((centerX - getWidth() / 2) * Math.cos(heading) - (centerY - getHeight() / 2) * Math.sin(heading));
                    offscreenLeft += dot < 0 ? 1 : 0;
                    offscreenRight += dot > 0 ? 1 : 0;

                    // Pins behind the camera are parked at (-1000,-1000); off-screen pins in front
                    // keep their projected position.
                    if (!inFront) {
                        centerPoint.x = -1000;
                        centerPoint.y = -1000;
                    }
                }
            }

            // Pins behind the camera keep their previous rotation and scale; labels have distance
            // 0, so they are rotated at full size.
            if (!(distance < 0)) {
                // Shrinks with distance down to half size: 20 km gives 0.8, and 50 km or more
                // gives 0.5.
                float scale = 1 - Math.min(0.5f, (float) distance / 100000);

                child.setPivotX(child.getMeasuredWidth() / 2);
                child.setPivotY(child.getMeasuredHeight() / 2);
                child.setRotation(rotationAngle);
                child.setScaleX(scale);
                child.setScaleY(scale);
            }

            child.layout(centerPoint.x, centerPoint.y, centerPoint.x + child.getMeasuredWidth(), centerPoint.y + child.getMeasuredHeight());
        }

        // The counts are compared with the labels' current text; only on a change are they stored
        // as tags and the runnable posted 10 ms later, and the text is not set here.
        boolean offscreenLeftDifferent = !leftLabel.getText().equals(Integer.toString(offscreenLeft));
        boolean offscreenRightDifferent = !rightLabel.getText().equals(Integer.toString(offscreenRight));

        if ((offscreenLeftDifferent || offscreenRightDifferent)) {
            if (updateRunnable == null) {
                updateRunnable = new l_2(this, 24);
            }

            leftLabel.setTag(Integer.toString(offscreenLeft));
            rightLabel.setTag(Integer.toString(offscreenRight));
            leftLabel.postDelayed(updateRunnable, 10);
        }
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Children are measured with the parent's own specs before this view measures itself.
        for (int index = DEFAULT_FLAG; index < getChildCount(); index++) {
            measureChild(getChildAt(index), widthMeasureSpec, heightMeasureSpec);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final boolean checkLayoutParams(final ViewGroup.LayoutParams p) {
        // Any other params type fails this check and is converted through generateLayoutParams.
        return p instanceof LayoutParams;
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(final ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(final AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    /**
     * The first member in iteration order and members in REQUESTED state get no pin; pins are
     * found by tag, so a member must equal the one stored on its pin.
     */
    public void setFamilyMembers(final Collection<Member> familyMembers) {
        // index starts at 1, so index - 1 is the child position of the next pin.
        int index = 1;

        //Loop through members, skipping the first one
        Iterator<Member> it = familyMembers.iterator();
        if (it.hasNext()) {
            it.next();
        }

        while (it.hasNext()) {
            Member member = it.next();
            //skip requested state
            if (member.getState() == MemberState.REQUESTED) {
                continue;
            }

            //find view for specified member
            MapPinView pinView = (MapPinView) findViewWithTag(member);
            if (pinView == null) {
                //if not found, create new
                pinView = new MapPinView(getContext(), null, member);
                // The tag the lookup above finds it by.
                pinView.setTag(member);
                // Pins made here show their distance text, which onLayout fills in.
                pinView.findViewById(R.id.textView_distance).setVisibility(VISIBLE);

                // Pins are kept at positions 0, 1, 2... in member order, ahead of any children not
                // yet placed.
                addView(pinView, index - 1);
            } else if (indexOfChild(pinView) != index - 1) {
                //move the view to its ordering position
                removeView(pinView);
                addView(pinView, index - 1);
            }

            //increase ordering index
            index++;
        }

        //prepare left and right counters
        if (leftLabel == null) {
            // Inflated with no parent, so layout params are set by hand; each label is created
            // once and appended after the pins present at that time.
            leftLabel = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_arside, null);
            leftLabel.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            leftLabel.setBackgroundResource(R.drawable.ar_member_left);
            addView(leftLabel);
        }

        if (rightLabel == null) {
            rightLabel = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_arside, null);
            rightLabel.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            rightLabel.setBackgroundResource(R.drawable.ar_member_right);
            addView(rightLabel);
        }

        //remove rest if needed
        while (getChildCount() > index + 1) {
            removeViewAt(index - 1);
        }
    }

    /**
     * Only takes effect before screenPlaneDistance is first computed in onLayout.
     */
    public void setFieldOfView(final double fieldOfView) {
        this.fieldOfView = fieldOfView;
    }

    /**
     * Plain params with no extra fields; the no-argument form wraps content in both directions.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams() {
            super(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        public LayoutParams(final Context context, final AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(final int width, final int height) {
            super(width, height);
        }

        public LayoutParams(final ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
