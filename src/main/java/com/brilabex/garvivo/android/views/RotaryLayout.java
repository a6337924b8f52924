/*
 * Arranges its children evenly around a circle and lets the user turn the ring by dragging,
 * flinging or tapping. onMeasure derives the radius and the angular step from the largest child.
 * layoutChildren then places each child by its angle from the top, using the shared angleOffset.
 * Touch events change angleOffset directly; after release a Scroller carries any fling, and
 * computeScroll then snaps the nearest child to the top and reports it to the listener. A tap
 * animates the tapped child to the top and reports it at once.
 */
package com.brilabex.garvivo.android.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.Scroller;

import app.listeners.RotaryMemberSelector;

import listeners.MemberSelectListener;

/** A layout that places all its subviews in a circle */
public class RotaryLayout extends FrameLayout implements ViewGroup.OnHierarchyChangeListener, View.OnClickListener
{
	/**
	 * Called with the chosen child after a cast to RotaryMemberSelector, with true for a tap and
	 * false after a snap.
	 */
	public MemberSelectListener viewSelectedListener;

	/**
	 * Animates the tapped child to the top and reports it as a tap; the animation is skipped while
	 * a finger is being tracked (see scrollToChild).
	 */
	@Override
	public void onClick(final View v)
	{
		scrollToChild(indexOfChild(v), true);

		if(viewSelectedListener != null)
			((RotaryMemberSelector) viewSelectedListener).onMemberTapped(v, true);
	}

	// Wraps an angle into [-full / 2; full / 2)
	public static int normalizeAngle(int angle, int full)
	{
		while(angle >= full / 2)
			angle -= full;
		while(angle < -full / 2)
			angle += full;
		return angle;
	}

	// Computes total range of angles of children to be laid out
	private int getAngleSpan()
	{
		return (getChildCount() - 1) * angleStep;
	}

	// Computes child angle relative to the top, wrapped to the full circle span
	public int getChildAngle(int index)
	{
		return normalizeAngle(index * angleStep - angleOffset, Math.max(getAngleSpan() + angleStep, 360));
	}

	/** Radius of this layout */
	public int radius;

	/** Angular distance of children's centers (in degrees) */
	public int angleStep;

	/** Current rotation of this layout (in degrees) */
	public int angleOffset = 0;

	/**
	 * Duration of the animated move in scrollToChild.
	 */
	private final static int VIEW_SNAP_SPEED = 1000; // ms
	/**
	 * Drives angleOffset through its X coordinate for both flings and snaps; computeScroll reads
	 * it back.
	 */
	public Scroller scroller;

	/**
	 * Non-null only from the first touch event until ACTION_UP or ACTION_CANCEL; scrollToChild and
	 * the snap test it so the ring is not moved under a finger.
	 */
	public VelocityTracker velocityTracker;
	/**
	 * Sign of the last drag step's effect on angleOffset, which gives the fling speed its
	 * direction.
	 */
	public int flingDirection;
	/** Part of a degree dragged but not yet turned, carried to the next move */
	public float rotationRemainder;

	/**
	 * Platform distance in pixels a finger must move before onInterceptTouchEvent treats the
	 * gesture as a drag.
	 */
	public int touchSlop;
	public int minFlingVelocity;

	public RotaryLayout(Context context)
	{
		super(context);
		init();
	}

	public RotaryLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	public RotaryLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	/**
	 * Every constructor calls this; registering as the hierarchy listener lets children added
	 * later receive the click handler.
	 */
	public void init()
	{
		scroller = new Scroller(getContext());
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		setOnHierarchyChangeListener(this);
	}

	/**
	 * Positions children from the current angleOffset and the radius set in onMeasure; it runs on
	 * layout and after every offset change.
	 */
	public void layoutChildren()
	{
		final int parentCenterX = getWidth() / 2;
		final int parentCenterY = parentCenterX;

		for(int childIndex = 0; childIndex < getChildCount(); childIndex++)
		{
			final int childAngle = getChildAngle(childIndex);
			final View child = getChildAt(childIndex);

			// Only children within 120 degrees of the top are shown
			if(Math.abs(childAngle) < 120)
			{
				// Angle 0 is straight up: sin gives the horizontal shift and -cos the upward one,
				// so a child at 90 degrees sits at the right edge of the circle.
				final LayoutParams lp = (LayoutParams) child.getLayoutParams();

				// Place the child on the circle
				final int childLeft = (int) (radius * Math.sin(Math.toRadians(childAngle))) + parentCenterX
						- child.getMeasuredWidth() / 2 + lp.leftMargin;
				final int childTop = (int) (-radius * Math.cos(Math.toRadians(childAngle))) + parentCenterY
						- child.getMeasuredHeight() / 2 + lp.topMargin;

				child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop
						+ child.getMeasuredHeight());
				// hideItems hides even in-range children while their positions keep updating.
				child.setVisibility(hideItems ? View.GONE : View.VISIBLE);

				// Fade out children near the edge of the visible range
				int alpha = Math.min(30, 120 - Math.abs(childAngle)) * 255 / 30;

				// Offline children are drawn at half alpha
				if(child instanceof RotaryImageView)
					if(((RotaryImageView) child).offline)
						alpha /= 2;

				// Example: a child at 100 degrees gets min(30, 20) * 255 / 30 = 170, or 85 if
				// offline; any child within 90 degrees of the top stays fully opaque.
				child.setAlpha(alpha / 255.0f);
			}
			else
				child.setVisibility(View.GONE);

		}
	}

	/**
	 * Last touch position; lastTouchOffset is the same point relative to the center and is the
	 * origin for the drag angle in onTouchEvent.
	 */
	public final PointF touchDown = new PointF();
	public PointF lastTouchOffset = new PointF();
	public boolean dragging = false;

	/**
	 * Taps pass to children, but the gesture is taken once it moves more than touchSlop on either
	 * axis, or at once if a fling or snap is still running on touch down; returning true sends
	 * later events to onTouchEvent.
	 */
	@Override
	public boolean onInterceptTouchEvent(final MotionEvent ev)
	{
		int action = ev.getAction();

		if(action == MotionEvent.ACTION_MOVE && dragging)
			return true;

		switch(action)
		{
		case MotionEvent.ACTION_DOWN:
			touchDown.x = ev.getX();
			touchDown.y = ev.getY();

			lastTouchOffset.x = touchDown.x - getWidth() / 2;
			lastTouchOffset.y = touchDown.y - getHeight() / 2;

			dragging = !scroller.isFinished();
			break;

		case MotionEvent.ACTION_MOVE:
			// If user moved far enough - start dragging
			if(Math.abs(touchDown.x - ev.getX()) > touchSlop || Math.abs(touchDown.y - ev.getY()) > touchSlop)
				dragging = true;
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			dragging = false;
			break;

		}

		return dragging;
	}

	/**
	 * The given bounds are not used; placement depends only on the width and the fields set in
	 * onMeasure.
	 */
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b)
	{
		layoutChildren();
	}

	/**
	 * The diameter comes from whichever dimension is bounded, or the smaller of the two, less
	 * padding; at least one dimension must be bounded.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		if(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
				&& MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED)
			throw new RuntimeException("RotaryLayout has to have at least one size specified");

		// Determine available diameter
		int actualWidth;
		if(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED)
			actualWidth = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
		else if(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED)
			actualWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		else
			actualWidth = Math.min(MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight(),
					MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom());

		// First, measure children so we can retrieve some info about them
		// (like dimensions) and to adjust the radius
		int largestChildDimension = 0;

		// Children are measured against the parent's specs so that their sizes can set the radius
		// and step below.
		for(int childIndex = 0; childIndex < getChildCount(); childIndex++)
		{
			final View child = getChildAt(childIndex);
			final LayoutParams lp = (LayoutParams) child.getLayoutParams();

			measureChild(child, widthMeasureSpec, heightMeasureSpec);

			largestChildDimension = Math.max(largestChildDimension,
					child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
			largestChildDimension = Math.max(largestChildDimension,
					child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
		}

		// The radius leaves room for half the largest child on each side, and the step is that
		// child's chord angle plus 10 percent; e.g. diameter 600 and largest child 100 give radius
		// 250 and 2 * asin(110 / 500), about 25.4, truncated to 25.
		radius = (actualWidth - largestChildDimension) / 2;
		angleStep = (int) (2 * Math.toDegrees(Math.asin((largestChildDimension * 1.1) / (2 * radius))));

		// Our own size is the square the circle fits in
		int measuredWidth = actualWidth;
		int measuredHeight = measuredWidth;

		measuredWidth += getPaddingLeft() + getPaddingRight();
		measuredHeight += getPaddingTop() + getPaddingBottom();

		setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec), resolveSize(measuredHeight,
				heightMeasureSpec));
	}

	/**
	 * Runs on each draw. While the Scroller moves, it copies X into angleOffset and lays out
	 * again; once it stops after a release, it snaps the nearest child to the top and reports it.
	 */
	@Override
	public void computeScroll()
	{
		if(scroller.computeScrollOffset())
		{
			int newAngleOffset = scroller.getCurrX();
			angleOffset = normalizeAngle(newAngleOffset, Math.max(getAngleSpan() + angleStep, 360));

			layoutChildren();

			postInvalidate();
		}
		else
		{
			// if user is still touching the screen, do not snap
			if(snapPending && velocityTracker == null)
			{
				// Rounds to the nearest step and folds the result into the child range; e.g.
				// offset -50, step 25 and 5 children give -2, then 3.
				int topChild = (angleStep == 0) ? 0 : (int) Math.round(angleOffset / ((double) angleStep));
				while(topChild < 0)
					topChild += getChildCount();
				while(getChildCount() > 0 && topChild >= getChildCount())
					topChild -= getChildCount();

				scrollToChild(topChild, true);

				View topView = getChildAt(topChild);
				if(topView != null)
				{
					if(viewSelectedListener != null)
						((RotaryMemberSelector) viewSelectedListener).onMemberTapped(topView, false);
				}

				snapPending = false;
			}

		}
	}

	/**
	 * Turns the ring by exactly the child's current angle so that the child ends at 0. Nothing
	 * happens while a finger is tracked or when the child is already on top.
	 */
	public void scrollToChild(int topChild, boolean animate)
	{
		if(velocityTracker != null)
			return;

		final int childAngle = getChildAngle(topChild);

		// Skip if we don't have to do anything
		if(childAngle == 0)
			return;

		// startScroll moves from angleOffset by childAngle; computeScroll normalizes each
		// intermediate value.
		if(animate)
			scroller.startScroll(angleOffset, 0, childAngle, 0, VIEW_SNAP_SPEED);
		else
		{
			angleOffset = normalizeAngle(angleOffset + childAngle, Math.max(getAngleSpan() + angleStep, 360));
			layoutChildren();
		}

		postInvalidate();
	}

	/** @return View that is currently on top */
	public View getTopView()
	{
		int topView = getTopViewIndex();

		if(topView == -1)
			return null;
		return getChildAt(topView);
	}

	/** @return Index of view that is currently on top */
	public int getTopViewIndex()
	{
		int childCount = getChildCount();
		if(childCount == 0)
			return -1;
		// Integer division truncates toward zero, and adding childCount before the modulo maps
		// small negative results into range; e.g. offset -30, step 25 and 5 children give -1 + 5 =
		// 4.
		return ((angleStep != 0 ? angleOffset / angleStep : 0) + childCount) % childCount;
	}

	/**
	 * Turns the finger's angle around the center into ring rotation; on release it starts a fling
	 * when fast enough and flags a snap.
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent event)
	{
		// A down that starts on a screen edge is refused rather than taken as rotation.
		if(event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0)
			return false;

		if(velocityTracker == null)
			velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(event);

		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			if(!scroller.isFinished())
				scroller.abortAnimation();

			touchDown.x = event.getX();
			touchDown.y = event.getY();

			lastTouchOffset.x = touchDown.x - getWidth() / 2;
			lastTouchOffset.y = touchDown.y - getHeight() / 2;
			break;
		case MotionEvent.ACTION_MOVE:
			touchDown.x = event.getX();
			touchDown.y = event.getY();

			PointF touchOffset = new PointF(touchDown.x - getWidth() / 2, touchDown.y - getHeight() / 2);

			// atan2(x, y) gives each point's angle around the center; their difference is how far
			// the finger swept since the last move.
			double angle1 = Math.atan2(lastTouchOffset.x, lastTouchOffset.y);
			double angle2 = Math.atan2(touchOffset.x, touchOffset.y);

			// in degrees
			float rotation = (float) Math.toDegrees(angle1 - angle2);

			// Wrap rotation into (-180; 180)
			if(rotation >= 180.0f)
				rotation -= 360.0f;
			else if(rotation <= -180.0f)
				rotation += 360.0f;

			// The wheel turns by whole degrees; the fraction left over is added to the next move.
			rotation += rotationRemainder;
			// E.g. 2.7 turns 2 and keeps 0.7; a following 0.5 becomes 1.2, which turns 1 and keeps
			// 0.2.
			rotationRemainder = rotation - (int) rotation;

			int newAngleOffset = angleOffset - (int) rotation;

			angleOffset = normalizeAngle(newAngleOffset, Math.max(getAngleSpan() + angleStep, 360));
			// Rotation is subtracted from the offset, so the negated sign matches the direction
			// angleOffset moved.
			flingDirection = (int) -Math.signum(rotation);

			lastTouchOffset = touchOffset;

			layoutChildren();
			break;

		case MotionEvent.ACTION_UP:
			// Units of 1000 give pixels per second, capped at 1000.
			velocityTracker.computeCurrentVelocity(1000, 1000);

			float vX = velocityTracker.getXVelocity();
			float vX2 = velocityTracker.getXVelocity();
			float vY = velocityTracker.getYVelocity();
			float vY2 = velocityTracker.getYVelocity();
			float tmpV = vX * vX2 + vY * vY2;
			// Speed is the size of the 2D velocity; its direction comes from flingDirection, not
			// from the vector.
			int velocity = (int) Math.sqrt(tmpV);

			if(velocity >= minFlingVelocity && getChildCount() > 0)
			{
				// The fling runs along X only and has no bounds, because angleOffset wraps and
				// computeScroll normalizes each value.
				scroller.fling(angleOffset, 0, velocity * flingDirection, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
				invalidate();
			}

			if(velocityTracker != null)
			{
				velocityTracker.recycle();
				velocityTracker = null;
			}

			// Set after the tracker is released so that computeScroll snaps once the fling, if
			// any, ends.
			snapPending = true;

			postInvalidate();

			break;

		case MotionEvent.ACTION_CANCEL:
			// A cancel drops the tracker without a fling or a snap.
			velocityTracker.recycle();
			velocityTracker = null;
			break;

		default:
			return true;
		}

		return true;
	}

	/**
	 * Starts the view displaced so that its center lies on the layout's center, then slides it
	 * back to its laid-out position with deceleration; the view must already be measured and laid
	 * out.
	 */
	public class FromCenterAnimation extends TranslateAnimation
	{
		public FromCenterAnimation(View yourView, long duration, long delay)
		{
			super(getWidth() / 2 - (yourView.getMeasuredWidth() / 2 + yourView.getLeft()), 0f, getHeight() / 2
					- (yourView.getMeasuredHeight() / 2 + yourView.getTop()), 0f);
			setDuration(duration);

			setInterpolator(new DecelerateInterpolator());

			setStartOffset(delay);

			setAnimationListener(new FromCenterAnimationListener(yourView));
		}
	}

	/**
	 * The reverse path, from the laid-out position to the layout center, with acceleration.
	 */
	public class ToCenterAnimation extends TranslateAnimation
	{
		public ToCenterAnimation(View yourView, long duration, long delay)
		{
			super(0f, getWidth() / 2 - (yourView.getMeasuredWidth() / 2 + yourView.getLeft()), 0f, getHeight() / 2
					- (yourView.getMeasuredHeight() / 2 + yourView.getTop()));
			setDuration(duration);

			setInterpolator(new AccelerateInterpolator());

			setStartOffset(delay);

			setAnimationListener(new ToCenterAnimationListener(yourView));
		}
	}

	/**
	 * Set on ACTION_UP and cleared by computeScroll after the snap.
	 */
	public boolean snapPending = false;
	public boolean hideItems = false;

	public int getUserIndex()
	{
		return userIndex;
	}

	public void setUserIndex(int userIndex)
	{
		this.userIndex = userIndex;
	}

	public int userIndex;

	@Override
	public void onChildViewAdded(View parent, View child)
	{
		child.setOnClickListener(this);
	}

	/**
	 * Snaps again so that a remaining child sits at the top after the child count, and with it the
	 * wrap size, changes.
	 */
	@Override
	public void onChildViewRemoved(View parent, View child)
	{
		child.setOnClickListener(null);

		if(getChildCount() > 0)
			scrollToChild(getTopViewIndex(), true);
	}

	public void setOnViewSelectedListener(MemberSelectListener listener)
	{
		this.viewSelectedListener = listener;
	}
}
