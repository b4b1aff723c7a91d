package com.dravator.rmcb.dao.model.response.work;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/** The server's answer to an upload of several files: their addresses, in the order sent. */
public class UploadNewsResult extends BaseResponse {
    public List<FastFileData> data;
}
