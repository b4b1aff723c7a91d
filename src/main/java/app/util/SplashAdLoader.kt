/*
 * Fetches the site info at startup together with advert data, then calls back on the main thread
 * with the site info alone. One variant zips the site info with the advert response and a splash
 * config downloaded from a fixed URL, which is parsed and stored per site id. The other variant
 * turns the advert response into preloads of splash videos and images. Because of the zip, the
 * callback waits until every source has emitted once. An error from any zipped source ends in the
 * observer's onError, which hands back the locally cached site info or an empty result.
 */
package app.util

import android.content.Context
import android.text.TextUtils
import api.SiteInfoApi
import app.config.AdvertManager
import app.config.AppVariant
import app.config.SplashAdParser
import app.data.HomeDataHelper
import app.media.PreloadConfig
import app.media.VideoPreloader
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.response.advert.AdvertResponse
import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult
import com.dravator.basic.dao.model.response.main.SplashADResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit

/**
 * 启动广告与站点信息加载控制器
 *
 * 负责启动广告的网络请求、缓存处理和图片预加载逻辑。
 */
object SplashAdLoader {

    /**
     * 从接口加载站点信息，并同时拉取启动广告配置和广告数据
     *
     * 三个请求合并发起；出错时回调本地缓存的站点信息，没有缓存则回调空对象。
     */
    fun loadSiteInfoWithSplash(
        context: Context,
        callback: (RequestSiteInfoResult) -> Void?
    ) {
        val rApi = RetrofitManager.getInstance()
        val retrofit = rApi.getRetrofit()
        val siteInfoObs = AppVariant.loadSiteInfo(context, retrofit)
        val splashObs = loadSplashAd(context, retrofit!!)
        val advertObs = AdvertManager.getInstance().loadAdvert(retrofit)
        // The splash and advert results are only waited for, not passed on. Splash errors are
        // already replaced by an empty result, so only site-info or advert failures reach
        // SiteInfoObserver.onError.
        Observable.zip(siteInfoObs, splashObs, advertObs) { siteInfo, listResult, _ ->
            siteInfo
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SiteInfoObserver(callback, context))
    }

    /**
     * 从接口加载站点信息，并尝试拉取启动广告的视频和图片进行预加载
     *
     * 出错时回调本地缓存的站点信息，没有缓存则回调空对象。
     */
    fun loadSiteInfoWithPreload(
        context: Context,
        callback: (RequestSiteInfoResult) -> Void?
    ) {
        val rApi = RetrofitManager.getInstance()
        val retrofit = rApi.getRetrofit()
        val siteInfoObs = AppVariant.loadSiteInfo(context, retrofit)
        val advertObs = AdvertManager.getInstance().loadAdvert(retrofit)

        // Preloading runs as a side effect inside map, on whichever thread emits the advert
        // response. It yields Unit so the result can take part in the zip.
        val preloadResult: (AdvertResponse) -> Unit =
            { advertResp -> preloadSplashImages(context, advertResp) };
        // delay holds the Unit back by 200 ms, so the callback comes at least that long after the
        // preloads are issued. Without delayError, errors pass through without that wait.
        val preloadObs = advertObs
            .map(preloadResult)
            .delay(200L, TimeUnit.MILLISECONDS)

        val combine: (RequestSiteInfoResult, Unit) -> RequestSiteInfoResult =
            { siteInfo, _ -> siteInfo };
        val combinedObs = Observable.zip(siteInfoObs, preloadObs, combine)
            .subscribeOn(Schedulers.io())

        val toObservable: (RequestSiteInfoResult) -> ObservableSource<RequestSiteInfoResult> =
            { siteInfoResult -> Observable.just(siteInfoResult) }
        // flatMap into just re-emits each site info unchanged, and observeOn(mainThread) puts the
        // callback on the UI thread.
        combinedObs
            .flatMap(toObservable)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SiteInfoFallbackObserver(callback, context))
    }

    /**
     * 从接口获取启动广告配置数据
     */
    private fun loadSplashAd(context: Context, retrofit: Retrofit): Observable<SplashADResult> {
        // The splash config is fetched from a fixed absolute URL, not a path on the Retrofit base
        // URL. The response is parsed and saved, and any request or parse error becomes an empty
        // SplashADResult.
        val siteInfoURL = "https://cdn.example/json/config/ad.adjson"
        val invokeApi: (SiteInfoApi) -> Observable<Response<ResponseBody>> =
            { api -> api.getByUrl(siteInfoURL) };
        val siteInfoObs = retrofit
            .create(SiteInfoApi::class.java)
            .let(invokeApi);

        val siteInfoResp = siteInfoObs

        val onError: (Throwable) -> ObservableSource<SplashADResult> =
            { emptySplashOnError(it) };
        return siteInfoResp
            .map { toSplashResult(context, it) }
            .onErrorResumeNext(onError);
    }

    /** 解析启动广告接口返回并保存到本地 */
    private fun fetchSplashAd(context: Context, response: Response<ResponseBody>): SplashADResult {
        val result = SplashAdParser.parse(response);
        // Saving is keyed by the site id current in AppThemeInstance, so the stored splash ad
        // belongs to whichever site is active when the response arrives.
        HomeDataHelper(context).saveSplashAd(
            AppThemeInstance.getInstance().getSiteId(),
            result
        )
        return result
    }

    private fun toSplashResult(context: Context, response: Response<ResponseBody>): SplashADResult =
        fetchSplashAd(context, response)

    /** 请求或解析失败时返回空广告对象 */
    private fun emptySplashOnError(throwable: Throwable): ObservableSource<SplashADResult> =
        Observable.just(SplashADResult())

    /**
     * 解析广告配置，预加载启动广告的视频和图片
     */
    private fun preloadSplashImages(context: Context, advertResp: AdvertResponse) {
        val mSplashAdResult = AdvertManager.getInstance().parseSplashAd(advertResp)
        // A null parse result skips all preloading. Videos go to VideoPreloader with the default
        // config, and images whose path is empty are skipped.
        if (mSplashAdResult != null) {
            // 过滤广告列表
            val videoBeans = SplashAdFilter.filterValidSplashAds(mSplashAdResult.videoList)
            val picBeans = SplashAdFilter.filterValidSplashAds(mSplashAdResult.picList)
            // 预加载视频广告
            for (bean in videoBeans) {
                VideoPreloader.preload(bean.path, PreloadConfig.getDefault())
            }
            // 预加载图片广告
            for (bean in picBeans) {
                val path = bean.path
                if (!TextUtils.isEmpty(path)) {
                    preloadImage(context, path!!)
                }
            }
        }
    }

    private fun preloadImage(context: Context, url: String) {
        // Loads the image at its original size and caches both source and decoded data on disk, so
        // a later Glide load of the same URL can reuse the cached data.
        Glide
            .with(context)
            .load(url)
            .priority(Priority.HIGH)
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .preload()
    }

    private class SiteInfoObserver(
        private val callback: (RequestSiteInfoResult) -> Void?,
        private val context: Context
    ) : Observer<RequestSiteInfoResult> {
        override fun onSubscribe(d: Disposable) {}
        override fun onNext(t: RequestSiteInfoResult) {
            callback(t)
        }
        override fun onComplete() {}
        /**
         * Any upstream error hands the caller the cached site info, or a new empty
         * RequestSiteInfoResult when nothing is cached. If a source completes without emitting,
         * neither onNext nor onError runs, and the callback never fires.
         */
        override fun onError(e: Throwable) {
            val helper = HomeDataHelper(context)
            callback(helper.getSiteInfo() ?: RequestSiteInfoResult())
            e.printStackTrace()
        }
    }

    private class SiteInfoFallbackObserver(
        private val callback: (RequestSiteInfoResult) -> Void?,
        private val context: Context
    ) : Observer<RequestSiteInfoResult> {
        override fun onSubscribe(d: Disposable) {}
        override fun onNext(t: RequestSiteInfoResult) {
            callback(t)
        }
        override fun onComplete() {}
        /**
         * Uses the same fallback as SiteInfoObserver: the cached site info, otherwise an empty
         * result.
         */
        override fun onError(e: Throwable) {
            val helper = HomeDataHelper(context)
            callback(helper.getSiteInfo() ?: RequestSiteInfoResult())
            e.printStackTrace()
        }
    }
}
