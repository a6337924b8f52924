/*
 * Lets the user choose a profile picture: either one of the bundled avatars in an effectively
 * endless horizontal carousel, or their own photo, picked or taken and then cropped. The
 * carousel's centred item drives everything: scroll callbacks enlarge it and snap it to the
 * middle, and the next button either opens the picker on the photo item or saves the chosen
 * avatar. A chosen photo goes from the picker through onCameraResult to ImageCropActivity and then
 * to UploadImageTask. Saving sends a FamilyUpdateUserRequest, and onResponse merges the returned
 * members into the current group before telling the host callback the step is finished.
 */
package com.brilabex.garvivo.android;

import android.annotation.TargetApi;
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
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilabex.garvivo.common.api.FamilyMembersResponseBase;
import com.brilabex.garvivo.common.api.FamilyUpdateUserRequest;
import com.brilabex.garvivo.common.api.FamilyUpdateUserResponse;
import com.brilabex.garvivo.common.api.RequestBase;
import com.brilabex.garvivo.common.api.ResponseBase;
import com.brilabex.garvivo.common.api.UserLoginResponse;
import com.brilabex.garvivo.common.model.Member;
import com.brilabex.garvivo.common.model.MemberGroup;
import com.brilabex.garvivo.common.model.MemberRole;

import app.family.locator.client.UploadImageTask;
import app.family.locator.client.data.FamilyMembersMerger;
import app.family.locator.client.utils.AppInfo;
import app.family.locator.client.utils.AppStorage;
import app.family.locator.client.utils.FamilyRequestSender;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginFragmentAddPhoto extends Fragment implements FamilyRequestSender.ResponseListener, View.OnClickListener {
    public static final int DEFAULT_POSITION = 0;

    /**
     * Request codes: 1 tags the permission request made by the picker listener, 2 the picker or
     * camera activity and 5 the crop activity; onRequestPermissionsResult and onActivityResult
     * switch on these values.
     */
    private static final int REQUEST_PERMISSION_EXTERNAL_STORAGE = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final int EXTERNALSTORAGE_REQUEST_CROPIMAGE = 5;

    /**
     * Host contract checked in S, where the host must implement it: onFinished ends the step, and
     * isPhotoAllowed decides whether the add-photo caption is shown.
     */
    public interface AddPhotoHostCallback {
        void onFinished();

        boolean isPhotoAllowed();
    }

    /**
     * Receives the three outcomes of AppInfo.pickImage. The intent kept in pendingPickIntent is
     * replayed by onRequestPermissionsResult once every permission is granted.
     */
    public class ImagePickerListener implements AppInfo.ImagePickListener {
        @Override
        public void onPermissionsRequired(Intent cameraIntent, String[] permissions) {
            pendingPickIntent = cameraIntent;
            if (LoginFragmentAddPhoto.this.z == null) {
                throw new IllegalStateException("Fragment " + LoginFragmentAddPhoto.this + " not attached to Activity");
            }
            LoginFragmentAddPhoto.this.u().launchRequestPermissions(LoginFragmentAddPhoto.this, permissions, REQUEST_PERMISSION_EXTERNAL_STORAGE);
        }

        @Override
        public void onPickIntentReady(Intent cropIntent) {
            // The output URI may be null; onCameraResult uses it when present and otherwise falls
            // back to the data the activity returns.
            cropOutputUri = cropIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            startActivityForResult(cropIntent, REQUEST_CAMERA, null);
        }

        @Override
        public void onPickDismissed(Intent cropIntent) {
            // Dismissing the picker ends the step without saving anything.
            callback.onFinished();
        }
    }

    /**
     * type is either PHOTO or AVATAR; onCreateView marks only the first entry of the resource
     * array as PHOTO.
     */
    public class AvatarItem {
        public Drawable drawable;
        public String type;

        public AvatarItem(Drawable drawable, String type) {
            this.drawable = drawable;
            this.type = type;
        }
    }

    /**
     * Presents items as an effectively endless list: getItemCount reports Integer.MAX_VALUE, and
     * every position is folded back into the list with position % items.size().
     */
    public class AvatarAdapter extends RecyclerView.Adapter {
        public List<AvatarItem> items;
        public final int virtualItemCount;

        public class AvatarViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public AvatarViewHolder(View v) {
                super(v);
                imageView = (ImageView) v.findViewById(R.id.imageView_item_photo_picker);
            }
        }

        public AvatarAdapter(List<AvatarItem> items) {
            this.items = items;
            // This gives the largest multiple of items.size() that is not above Integer.MAX_VALUE
            // / 2. For 10 items, 1073741823 / 10 = 107374182, and times 10 that is 1073741820.
            // Being a multiple, it folds to item 0, and because it lies mid-range it leaves room
            // to scroll both ways. An empty list throws ArithmeticException here.
            int multiplier = (Integer.MAX_VALUE / 2) / items.size();
            virtualItemCount = items.size() * multiplier;
        }

        @Override
        public int getItemCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AvatarViewHolder viewHolder = (AvatarViewHolder) holder;
            viewHolder.imageView.setImageDrawable(items.get(position % items.size()).drawable);
            viewHolder.imageView.setTag(items.get(position % items.size()).type);
            // Views are recycled, so non-photo items clear the listener below; otherwise a view
            // reused from the photo item would keep opening the picker.
            if (items.get(position % items.size()).type.equals("PHOTO")) {
                viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // a centered photo item opens the picker, any other one is scrolled to
                        if (position == getCenteredPosition()) {
                            AppInfo.pickImage(LoginFragmentAddPhoto.this.i(), pickerListener);
                        } else {
                            // Same sequence of assignments and call as in onCreateView, with 30 in
                            // place of 0.
                            layoutManager.z = position;
                            layoutManager.A = 30;
                            LinearLayoutManager.SavedState savedState = layoutManager.B;
                            if (savedState != null)
                                savedState.a = -1;
                            layoutManager.K0();
                        }
                    }
                });
            } else {
                viewHolder.imageView.setOnClickListener(null);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_picker, parent, false);
            return new AvatarViewHolder(v);
        }

        /**
         * Used by onClick and saveAvatarSelection to test the item at the centred position.
         */
        public boolean isPhotoItem(int position) {
            return items.get(position % items.size()).type.equals("PHOTO");
        }
    }

    /**
     * Width of the default display in pixels, read in onCreateView; half of it is taken as the
     * carousel's middle.
     */
    public int screenWidth;
    public RecyclerView avatarList;
    public LoginFragmentAddPhoto.AvatarAdapter adapter;
    public LinearLayoutManager layoutManager;
    public Button nextButton;

    public AddPhotoHostCallback callback;
    /**
     * Picker intent waiting for a permission grant; q0 saves it and S restores it.
     */
    public Intent pendingPickIntent;
    /**
     * Output URI taken from the picker intent. It is kept until onCameraResult consumes and clears
     * it, and it is also saved and restored.
     */
    public Uri cropOutputUri;

    public Bitmap selectedBitmap = null;

    /**
     * Name sent with every update request: the group member's name, or the login response name
     * when the user is not found in the current group.
     */
    public String memberName;

    public AppStorage session;

    public final ImagePickerListener pickerListener = new ImagePickerListener();


    /**
     * Computes how far the centred item's middle lies from the screen middle and passes that
     * distance, negated, to l0. Example: width 1080, with view left 600 and view width 200, gives
     * offset 540 - 700 = -160, so 160 is passed. Nothing happens when t(position) gives null.
     */
    public final void centerSelectedAvatar() {
        int position = getCenteredPosition();
        View v = layoutManager.t(position);
        if (v != null) {
            int screenMiddle = screenWidth / 2;
            int offset = screenMiddle - (v.getLeft() + v.getWidth() / 2);
            avatarList.l0(offset * -1, 0);
        }
    }

    /**
     * Scans visible positions from k1()+1 to m1()-1, so the first and last are never chosen, and
     * keeps the one whose middle is nearest screenWidth / 2. Returns 0 when that range is empty or
     * no middle lies within 1000 px; position 0 folds to the photo item.
     */
    public final int getCenteredPosition() {
        int firstItem = layoutManager.k1();
        int lastItem = layoutManager.m1();
        int middleRecyclerView = screenWidth / 2;
        int closestItem = 0;
        int closestItemMiddleScreen = 1000;
        for (int i = firstItem + 1; i <= lastItem - 1; i++) {
            View view = layoutManager.t(i);
            int viewMiddle = view.getLeft() + view.getWidth() / 2;
            int diff = Math.abs(viewMiddle - middleRecyclerView);


            // Strict comparison, so on a tie the earlier position wins.
            if (closestItemMiddleScreen > diff) {
                closestItemMiddleScreen = diff;
                closestItem = i;
            }
        }

        return closestItem;
    }

    /**
     * Reads the long stored under userId. It is used to find the member and as the target of
     * update requests.
     */
    public final long getUserId() {
        return m.getLong("userId");
    }

    /**
     * Throws RuntimeException unless i() implements AddPhotoHostCallback, then caches the
     * callback, the storage and the member name. The picker state is reset first and is restored
     * only from a non-null bundle, under the keys q0 writes.
     */
    @Override
    public void S(Bundle savedInstanceState) {
        super.S(savedInstanceState);

        if (!(i() instanceof AddPhotoHostCallback)) {
            throw new RuntimeException(getClass().getSimpleName() + " can be only created in activities implementing " + getClass().getSimpleName() + ".Callback interface");
        } else {
            callback = (AddPhotoHostCallback) i();
            session = ((BaseActivity) i()).getStorage();
            MemberGroup group = ((BaseActivity) i()).getGroupManager().getCurrentGroup();
            Member loggedMember = null;
            if (group != null)
                loggedMember = group.getMember(getUserId());

            memberName = loggedMember == null ? session.getLoginResponse().Name : loggedMember.getName();
        }

        pendingPickIntent = null;
        cropOutputUri = null;
        if (savedInstanceState != null) {
            pendingPickIntent = savedInstanceState.getParcelable("com.brilabex.garvivo.android.KEY_IMAGE_PICK_INTENT");
            cropOutputUri = savedInstanceState.getParcelable("com.brilabex.garvivo.android.KEY_IMAGE_PICK_OUTPUT");
        }
    }

    /**
     * Builds the carousel and fills it from R.array.photo_items_array. It then positions the
     * carousel on the member's current avatar and defers centring to a posted runnable.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        F0(true);
        View v = inflater.inflate(R.layout.login_fragment_add_photo, container, false);

        // INVISIBLE rather than GONE keeps the caption's space, so the layout does not shift.
        v.findViewById(R.id.textView_add_photo).setVisibility(callback.isPhotoAllowed() ? View.VISIBLE : View.INVISIBLE);

        WindowManager wm = (WindowManager) i().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        screenWidth = size.x;
        avatarList = (RecyclerView) v.findViewById(R.id.recyclerView_avatars);
        avatarList.setHasFixedSize(true);

        // horizontal, not reversed
        layoutManager = new LinearLayoutManager(0, false);
        avatarList.setLayoutManager(layoutManager);

        avatarList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // idle
                if (newState == 0) {
                    centerSelectedAvatar();
                }
            }

            // On every scroll the centred item grows from 1.0, when its middle is half its width
            // away from the screen middle, to 1.5 when exactly centred; every other visible item
            // is reset to 1.0.
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int first = layoutManager.k1();
                int last = layoutManager.m1();

                int center = getCenteredPosition();
                for (int i = first; i <= last; i++) {
                    View itemView = layoutManager.t(i);
                    if (center == i) {
                        int viewMiddle = itemView.getLeft() + itemView.getWidth() / 2;
                        int diff = Math.abs(viewMiddle - screenWidth / 2);

                        // Example: width 200 and middle 50 px off give coef 50 / 100 = 0.5, so
                        // scale = 1 + 0.5 * 0.5 = 1.25. The divisor is an int, and an item farther
                        // off than half its width gives coef above 1 and scale below 1.
                        float coef = ((float) diff) / (itemView.getWidth() / 2);
                        float scale = 1.0f + 0.5f * (1 - coef);
                        itemView.setScaleX(scale);
                        itemView.setScaleY(scale);
                    } else {
                        itemView.setScaleX(1);
                        itemView.setScaleY(1);
                    }
                }

            }
        });

        List<AvatarItem> items = new ArrayList<>();

        // Entry 0 becomes the PHOTO item and all others AVATAR, so the array's order decides which
        // item opens the picker. recycle releases the TypedArray once the drawables are read.
        TypedArray photoItems = z().obtainTypedArray(R.array.photo_items_array);
        for (int i = 0; i < photoItems.length(); i++) {
            Drawable drawable = photoItems.getDrawable(i);
            String type = i == 0 ? "PHOTO" : "AVATAR";
            items.add(new AvatarItem(drawable, type));
        }
        photoItems.recycle();

        adapter = new AvatarAdapter(items);
        avatarList.setAdapter(adapter);



        MemberGroup group = ((BaseActivity) i()).getGroupManager().getCurrentGroup();
        Member loggedMember = null;
        if (group != null)
            loggedMember = group.getMember(getUserId());
        int avatarSelected = 0;

        if (loggedMember != null) {
            // Two digits are read from a name such as avatar25.png, and 25 - 20 + 1 gives
            // avatarSelected 6. Without a member or a match, it stays 0.
            Pattern p = Pattern.compile("avatar([0-9]{2})\\.png");
            Matcher m = p.matcher(loggedMember.getImageUrl());
            if (m.find()) {
                avatarSelected = Integer.parseInt(m.group(1)) - 20 + 1;
            }

        }

        // virtualItemCount folds to item 0, so this value folds to item avatarSelected - 1, e.g. 5
        // for avatar25.png. When avatarSelected is 0 it folds to the last item.
        layoutManager.z = adapter.virtualItemCount + avatarSelected - 1;
        layoutManager.A = 0;
        LinearLayoutManager.SavedState savedState = layoutManager.B;
        if (savedState != null)
            savedState.a = -1;
        layoutManager.K0();

        nextButton = (Button) v.findViewById(R.id.btn_next_finish);
        nextButton.setOnClickListener(this);

        // Posted so that centring runs on a later pass of the UI thread; centerSelectedAvatar
        // skips when the item has no view yet.
        nextButton.post(new Runnable() {
            @Override
            public void run() {
                centerSelectedAvatar();
            }
        });

        return v;
    }

    /**
     * A crop result with RESULT_OK shows progress and hands the image URI, the crop rectangle and
     * this fragment to UploadImageTask. Other result codes and unknown request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CAMERA:
                onCameraResult(resultCode, data);
                break;


            case EXTERNALSTORAGE_REQUEST_CROPIMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    Uri imageURI = data.getData();
                    Rect cropRect = ImageCropActivity.getCropRect(data);
                    ((BaseActivity) i()).setProgressVisible(true);
                    new UploadImageTask(this, cropRect).execute(imageURI);
                }
                break;
        }
    }

    //start the image crop intent if result ok
    public void onCameraResult(int resultCode, Intent data) {
        // The stored output URI wins over the returned data and is cleared, so a later result
        // cannot reuse it. When neither exists, nothing is started.
        if (resultCode == Activity.RESULT_OK) {
            if (cropOutputUri != null) {
                startActivityForResult(
                        new Intent(i(), ImageCropActivity.class)
                                .setData(cropOutputUri),
                        EXTERNALSTORAGE_REQUEST_CROPIMAGE,
                        null);
                cropOutputUri = null;
            } else if (data != null) {
                startActivityForResult(
                        new Intent(i(), ImageCropActivity.class)
                                .setData(data.getData()),
                        EXTERNALSTORAGE_REQUEST_CROPIMAGE,
                        null);
            }
        }
    }

    /**
     * An avatar number is sent when no bitmap is held or the centred item is not the photo.
     * Otherwise the held bitmap is encoded off the UI thread and sent as a Base64 image.
     */
    public final void saveAvatarSelection() {
        if (selectedBitmap == null || !adapter.isPhotoItem(getCenteredPosition())) {
            int position = getCenteredPosition();
            int multiplier = adapter.virtualItemCount;
            // map the list position to the server avatar number (avatarNN.png, numbered from 20)
            int avatarPosition = (position - multiplier) % 23;

            // Example: position virtualItemCount + 5 gives 5, minus 1 is 4, sent as 24. A position
            // 2 below virtualItemCount gives -2, which the loop raises to 21, then 20, sent as 40.
            while (avatarPosition < 0)
                avatarPosition += 23;
            avatarPosition--;

            FamilyRequestSender frs = new FamilyRequestSender(i(), false);
            frs.send(this, new FamilyUpdateUserRequest(session.getUserHash(), ((BaseActivity) i()).getGroupId(), getUserId(), memberName, null, MemberRole.UNDEFINED, avatarPosition + 20));
        } else if (selectedBitmap != null) {
            ((BaseActivity) i()).setProgressVisible(true);
            // doInBackground compresses and encodes the bitmap; onPostExecute then sends the
            // request on the UI thread.
            new AsyncTask<Bitmap, Void, String>() {
                @Override
                protected String doInBackground(Bitmap... params) {
                    ByteArrayOutputStream bStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value 80 has no effect. NO_WRAP keeps line
                    // breaks out of the encoded string.
                    params[0].compress(Bitmap.CompressFormat.PNG, 80, bStream);

                    return Base64.encodeToString(bStream.toByteArray(), Base64.NO_WRAP);
                }

                @Override
                protected void onPostExecute(String base64Image) {
                    FamilyRequestSender frs = new FamilyRequestSender(i(), false);
                    frs.send(LoginFragmentAddPhoto.this, new FamilyUpdateUserRequest(session.getUserHash(), ((BaseActivity) i()).getGroupId(), getUserId(), memberName, null, MemberRole.UNDEFINED, base64Image));
                }
            }.execute(selectedBitmap);
        } else {
            callback.onFinished();
        }
    }

    /**
     * Responses that arrive while i() is null are ignored. Any other response hides progress and
     * errors are shown; only FamilyUpdateUserResponse goes further, and then onFinished runs even
     * when there is no current group.
     */
    @Override
    public void onResponse(RequestBase currentRequest, ResponseBase rb) {
        if (i() == null)
            return;

        ((BaseActivity) i()).setProgressVisible(false);
        if (rb.Status == ResponseBase.ResponseStatus.ERROR) {
            ((BaseActivity) i()).showError(rb.Error);
        } else {
            if (rb instanceof FamilyUpdateUserResponse) {
                BaseActivity baseActivity = (BaseActivity) i();
                MemberGroup group = baseActivity.getGroupManager().getCurrentGroup();
                if (group != null) {

                    FamilyMembersResponseBase result = (FamilyUpdateUserResponse) rb;
                    // Merges the returned members into the current group, stores the group's
                    // LastFamilyMembers and notifies listeners of the change.
                    FamilyMembersMerger.merge(group, result.FamilyMembers, false, session.getUserId());
                    group.LastFamilyMembers = result.LastFamilyMembers;
                    baseActivity.getGroupManager().changeNotifier.notifyChanged(true);

                    //if current logged user, then it's needed to store his image here
                    if (getUserId() == session.getUserId()) {
                        UserLoginResponse lr = session.getLoginResponse();
                        Member loggedMember = group.getMember(getUserId());

                        // Copies the new image URL and update time into the stored login response,
                        // so later reads of it show the new picture.
                        lr.ImageUrl = loggedMember.getImageUrl();
                        lr.ImageUpdated = loggedMember.getImageUpdated();
                        session.setLoginResponse(lr);
                    }
                }

                callback.onFinished();
            }
        }
    }

    @Override
    public void onRequestStarted() {
    }

    /**
     * On the centred photo item, the next button opens the picker, as tapping that item does; on
     * an avatar, it saves.
     */
    @Override
    public void onClick(View v) {
        if (adapter.isPhotoItem(getCenteredPosition())) {
            AppInfo.pickImage(i(), pickerListener);
        } else {
            saveAvatarSelection();
        }
    }

    /**
     * Any denied permission returns and keeps pendingPickIntent. When all are granted, including
     * when the result array is empty, the stored intent is replayed through onPickIntentReady.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION_EXTERNAL_STORAGE: {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }

                if (pendingPickIntent != null) {
                    pickerListener.onPickIntentReady(pendingPickIntent);
                }
                break;
            }
        }
    }

    /**
     * Writes only the non-null picker state, under the keys S reads back.
     */
    @Override
    public void q0(Bundle outState) {
        if (pendingPickIntent != null)
            outState.putParcelable("com.brilabex.garvivo.android.KEY_IMAGE_PICK_INTENT", pendingPickIntent);
        if (cropOutputUri != null)
            outState.putParcelable("com.brilabex.garvivo.android.KEY_IMAGE_PICK_OUTPUT", cropOutputUri);
    }

    @Override
    public void X() {
        L = true;
    }
}
