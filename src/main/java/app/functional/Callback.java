package app.functional;

/**
 * An action with no value, run when an Rx chain completes (RxJava's Action).
 */
public interface Callback extends io.reactivex.functions.Action {
}
