/*
 * Shows a horizontal carousel of avatar images plus one photo slot, and saves the user's choice.
 * The item nearest the screen centre counts as the selection. Picking a preset avatar sends a
 * FamilyUpdateUserRequest, and onResponse then updates the stored group and, for the logged-in
 * user, the session. Picking the photo slot opens the image picker after any needed storage
 * permission. The picked image goes to ImageCropActivity, and the cropped result is processed off
 * the main thread. The host activity must implement AddPhotoCallback, which is told when the step
 * is finished.
 */
package com.brilabex.garvivo.android.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.events.Analytics;
import analytics.events.PhotoLibraryPopupPressedEvent;
import analytics.events.PhotoLibraryPopupShownEvent;
import analytics.events.SafeZoneCreatedClick;

import api.ApiClient;
import api.ApiResponseListener;

import avatars.AddPhotoCallback;
import avatars.AvatarAdapter;
import avatars.AvatarItem;
import avatars.AvatarScrollListener;
import avatars.PhotoResultConsumer;

import com.brilabex.garvivo.android.BaseActivity;
import com.brilabex.garvivo.android.ImageCropActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.api.FamilyUpdateUserRequest;
import com.brilabex.garvivo.android.data.api.FamilyUpdateUserResponse;
import com.brilabex.garvivo.android.data.api.RequestBase;
import com.brilabex.garvivo.android.data.api.ResponseBase;
import com.brilabex.garvivo.android.data.api.UserLoginResponse;
import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.data.model.MemberGroup;
import com.brilabex.garvivo.android.data.model.MemberRole;
import com.brilabex.garvivo.android.utils.ImageUtils;
import com.brilabex.garvivo.android.utils.UserPreferences;

import cu.i;

import errors.ErrorLogger;

import app.dispatch5.GroupManager;
import app.dispatch5.MemberManager;

import app.util.AppHelpers;

import images.ImagePickCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pt.b_2;

import app.listeners.CallableDispatcher;
import app.listeners.TaskCallable;

import ui.FragmentRunnable;

public class LoginFragmentAddPhoto extends Fragment implements ApiResponseListener, View.OnClickListener {

    // Member name
    public String memberName;

    // RecyclerView instance that displays the photos.
    public RecyclerView avatarList;

    // LayoutManager of the recycle view (to change the current centered position).
    public LinearLayoutManager layoutManager;

    // Adapter of the recycle view
    public AvatarAdapter avatarAdapter;

    // Screen width
    public int screenWidth;

    // Button instance
    public Button nextButton;

    // Callback
    public AddPhotoCallback listener;

    // Session
    public UserPreferences session;

    /**
     * Image waiting to be processed. When it is non-null and the photo slot is centred,
     * submitPhoto processes this bitmap instead of sending an avatar number.
     */
    public Bitmap pendingBitmap = null;

    // Disposable container
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Passed to the photo picker dialog, and used to launch pendingIntent once the permission
     * request with code 1 is fully granted.
     */
    public final ImagePickCallback imagePickCallback = new ImagePickCallback(this);

    /**
     * Picker intent to launch after the code-1 permission grant. It is saved in
     * onSaveInstanceState and restored in onCreate, so it survives recreation of the fragment.
     */
    public Intent pendingIntent;
    /**
     * When set, handlePickResult sends this URI to the crop screen instead of the result intent's
     * data, then clears it. It is saved and restored together with pendingIntent.
     */
    public Uri outputUri;

    /**
     * Calculates the position of the image which is closest to the center of the recycle view.
     *
     * @return integer position of the middle view in the recycle view
     */
    public final int findCenteredPosition() {
        // Compares each candidate view's horizontal centre with half the screen width and keeps
        // the closest one. For example, with a width of 1080 the centre is 540, and view centres
        // of 300, 560 and 820 give distances of 240, 20 and 280, so the view at 560 wins.
        int firstVisible = layoutManager.O0();
        int lastVisible = layoutManager.P0();
        int center = screenWidth / 2;
        int currentViewCenter;
        int distanceToCenter;
        // Starting bound: a view counts only if it is less than 1000 px from the centre. If no
        // view qualifies, or the loop does not run, the method returns 0.
        int minDistance = 1000;
        int centerPos = 0;

        // Only positions strictly between the first and last visible ones are checked. With fewer
        // than three visible items the loop body never runs.
        for (int position = firstVisible + 1; position <= lastVisible - 1; ++position) {
            View view = layoutManager.q(position);
            currentViewCenter = view.getLeft() + (view.getWidth() / 2);
            distanceToCenter = Math.abs(currentViewCenter - center);
            if (minDistance > distanceToCenter) {
                minDistance = distanceToCenter;
                centerPos = position;
            }
        }
        return centerPos;
    }

    /**
     * Center on the selected image in the recycle view.
     */
    public final void centerSelectedAvatar() {
        int position = findCenteredPosition();
        View selectedAvatar = layoutManager.q(position);

        if (selectedAvatar != null) {
            int center = screenWidth / 2;
            int viewCenter = selectedAvatar.getLeft() + (selectedAvatar.getWidth() / 2);
            // Equals viewCenter minus center. For example, center 540 with a view whose left is
            // 600 and width 200 gives viewCenter 700, so the list scrolls by 160 and that view
            // lands in the middle. When q returns null, nothing scrolls.
            int distanceFromCenter = (center - viewCenter) * -1;
            avatarList.smoothScrollBy(distanceFromCenter, 0);
        }
    }

    /**
     * Processes the picked photo, or sends the selected avatar to the server.
     */
    public final void submitPhoto() {
        // Sends an avatar number when there is no pending bitmap or the centred item is not the
        // photo slot. Only the photo slot with a bitmap goes to processing.
        if (this.pendingBitmap == null || !avatarAdapter.isPhotoItem(findCenteredPosition())) {
            // Maps the centred adapter position onto 0..22 around startPosition, and the request
            // then adds 19 to give 19..41. For example, an offset of 25 gives 2, which becomes 21.
            // An offset of -3 stays -3 under Java's %, the loop raises it to 20, and 39 is sent.
            int i = (findCenteredPosition() - avatarAdapter.startPosition) % 23;
            while (i < 0) {
                i += 23;
            }

            // Update the user's avatar
            ApiClient apiClient = new ApiClient(getActivity(), false);
            // The reply arrives in onResponse. This path does not show the progress indicator,
            // although onResponse hides it.
            apiClient.send(this, new FamilyUpdateUserRequest(session.getLoginResponse().getUserHash(), GroupManager.selectedGroupId, getUserId(), memberName, null, MemberRole.UNDEFINED, i + 19));
        } else {
            if (pendingBitmap != null) {
                ((BaseActivity) getActivity()).setProgressVisible(true);

                // Runs CallableDispatcher on the bitmap with Schedulers.io(). A successful result
                // goes to PhotoResultConsumer and an error goes to ErrorLogger.
                nt.b0_2 single = new i(new CallableDispatcher(pendingBitmap, 13)).b(b_2.a()).e(Schedulers.io());
                ConsumerSingleObserver observer = new ConsumerSingleObserver(new PhotoResultConsumer(this, 1), new ErrorLogger(10));
                single.c(observer);
                // Registered so that onDestroy cancels the work if the fragment goes away first.
                disposables.add(observer);
            } else {
                listener.onAddPhotoFinished();
            }
        }
    }

    /**
     * Opens the image picker for the photo item, otherwise submits the selected avatar.
     *
     * @param v The view that was clicked
     */
    @Override
    public final void onClick(View v) {
        // Tracked on every click, whichever branch is taken.
        Analytics.track(SafeZoneCreatedClick.INSTANCE);
        if (this.avatarAdapter.isPhotoItem(findCenteredPosition())) {
            Context context = getContext();
            boolean permissionGranted = true;
            // From API 33 no READ_EXTERNAL_STORAGE check is made and the picker opens directly.
            if (Build.VERSION.SDK_INT >= 33) {
                // Android 13+
            } else {
                if (!AppHelpers.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    permissionGranted = false;
                }
            }
            if (permissionGranted) {
                ImageUtils.showPhotoPickerDialog(getActivity(), this.imagePickCallback);
            } else {
                Analytics.track(PhotoLibraryPopupShownEvent.INSTANCE);
                // Code 19512 is handled in onRequestPermissionsResult, which opens the picker if
                // access is then held.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 19512);
            }
        } else {
            submitPhoto();
        }
    }

    /**
     * Creating working environment.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fails fast when the host is not an AddPhotoCallback, because listener is used later
        // without a null check.
        if (getActivity() instanceof AddPhotoCallback) {
            listener = (AddPhotoCallback) getActivity();
        } else {
            throw new RuntimeException(getClass().getSimpleName() + " can be only created in activities implementing " + getClass().getSimpleName() + ".Callback interface");
        }
        this.session = ((BaseActivity) getActivity()).getSession();

        // Get the name of the member from the selected group, falling back to the logged-in user's name
        MemberGroup selGroup = GroupManager.getSelectedGroup();
        // Uses the member entry for getUserId in the selected group. Without a group or a matching
        // member, the name comes from the session's login response.
        Member member = selGroup != null ? selGroup.getMember(getUserId()) : null;
        memberName = member == null ? session.getLoginResponse().getName() : member.getName();

        this.pendingIntent = null;
        this.outputUri = null;
        // Restores the pick state written by onSaveInstanceState under the same keys. On a fresh
        // start both fields stay null.
        if (savedInstanceState != null) {
            this.pendingIntent = savedInstanceState.getParcelable("com.brilabex.garvivo.android.KEY_IMAGE_PICK_INTENT");
            this.outputUri = savedInstanceState.getParcelable("com.brilabex.garvivo.android.KEY_IMAGE_PICK_OUTPUT");
        }
    }

    /**
     * Creating the view of the Fragment.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.login_fragment_add_photo, container, false);

        // Show the add photo title only when the callback asks for it
        view.findViewById(R.id.textView_add_photo).setVisibility(listener.showAddPhotoText() ? View.VISIBLE : View.INVISIBLE);

        // Retrieve screen width
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Full display width in pixels. Both centring methods compare view centres against half of
        // it.
        screenWidth = size.x;

        // Initialize the recycle view parameters, set layout manager, attach scroll listener and setup the adapter
        avatarList = (RecyclerView) view.findViewById(R.id.recyclerView_avatars);
        avatarList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        avatarList.setLayoutManager(layoutManager);
        // AvatarScrollListener is given this fragment.
        avatarList.setOnScrollListener(new AvatarScrollListener(this));

        List<AvatarItem> avatars = new ArrayList<>();
        TypedArray typedArray = getResources().obtainTypedArray(R.array.photo_items_array);
        for (int i = 0; i < typedArray.length(); i++){
            Drawable drawable = typedArray.getDrawable(i);
            // Only the first entry of photo_items_array is tagged "PHOTO"; every later entry is
            // tagged "AVATAR".
            avatars.add(new AvatarItem(drawable, i == 0 ? "PHOTO" : "AVATAR"));
        }
        // The TypedArray is recycled once all drawables have been read.
        typedArray.recycle();

        this.avatarAdapter = new AvatarAdapter(this, avatars);
        avatarList.setAdapter(avatarAdapter);

        // Scroll to the current avatar position before setting.
        int startPos = 0;
        MemberGroup group = GroupManager.getSelectedGroup();
        Member currentUser = group != null ? group.getMember(getUserId()) : null;

        if (currentUser != null) {
            // Reads a two-digit avatar number from the member's image URL. For example,
            // "avatar25.png" gives 25 - 20 = 5. A URL with no match leaves startPos at 0.
            Matcher m = Pattern.compile("avatar([0-9]{2})\\.png").matcher(currentUser.getImageURL());
            if (m.find()) {
                startPos = Integer.parseInt(m.group(1)) - 20;
            }
        }
        // Sets x to startPos + startPosition - 1 and y to 0. If a SavedState exists, its a is
        // reset to -1. p0 is then called.
        layoutManager.x = startPos + avatarAdapter.startPosition - 1;
        layoutManager.y = 0;
        LinearLayoutManager.SavedState savedState = layoutManager.z;
        if (savedState != null) {
            savedState.a = -1;
        }
        layoutManager.p0();

        // Submit button
        nextButton = (Button) view.findViewById(R.id.btn_next_finish);
        nextButton.setOnClickListener(this);
        // Posted to the button so that FragmentRunnable runs after onCreateView has returned.
        nextButton.post(new FragmentRunnable(this, 12));
        return view;
    }

    /**
     * Retrieve the received image.
     *
     * @param requestCode image pick (2) or image crop (5) request
     * @param resultCode  RESULT_OK
     * @param data        received image data
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is the picker result and is handled for any resultCode. Code 5 is the crop result
        // and is used only when it is RESULT_OK.
        if (requestCode == 2) {
            handlePickResult(resultCode, data);
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            Uri inputUri = data.getData();
            int cropX = data.getIntExtra("com.brilabex.garvivo.android.EXTRA_CROP_LEFT", 0);
            int cropY = data.getIntExtra("com.brilabex.garvivo.android.EXTRA_CROP_TOP", 0);
            int cropSize = data.getIntExtra("com.brilabex.garvivo.android.EXTRA_CROP_SIZE", 0);
            // Builds a square from the crop extras. For example, left 10, top 20 and size 100 give
            // Rect(10, 20, 110, 120). Missing extras default to 0, which gives an empty rect.
            Rect cropRect = new Rect(cropX, cropY, cropX + cropSize, cropY + cropSize);

            ((BaseActivity) getActivity()).setProgressVisible(true);

            // TaskCallable crops the image at the URI with Schedulers.io(). Success goes to
            // PhotoResultConsumer variant 0 and errors go to ErrorLogger.
            nt.b0_2 single = new i(new TaskCallable(this, inputUri, cropRect, 3)).b(b_2.a()).e(Schedulers.io());
            ConsumerSingleObserver observer = new ConsumerSingleObserver(new PhotoResultConsumer(this, 0), new ErrorLogger(10));
            single.c(observer);
            disposables.add(observer);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposes any pending image or upload work. The container stays disposed, so anything
        // added to it afterwards is disposed at once.
        this.disposables.dispose();
    }

    @Override
    public final void onResponse(RequestBase request, ResponseBase response) {
        // The reply is ignored when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).setProgressVisible(false);

            if (response.Status == ResponseBase.ResponseStatus.ERROR)
                ((BaseActivity) getActivity()).showNotificationText(response.Error);
            else {
                if (response instanceof FamilyUpdateUserResponse) {
                    final BaseActivity activity = (BaseActivity) getActivity();
                    final MemberGroup activeGroup = GroupManager.getSelectedGroup();
                    if (activeGroup != null) {
                        // Merges the returned members into the selected group, then saves the
                        // group with GroupManager.updateGroup using Schedulers.io().
                        MemberManager.updateGroupMembers(activeGroup, ((FamilyUpdateUserResponse) response).getFamilyMembers(), false, session.getLoginResponse().getID());
                        activeGroup.setLastFamilyMembers(((FamilyUpdateUserResponse) response).getLastFamilyMembers());
                        nt.b_2.wrap(GroupManager.updateGroup(activeGroup))
                                .e(Schedulers.io())
                                .b();

                        // Only when the edited member is the logged-in user are their new image
                        // URL and image-updated value copied into the stored login response.
                        if (getUserId() == session.getLoginResponse().getID()) {
                            UserLoginResponse loginResponse = session.getLoginResponse();
                            final Member member = activeGroup.getMember(getUserId());
                            loginResponse.setImageUrl(member.getImageURL());
                            loginResponse.setImageUpdated(member.getImageUpdated());
                            session.setLoginResponse(loginResponse);
                        }
                    }

                    // Called after any successful FamilyUpdateUserResponse, even when no group is
                    // selected.
                    listener.onAddPhotoFinished();
                }
            }
        }
    }

    @Override
    public final void onFinished() { }

    public final long getUserId() {
        // The fragment's arguments must be set. A missing "userId" key reads as 0.
        return getArguments().getLong("userId");
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ImagePickCallback callback = this.imagePickCallback;
        // Code 19512 is the storage request made in onClick. Code 1 resumes pendingIntent. Any
        // other code goes to the superclass.
        if (requestCode != 1) {
            if (requestCode == 19512) {
                boolean granted = false;
                // From API 33 the request counts as granted without checking any permission.
                if (Build.VERSION.SDK_INT >= 33) {
                    // Android 13+
                    granted = true;
                } else {
                    granted = AppHelpers.hasPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                if (granted) {
                    ImageUtils.showPhotoPickerDialog(getActivity(), callback);
                    Analytics.track(new PhotoLibraryPopupPressedEvent("granted"));
                } else {
                    Analytics.track(new PhotoLibraryPopupPressedEvent("not_granted"));
                }
            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } else if (grantResults.length != 0) {
            // An empty result array or any denied entry means nothing is launched.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            Intent intent = this.pendingIntent;
            if (intent != null) {
                callback.launch(intent);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        Intent intent = this.pendingIntent;
        if (intent != null) {
            // These keys must match the ones read in onCreate.
            bundle.putParcelable("com.brilabex.garvivo.android.KEY_IMAGE_PICK_INTENT", intent);
        }
        Uri outputUri = this.outputUri;
        if (outputUri != null) {
            bundle.putParcelable("com.brilabex.garvivo.android.KEY_IMAGE_PICK_OUTPUT", outputUri);
        }
    }

    public final void handlePickResult(int resultCode, Intent data) {
        Intent intent;
        // Non-OK results are ignored. An OK result opens ImageCropActivity with request code 5,
        // whose answer is handled in onActivityResult.
        if (resultCode == Activity.RESULT_OK) {
            Uri outputUri = this.outputUri;
            if (outputUri != null) {
                intent = new Intent(getActivity(), ImageCropActivity.class).setData(outputUri);
                // outputUri is used once: the field is cleared after the crop screen starts, so a
                // later result falls back to the intent data.
                outputUri = null;
                startActivityForResult(intent, 5);
                this.outputUri = outputUri;
                return;
            }
            // Without outputUri or result data, no crop screen is opened.
            if (data != null) {
                intent = new Intent(getActivity(), ImageCropActivity.class).setData(data.getData());
                startActivityForResult(intent, 5);
            }
        }
    }
}
