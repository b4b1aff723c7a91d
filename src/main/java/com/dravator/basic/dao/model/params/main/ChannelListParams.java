/*
 * Bundles the options of a channel-list request, and BaseParam sends each field under its own
 * name. Unset strings become empty values in getMap and vanish in getMapNotNull. useCache and
 * useLocalSort always appear as "true" or "false" text, because primitives are never null.
 */
package com.dravator.basic.dao.model.params.main;

import com.dravator.basic.dao.model.params.BaseParam;

public class ChannelListParams extends BaseParam {
    private String pid;
    private String code;
    private String jsonPath;
    private String longCode;
    private String sourceType;
    private String otherChannel;
    private String otherSite;
    /**
     * The only flag with a getter, so callers can read it back after setting it.
     */
    private boolean useCache;
    private boolean useLocalSort;

    public ChannelListParams() {
    }

    /**
     * Sets just pid; the other strings stay null and both flags false.
     */
    public ChannelListParams(String pid) {
        this.pid = pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setJsonPath(String jsonPath) {
        this.jsonPath = jsonPath;
    }

    public void setLongCode(String longCode) {
        this.longCode = longCode;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setOtherChannel(String otherChannel) {
        this.otherChannel = otherChannel;
    }

    public void setOtherSite(String otherSite) {
        this.otherSite = otherSite;
    }

    public boolean getUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void setUseLocalSort(boolean useLocalSort) {
        this.useLocalSort = useLocalSort;
    }
}
