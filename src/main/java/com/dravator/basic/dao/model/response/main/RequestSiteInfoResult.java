/*
 * Three JSON path strings (eject, float and version), each exposed by a getter and null when not
 * filled.
 */
package com.dravator.basic.dao.model.response.main;

public class RequestSiteInfoResult {

    private String ejectJsonPath;
    private String floatJsonPath;
    private String versionJsonPath;

    public String getEjectJsonPath() {
        return ejectJsonPath;
    }

    public String getFloatJsonPath() {
        return floatJsonPath;
    }

    public String getVersionJsonPath() {
        return versionJsonPath;
    }
}
