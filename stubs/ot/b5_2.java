// Stand-in for RxJava 2 internals (renamed): ObservableMap, the source's values passed through a mapper.
package ot;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class b5_2 implements zs.u_2<Object> {
    private final zs.u_2<Object> source;
    private final et.o_2 mapper;

    @SuppressWarnings("unchecked")
    public b5_2(zs.u_2 source, et.o_2 mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribe(Observer<? super Object> observer) {
        Observable.wrap(source).map(mapper::apply_2).subscribe(observer);
    }
}
