// Stand-in for RxJava 2 (io.reactivex:rxjava) under a renamed package: PublishSubject.create with Kotlin's null check of the result.
package rxutil

import io.reactivex.subjects.PublishSubject

object SubjectFactory {
    @JvmStatic
    fun <T> create(message: String): PublishSubject<T> = checkNotNull(PublishSubject.create<T>()) { message }
}
