// Stand-in for RxJava 2 internals (renamed): ObservableMap, the source's values passed through a mapper.
package ot;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class b5_2 implements zs.u_2 {
    private final zs.u_2 source;
    private final et.o_2 mapper;

    public b5_2(zs.u_2 source, et.o_2 mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void subscribe(Object observer) {
        Observable.wrap(o -> source.subscribe(o)).map(mapper::apply_2).subscribe((Observer<Object>) observer);
    }
}
