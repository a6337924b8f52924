/*
 * Drives the picker's scroll effects: when scrolling settles it tells the fragment through
 * onPickerIdle, and while scrolling it enlarges the selected visible item by its distance from the
 * screen centre and resets every other visible item to normal size.
 */
package app.login;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilabex.garvivo.android.login.LoginFragmentAddPhoto;

public final class PickerScrollListener extends RecyclerView.OnScrollListener {

    public final LoginFragmentAddPhoto fragment;

    public PickerScrollListener(LoginFragmentAddPhoto loginFragmentAddPhoto) {

        this.fragment = loginFragmentAddPhoto;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        // 0 is RecyclerView's idle state, reached once a fling or drag has stopped.
        if (newState == 0) {
            this.fragment.onPickerIdle();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        LoginFragmentAddPhoto loginFragmentAddPhoto = this.fragment;

        int firstVisibleItemPosition = loginFragmentAddPhoto.layoutManager.O0();
        int lastVisibleItemPosition = loginFragmentAddPhoto.layoutManager.P0();

        int snappedFirstPosition = loginFragmentAddPhoto.getSelectedPosition();

        for (int position = firstVisibleItemPosition; position <= lastVisibleItemPosition; position++) {
            View child = loginFragmentAddPhoto.layoutManager.q(position);

            if (snappedFirstPosition == position) {
                // the selected item grows up to 1.5x as its centre nears the middle of the screen
                int left = child.getLeft();
                // With width 200 and screenWidth 1080, left 440 puts the centre at 540 for
                // distance 0 and scale 1.5, while left 490 gives distance 0.5 and scale 1.25.
                float distance = (float) Math.abs(child.getWidth() / 2 + left - loginFragmentAddPhoto.screenWidth / 2) / (child.getWidth() / 2);
                float scale = (1.0f - distance) * 0.5f + 1.0f;

                child.setScaleX(scale);
                child.setScaleY(scale);

            } else {
                // Resetting keeps an item that was selected earlier from staying enlarged.
                child.setScaleX(1.0f);
                child.setScaleY(1.0f);
            }
        }
    }
}
