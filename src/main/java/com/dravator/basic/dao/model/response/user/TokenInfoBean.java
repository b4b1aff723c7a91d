/*
 * Holds one token string, read through its only getter.
 */
package com.dravator.basic.dao.model.response.user;

public class TokenInfoBean {
    private String token;

    public String getToken() {
        return token;
    }
}
