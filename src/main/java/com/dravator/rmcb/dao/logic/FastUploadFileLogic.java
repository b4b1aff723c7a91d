/*
 * Runs a fast upload by passing this logic's parameters to the upload repository inside a
 * LogicTask, which reports its FastUploadResult through the default callback.
 */
package com.dravator.rmcb.dao.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;
import com.dravator.rmcb.dao.model.params.FastUploadParams;
import com.dravator.rmcb.dao.model.response.work.FastUploadResult;

import repository.UploadRepository;
import task.LogicTask;

public class FastUploadFileLogic extends BaseLogic {
    /**
     * Java runs this initializer only after the superclass constructor returns, so getCommonParams
     * is read once that setup is done; a params object of another type fails here with
     * ClassCastException.
     */
    private FastUploadParams params = (FastUploadParams) getCommonParams();

    public FastUploadFileLogic(Context c, Messenger mgr, Bundle data) {
        super(c, mgr, data);
    }

    public FastUploadFileLogic(Context c, RemoteCallbackList mgr, Bundle data) {
        super(c, mgr, data);
    }

    @Override
    public void invokeLogic() {
        fireConcurrenceTask(new LogicTask<FastUploadResult>(defaultCallBack) {
            @Override
            public Object call() {
                return UploadRepository.getInstance(context).fastUpload(params);
            }
        });
    }
}
