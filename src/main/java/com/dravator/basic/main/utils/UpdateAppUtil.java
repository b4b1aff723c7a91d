/*
 * Implements the update library's HttpManager over Retrofit: asyncGet reads a version response as
 * one string, and download streams a body into path/fileName. Each call builds an UpdateApi
 * through RetrofitManager, does the network and file work on the RxJava io scheduler and calls
 * back on the main thread. The download emits progress arrays and then the File into one Object
 * stream, and the subscriber tells them apart by type.
 */
package com.dravator.basic.main.utils;

import android.annotation.SuppressLint;

import com.dravator.basic.common.http.RetrofitManager;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The version check's HTTP client: it asks the version JSON and downloads the APK through the
 * app's RetrofitManager (so a set test server takes these requests too). Answers arrive on the
 * main thread.
 */
public class UpdateAppUtil implements HttpManager {

    /** Full-URL requests of the version check. */
    public interface UpdateApi {
        @GET
        Observable<ResponseBody> get(@Url String url, @QueryMap Map<String, String> params);

        @Streaming
        @GET
        Observable<ResponseBody> download(@Url String url);
    }

    @SuppressLint("CheckResult")
    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {
        // A null params map becomes an empty one so the query map is never null;
        // ResponseBody::string reads the whole body on the io thread.
        api().get(url, params == null ? new HashMap<>() : params)
                .map(ResponseBody::string)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack::onResponse, throwable -> callBack.onError(String.valueOf(throwable.getMessage())));
    }

    @SuppressLint("CheckResult")
    @Override
    public void download(String url, String path, String fileName, FileCallback callback) {
        api().download(url)
                .subscribeOn(Schedulers.io())
                .flatMap(body -> Observable.<Object>create(emitter -> {
                    File dir = new File(path);
                    // Throwing inside create ends the stream through onError, so the callback's
                    // onError gets this message.
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IllegalStateException("cannot create " + path);
                    }
                    File file = new File(dir, fileName);
                    // OkHttp answers -1 when the length is unknown; then no progress is emitted,
                    // only the final File.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    // Both streams close before the File is emitted, so onResponse sees a fully
                    // written file.
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (total > 0) {
                                // A new array for each chunk, since observeOn delivers it later on
                                // another thread.
                                emitter.onNext(new long[]{done, total});
                            }
                        }
                    }
                    emitter.onNext(file);
                    emitter.onComplete();
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    if (item instanceof File) {
                        callback.onResponse((File) item);
                    } else {
                        long[] progress = (long[]) item;
                        // Example: done 4096 of total 16384 reports 0.25 and 16384; total is never
                        // 0 here.
                        callback.onProgress((float) progress[0] / progress[1], progress[1]);
                    }
                }, throwable -> callback.onError(String.valueOf(throwable.getMessage())));
    }

    private static UpdateApi api() {
        return RetrofitManager.getInstance().create(UpdateApi.class);
    }
}
