// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: the source body of a created single (SingleOnSubscribe).
package nt;

public interface SingleOnSubscribe {
    void subscribe(io.reactivex.SingleEmitter<Object> emitter) throws Exception;
}
