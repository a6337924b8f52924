/*
 * Receives values for the add-photo screen, branching on the kind given at construction. Kind 0
 * takes a picked Bitmap, passes it through ImageUtils.cropCircle at 75 dp, puts it in the picker's
 * first slot and stores it on the fragment. Any other kind takes a String and sends it in a
 * FamilyUpdateUserRequest for the current family and user.
 */
package app.login;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.fragment.app.FragmentActivity;

import app.family.ActiveFamily;
import app.functional.ValueConsumer;

import api.ApiClient;

import com.brilabex.garvivo.android.BaseActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.api.FamilyUpdateUserRequest;
import com.brilabex.garvivo.android.data.model.MemberRole;
import com.brilabex.garvivo.android.login.LoginFragmentAddPhoto;
import com.brilabex.garvivo.android.utils.ImageUtils;

public final class PhotoPickCallback implements ValueConsumer {

    public final int kind;

    public final LoginFragmentAddPhoto fragment;

    public PhotoPickCallback(LoginFragmentAddPhoto fragment, int i) {

        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            case 0: {
                Bitmap bitmap = (Bitmap) o;

                LoginFragmentAddPhoto loginFragmentAddPhoto = this.fragment;

                ((BaseActivity) loginFragmentAddPhoto.getActivity()).setProgressVisible(false);
                // A null bitmap means the image could not be opened; the progress indicator was
                // already hidden above, so only the message remains.
                if (bitmap == null) {
                    ((BaseActivity) loginFragmentAddPhoto.getActivity()).showMessage(R.string.general_cantOpenImage);
                    return;
                }

                // Converts 75 dp to pixels: with density 2.0, both sides are 150.
                int resW = (int) (loginFragmentAddPhoto.getResources().getDisplayMetrics().density * 75);
                int resH = (int) (loginFragmentAddPhoto.getResources().getDisplayMetrics().density * 75);

                final Bitmap circleBitmap = ImageUtils.cropCircle(bitmap, resW, resH, false);

                final BitmapDrawable drawable = new BitmapDrawable(
                        loginFragmentAddPhoto.getResources(),
                        circleBitmap
                );

                PickerAdapter adapter = loginFragmentAddPhoto.adapter;
                int position = loginFragmentAddPhoto.getSelectedPosition();
                // Slot 0 is replaced with a PHOTO-tagged item, so PickerAdapter gives it a click
                // listener on the next bind; only the selected position is redrawn.
                adapter.items.set(0, new PickerItem(drawable, "PHOTO"));
                adapter.notifyItemChanged(position);

                loginFragmentAddPhoto.photo = circleBitmap;
                loginFragmentAddPhoto.refreshState();

                return;
            }
            default: {
                String value = (String) o;

                LoginFragmentAddPhoto loginFragmentAddPhoto2 = this.fragment;
                FragmentActivity activity = loginFragmentAddPhoto2.getActivity();

                // The request uses the session user hash, ActiveFamily.id, the fragment's user id
                // and name, role UNDEFINED, and the received string as its last argument.
                new ApiClient(activity, false).send(
                        loginFragmentAddPhoto2,
                        new FamilyUpdateUserRequest(
                                loginFragmentAddPhoto2.sessionManager.getSession().UserHash,
                                ActiveFamily.id,
                                loginFragmentAddPhoto2.getUserId(),
                                loginFragmentAddPhoto2.userName,
                                null,
                                MemberRole.UNDEFINED,
                                value
                        )
                );

            }
        }
    }
}
