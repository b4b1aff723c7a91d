/*
 * Sends the work module's server requests on behalf of the currently selected lessee and hands
 * each answer back as a LiveData Result. Each public method builds its call from service(),
 * passing LesseeSelection.getSelectedId() first, and gives it to request. request subscribes on
 * the IO scheduler and posts Success or Error. All subscriptions are collected in one
 * CompositeDisposable, and onCleared clears it, so answers that arrive after the ViewModel ends
 * post nothing.
 */
package com.dravator.rmcb.work.network.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.response.user.NumResponse;
import com.dravator.rmcb.work.network.Result;
import com.dravator.rmcb.work.network.api.CentralService;
import com.dravator.rmcb.work.network.params.CheckParams;
import com.dravator.rmcb.work.network.response.AuditUserListResult;
import com.dravator.rmcb.work.network.response.ChannelListResult;
import com.dravator.rmcb.work.network.response.DataResponse;
import com.dravator.rmcb.work.network.response.FastChannelListResult;
import com.dravator.rmcb.work.network.response.LesseeListResult;
import com.dravator.rmcb.work.network.response.ReferrerListResult;

import java.util.function.Function;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import lessee.LesseeSelection;

/**
 * The work module's central requests. Each call (each read of a property) makes the request
 * again and answers a new LiveData with its Result: Success with the data of an answer the
 * server carried out, else Error with its message.
 */
public class CentralViewModel extends ViewModel {

    /**
     * Holds the subscription of every request so onCleared can dispose them all at once. clear,
     * unlike dispose, leaves the container usable for later additions.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Each public method calls this once, so every request gets its service from RetrofitManager
     * at the moment the request is made.
     */
    private CentralService service() {
        return RetrofitManager.getInstance().create(CentralService.class);
    }

    public LiveData<Result<LesseeListResult>> getAllLessee() {
        // The lessee id is read when the method is called. A request made after the selection
        // changes therefore goes to the new lessee, while one already sent keeps the old id.
        return request(service().allLessee(LesseeSelection.getSelectedId()), r -> r.data);
    }

    public LiveData<Result<NumResponse>> getUserUnAuditNum() {
        return request(service().userUnAuditNum(LesseeSelection.getSelectedId()), r -> r.data);
    }

    public LiveData<Result<ChannelListResult>> getChannelList() {
        return request(service().channelList(LesseeSelection.getSelectedId()), r -> r.data);
    }

    public LiveData<Result<FastChannelListResult>> getFastChannel() {
        return request(service().fastChannelList(LesseeSelection.getSelectedId()), r -> r.data);
    }

    public LiveData<Result<ReferrerListResult>> queryReferrerList() {
        return request(service().referrerList(LesseeSelection.getSelectedId()), r -> r.data);
    }

    public LiveData<Result<AuditUserListResult>> getAuditUserList() {
        return request(service().auditUserList(LesseeSelection.getSelectedId()), r -> r.data);
    }

    /**
     * With r -> r, the Success value is the BaseResponse itself, carrying its code and message.
     * The same holds for oneKeyRecall.
     */
    public LiveData<Result<BaseResponse>> doManuscriptCheck(CheckParams params) {
        return request(service().manuscriptCheck(LesseeSelection.getSelectedId(), params), r -> r);
    }

    /** Recalls the manuscript newsId from the channels channelIds (comma-separated). */
    public LiveData<Result<BaseResponse>> oneKeyRecall(String newsId, String channelIds) {
        return request(service().oneKeyRecall(LesseeSelection.getSelectedId(), newsId, channelIds), r -> r);
    }

    /**
     * The call runs on an IO thread, and nothing switches back to the main thread, so the
     * callbacks must use postValue rather than setValue. If isSuccess is true, data is applied to
     * the response and wrapped in Success; otherwise the server's msg goes into Error. A thrown
     * error becomes Error with its message. The LiveData stays empty until one of these posts.
     */
    private <R extends BaseResponse, T> LiveData<Result<T>> request(Observable<R> call, Function<R, T> data) {
        MutableLiveData<Result<T>> live = new MutableLiveData<>();
        disposables.add(call.subscribeOn(Schedulers.io()).subscribe(
                response -> live.postValue(response.isSuccess()
                        ? new Result.Success<>(data.apply(response))
                        : new Result.Error<>(response.msg)),
                error -> live.postValue(new Result.Error<>(error.getMessage()))));
        return live;
    }

    @Override
    protected void onCleared() {
        // Disposes the pending requests so their callbacks no longer post to LiveData that nobody
        // observes.
        disposables.clear();
    }
}
