package com.dravator.rmcb.dao.model.response.work;

import com.dravator.basic.common.base.BaseResponse;

/** The server's answer to a quick upload: the uploaded file's address. */
public class FastUploadResult extends BaseResponse {
    public FastFileData data;
}
