/*
 * Checks whether a URL answers an HTTP HEAD request, either synchronously in isUrlReachable or
 * asynchronously in checkUrl. checkUrl runs the check on the RxJava io scheduler and hands the
 * result to the callback on the Android main thread.
 */
package app.util;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.net.HttpURLConnection;
import java.net.URL;

public class UrlChecker {

    public interface UrlCheckCallback {
        void onResult(boolean isAvailable); // true if URL is reachable, false otherwise
    }

    /**
     * Any exception, including a malformed URL, a connection failure or a timeout, yields false
     * instead of propagating.
     */
    public static Boolean isUrlReachable(String urlString) {
        try {
            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true); // 启用自动处理重定向
            // 设置连接和读取超时
            connection.setConnectTimeout(2000); // 2秒
            connection.setReadTimeout(2000);    // 2秒

            connection.setRequestMethod("HEAD"); // 使用HEAD请求，不下载内容

            try {
                connection.connect();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            int responseCode = connection.getResponseCode();

            // 2xx (例如 200 OK) 和 3xx (例如 301, 302 重定向) 通常表示成功
            // 4xx (客户端错误) 和 5xx (服务器错误) 通常表示失败
            if (responseCode >= 100 && responseCode < 400) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // UnknownHostException: 域名无法解析
            // SocketTimeoutException: 连接或读取超时
            // ConnectException: 连接被拒绝 (如果服务器关闭)
            // MalformedURLException: URL格式错误
            // IOException: 其他网络IO问题
            e.printStackTrace(); // 打印异常堆栈，包含丰富的错误信息
            return false;
        }
    }


    public static void checkUrl(String url, UrlCheckCallback callback) {
        // The subscription is not kept, so a started check cannot be cancelled, and the callback
        // fires even if the caller has gone away.
        Observable.just(url).map(UrlChecker::isUrlReachable)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()) // 指定后台线程执行isUrlReachable
                .observeOn(AndroidSchedulers.mainThread()) // 回调在主线程
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean isAvailable) {
                        callback.onResult(isAvailable);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 理论上isUrlReachable不会抛出未捕获异常，但还是处理一下
                        callback.onResult(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
