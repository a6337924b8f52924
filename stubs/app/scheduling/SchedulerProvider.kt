// Stand-in for RxAndroid's scheduler access under the renamed class name the login code uses; hands on to AndroidSchedulers.
package app.scheduling

object SchedulerProvider {
    @JvmStatic
    fun getScheduler(): io.reactivex.Scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
}
