/*
 * Turns a callback over list elements into one over positions: invoke casts its argument to
 * Number, reads that index of items and returns transform's result.
 */
package app.logger.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedMapper implements Function1 {
    public final Function1 transform;
    public final List items;

    public IndexedMapper(Function1 function1, List list) {
        this.transform = function1;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = this.items;
        return this.transform.invoke(list.get(((Number) obj).intValue()));
    }
}
