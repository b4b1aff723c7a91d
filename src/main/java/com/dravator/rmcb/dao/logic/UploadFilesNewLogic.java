/*
 * Submits the new-style file upload: the parameters read when the object is built go to the upload
 * repository's uploadFilesNew inside a LogicTask typed for UploadNewsResult, with the outcome
 * going to the default callback.
 */
package com.dravator.rmcb.dao.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;
import com.dravator.rmcb.dao.model.params.UploadFileNewParams;
import com.dravator.rmcb.dao.model.response.work.UploadNewsResult;

import repository.UploadRepository;
import task.LogicTask;

public class UploadFilesNewLogic extends BaseLogic {
    /**
     * Set right after the superclass constructor finishes, so getCommonParams already has its
     * data; anything other than UploadFileNewParams throws ClassCastException.
     */
    private UploadFileNewParams params = (UploadFileNewParams) getCommonParams();

    public UploadFilesNewLogic(Context c, Messenger mgr, Bundle data) {
        super(c, mgr, data);
    }

    public UploadFilesNewLogic(Context c, RemoteCallbackList mgr, Bundle data) {
        super(c, mgr, data);
    }

    @Override
    public void invokeLogic() {
        fireConcurrenceTask(new LogicTask<UploadNewsResult>(defaultCallBack) {
            @Override
            public Object call() {
                return UploadRepository.getInstance(context).uploadFilesNew(params);
            }
        });
    }
}
