package com.dravator.basic.dao.model.params.user;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Collects a device token, location, user token, address and lessee id for one request. All six
 * are strings, so unset ones are sent empty or dropped, as BaseParam's null rule decides.
 */
public class ReporterUploadParams extends BaseParam {
    private String deviceToken;
    /**
     * Coordinates are strings, so they pass through exactly as the caller formatted them, with no
     * range check.
     */
    private String latitude;
    private String longitude;
    private String token;
    private String address;
    private String lesseeId;

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLesseeId(String lesseeId) {
        this.lesseeId = lesseeId;
    }
}
