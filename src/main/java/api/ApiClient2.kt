package api

import com.google.gson.Gson
import com.moloco.sdk.internal.error.crash.data.network.MultiActionFunction
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.network.ApiService
import okhttp3.OkHttpClient
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds one shared Retrofit service over an OkHttp client and sends each API request through it,
 * naming the endpoint after the request's class. Data goes from request into service.sendRequest,
 * and the Single it returns is mapped into a ResponseBase.
 */
object ApiClient2 {

  val gson = Gson()

  @JvmField val client: OkHttpClient = OkHttpClient.Builder().apply {
    connectTimeout(10L, TimeUnit.SECONDS)
    readTimeout(60L, TimeUnit.SECONDS)
    // Application interceptors run in the order added, so kind 0 adds its headers before kind 1
    // proceeds and reads the response.
    addInterceptor(ApiInterceptor(0))
    addInterceptor(ApiInterceptor(1))
  }.build()

  val service: ApiService = Retrofit.Builder().apply {
    // The system property, when set, replaces the default base URL; Retrofit requires a base URL
    // ending in a slash.
    baseUrl(System.getProperty("garvivo.api.base", "https://api.tracking.example/json/"))
    client(client)
    addConverterFactory(GsonConverterFactory.create(gson))
    addCallAdapterFactory(RxJava2CallAdapterFactory.create())
  }.build().create(ApiService::class.java)

  fun request(request: RequestBase): Single<ResponseBase> {
    // Drops the last seven characters, so UserLoginRequest becomes "UserLogin"; the ending is not
    // checked, and a class name shorter than seven characters throws
    // StringIndexOutOfBoundsException.
    val requestName = request::class.java.simpleName.let { it.substring(0, it.length - "Request".length) }

    val single = service.sendRequest(requestName, request)

    // MultiActionFunction's result is cast to ResponseBase, so any other result fails the Single
    // with ClassCastException.
    return single.map { MultiActionFunction(requestName, -1).invoke(it) as ResponseBase }
  }
}
