// Stand-in for RxJava 2 (renamed): CompositeException, several errors reported as one.
package dt;

import java.util.Arrays;
import java.util.List;

public class c_2 extends RuntimeException {
    public final List<Throwable> a;

    public c_2(Throwable... errors) {
        super(errors.length + " exceptions occurred.", errors.length > 0 ? errors[0] : null);
        a = Arrays.asList(errors);
        for (int i = 1; i < errors.length; i++) {
            addSuppressed(errors[i]);
        }
    }
}
