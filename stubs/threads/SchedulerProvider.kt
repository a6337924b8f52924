// Stand-in for RxAndroid's scheduler access under the renamed class name the older screens use; hands on to AndroidSchedulers.
package threads

object SchedulerProvider {
    @JvmStatic
    fun mainThread(): io.reactivex.Scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
}
