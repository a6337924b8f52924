// Stand-in for AndroidX LiveData (androidx.lifecycle:lifecycle-livedata): MediatorLiveData observes its sources while it is active.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class MediatorLiveData<T> extends MutableLiveData<T> {
    private final Map<LiveData<?>, Observer<?>> sources = new HashMap<>();

    public MediatorLiveData() {
        super();
    }

    public MediatorLiveData(T value) {
        super(value);
    }

    public <S> void addSource(LiveData<S> source, Observer<? super S> onChanged) {
        // Re-adding a source is ignored even with a different observer; the library throws
        // IllegalArgumentException.
        if (sources.containsKey(source)) return;
        Observer<S> observer = onChanged::onChanged;
        sources.put(source, observer);
        if (hasActiveObservers()) source.observeForever(observer);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <S> void removeSource(LiveData<S> source) {
        Observer observer = sources.remove(source);
        if (observer != null) source.removeObserver(observer);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void onActive() {
        // Each reactivation redelivers a source's current value; the library skips source versions
        // it has already delivered.
        for (Map.Entry<LiveData<?>, Observer<?>> e : sources.entrySet()) ((LiveData) e.getKey()).observeForever((Observer) e.getValue());
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void onInactive() {
        for (Map.Entry<LiveData<?>, Observer<?>> e : sources.entrySet()) ((LiveData) e.getKey()).removeObserver((Observer) e.getValue());
    }
}
