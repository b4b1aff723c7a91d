/*
 * Pairs a content id with a resource URL. Either one left unset is sent empty by getMap and
 * dropped by getMapNotNull.
 */
package com.dravator.basic.dao.model.params.main;

import com.dravator.basic.dao.model.params.BaseParam;

public class ReportResourceAccessParams extends BaseParam {
    private String contentId;
    private String resourceUrl;

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }
}
