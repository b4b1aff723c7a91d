/*
 * Extends BaseResponse with a Credentials object holding an access key id, an access key secret
 * and a security token; all three are only readable, and getCredentials() returns the held object
 * itself.
 */
package com.dravator.basic.dao.model.response.alireview;

import com.dravator.basic.common.base.BaseResponse;

public class AliTokenResponse extends BaseResponse {
    private Credentials credentials;

    public Credentials getCredentials() {
        return credentials;
    }

    public static class Credentials {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }
    }
}
