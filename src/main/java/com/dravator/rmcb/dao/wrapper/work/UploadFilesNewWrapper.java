package com.dravator.rmcb.dao.wrapper.work;

import com.dravator.rmcb.dao.model.params.FastUploadParams;
import com.dravator.rmcb.dao.model.params.UploadFileNewParams;
import com.dravator.rmcb.dao.model.response.work.FastUploadResult;
import com.dravator.rmcb.dao.model.response.work.UploadNewsResult;

/** The file uploads of the work module's editors. */
public interface UploadFilesNewWrapper {

    interface View {
        void handleUploadFiles(UploadNewsResult result);

        void handleFastUploadFiles(FastUploadResult result);

        /** className is the logic that failed; isHandle is true when the server refused. */
        void handleError(boolean isHandle, String className, int code, String msg);
    }

    interface Presenter {
        void uploadFiles(UploadFileNewParams params);

        void deletePic(UploadFileNewParams publicUpData);

        void fastUpload(FastUploadParams fastUploadParams);
    }
}
