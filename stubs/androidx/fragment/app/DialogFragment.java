// Stand-in for AndroidX Fragment (androidx.fragment:fragment): DialogFragment shows its view in a Dialog while started.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    public static final int STYLE_NORMAL = 0, STYLE_NO_TITLE = 1, STYLE_NO_FRAME = 2, STYLE_NO_INPUT = 3;

    private Dialog mDialog;
    private int mTheme;
    private boolean mCancelable = true;
    private boolean mShowsDialog = true;
    private boolean mDismissed = true;

    public DialogFragment() {
    }

    public DialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /** show, under its minified name. */
    public void p(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /** setCancelable, under its minified name. */
    public void m(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void show(FragmentManager manager, String tag) {
        mDismissed = false;
        manager.beginTransaction().add(this, tag).commit();
    }

    public int show(FragmentTransaction transaction, String tag) {
        mDismissed = false;
        return transaction.add(this, tag).commit();
    }

    public void showNow(FragmentManager manager, String tag) {
        mDismissed = false;
        manager.beginTransaction().add(this, tag).commitNow();
    }

    public void dismiss() {
        if (mDismissed) return;
        mDismissed = true;
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
        }
        // Always commits allowing state loss, so dismiss after the state is saved does not throw
        // here, unlike DialogFragment.dismiss, which uses commit.
        if (mFragmentManager != null) mFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
    }

    public void dismissAllowingStateLoss() {
        dismiss();
    }

    public void dismissNow() {
        dismiss();
        if (mFragmentManager != null) mFragmentManager.executePendingTransactions();
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public final Dialog requireDialog() {
        if (mDialog == null) throw new IllegalStateException("DialogFragment " + this + " does not have a Dialog.");
        return mDialog;
    }

    public void setStyle(int style, int theme) {
        // The style argument is dropped, so STYLE_NO_TITLE, STYLE_NO_FRAME and STYLE_NO_INPUT
        // change nothing; DialogFragment stores it and sets the panel theme for NO_FRAME and
        // NO_INPUT.
        if (theme != 0) mTheme = theme;
    }

    public int getTheme() {
        return mTheme;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        if (mDialog != null) mDialog.setCancelable(cancelable);
    }

    public boolean isCancelable() {
        return mCancelable;
    }

    public void setShowsDialog(boolean showsDialog) {
        mShowsDialog = showsDialog;
    }

    public boolean getShowsDialog() {
        return mShowsDialog;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext(), getTheme());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        if (!mShowsDialog) return super.onGetLayoutInflater(savedInstanceState);
        mDialog = onCreateDialog(savedInstanceState);
        mDialog.setCancelable(mCancelable);
        mDialog.setOnCancelListener(this);
        mDialog.setOnDismissListener(this);
        return LayoutInflater.from(mDialog.getContext());
    }

    @Override
    void performCreateView() {
        super.performCreateView();
        View view = getView();
        if (mDialog != null && view != null && view.getParent() == null) mDialog.setContentView(view);
    }

    @Override
    void performStart() {
        super.performStart();
        if (mDialog != null) mDialog.show();
    }

    @Override
    void performStop() {
        super.performStop();
        if (mDialog != null) mDialog.hide();
    }

    @Override
    void performDestroyView() {
        super.performDestroyView();
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!mDismissed) dismiss();
    }
}
