// Stand-in for RxBinding's text changes (com.jakewharton.rxbinding) under its shortened name: emits a text view's text now and after each change.
package ro;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

public final class b_2 extends Observable<CharSequence> {
    private final TextView view;

    public b_2(TextView view) {
        this.view = view;
    }

    @Override
    protected void subscribeActual(Observer<? super CharSequence> observer) {
        TextWatcher watcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                observer.onNext(s);
            }
            @Override public void afterTextChanged(Editable s) { }
        };
        // Removal runs on whichever thread disposes in this stub, unlike RxBinding, whose
        // MainThreadDisposable posts it to the main thread.
        observer.onSubscribe(Disposables.fromRunnable(() -> view.removeTextChangedListener(watcher)));
        observer.onNext(view.getText());
        view.addTextChangedListener(watcher);
    }
}
