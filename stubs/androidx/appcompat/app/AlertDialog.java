// Stand-in for AndroidX AppCompat (androidx.appcompat:appcompat): AlertDialog and its Builder over the platform AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** What the Builder has been given (short names as the code reads them). */
    public static final class Params {
        public Context a;
        public CharSequence d, f;
        public CharSequence[] l;
        public DialogInterface.OnClickListener n;
        public boolean r;
        public int s = -1;
        int theme;
        CharSequence positive, negative;
        DialogInterface.OnClickListener onPositive, onNegative;
        View view;
        boolean cancelable = true;
    }

    public static class Builder {
        public final Params a = new Params();

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            a.a = context;
            a.theme = themeResId;
        }

        public Context getContext() {
            return a.a;
        }

        public Builder setTitle(CharSequence title) {
            a.d = title;
            return this;
        }

        public Builder setTitle(int titleId) {
            return setTitle(a.a.getText(titleId));
        }

        public Builder setMessage(CharSequence message) {
            a.f = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(a.a.getText(messageId));
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            a.positive = text;
            a.onPositive = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(a.a.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            a.negative = text;
            a.onNegative = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(a.a.getText(textId), listener);
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            a.l = items;
            a.n = listener;
            a.r = false;
            return this;
        }

        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            a.l = items;
            a.n = listener;
            a.s = checkedItem;
            a.r = true;
            return this;
        }

        public Builder setView(View view) {
            a.view = view;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            a.cancelable = cancelable;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(a.a, a.theme);
            if (a.d != null) dialog.setTitle(a.d);
            if (a.f != null) dialog.setMessage(a.f);
            if (a.positive != null) dialog.setButton(BUTTON_POSITIVE, a.positive, a.onPositive);
            if (a.negative != null) dialog.setButton(BUTTON_NEGATIVE, a.negative, a.onNegative);
            dialog.setCancelable(a.cancelable);
            View view = a.view;
            if (a.l != null) {
                ListView list = new ListView(a.a);
                int layout = a.r ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1;
                list.setAdapter(new ArrayAdapter<>(a.a, layout, a.l));
                if (a.r) {
                    list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    if (a.s >= 0) list.setItemChecked(a.s, true);
                }
                DialogInterface.OnClickListener listener = a.n;
                boolean single = a.r;
                list.setOnItemClickListener((parent, item, position, id) -> {
                    if (listener != null) listener.onClick(dialog, position);
                    if (!single) dialog.dismiss();
                });
                view = list;
            }
            if (view != null) dialog.setView(view);
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
