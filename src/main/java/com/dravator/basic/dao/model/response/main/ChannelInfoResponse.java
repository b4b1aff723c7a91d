/*
 * Carries one JSON path string, which stays null until filled reflectively.
 */
package com.dravator.basic.dao.model.response.main;

public class ChannelInfoResponse {

    private String jsonPath;

    public String getJsonPath() {
        return jsonPath;
    }
}
