// Stand-in for RxJava's scheduler access under the renamed class name the image crop screen uses; hands on to Schedulers.
package threading

object SchedulerProvider {
    @JvmStatic
    fun background(): io.reactivex.Scheduler = io.reactivex.schedulers.Schedulers.io()
}
