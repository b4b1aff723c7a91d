/*
 * Read-only user profile with id, username, phone, sex, m2oId and head image, plus an integral
 * count and a nested TokenInfoBean that holds the token string.
 */
package com.dravator.basic.dao.model.response.user;

public class UserInfoBean {
    private String id;
    private String username;
    private String phone;
    private String sex;
    private String m2oId;
    private String headimg;
    private int integral;
    private TokenInfoBean tokenInfo;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getM2oId() {
        return m2oId;
    }

    public String getHeadimg() {
        return headimg;
    }

    public int getIntegral() {
        return integral;
    }

    /**
     * integral is the only field with a setter, so it alone can be updated in place after the
     * object is filled.
     */
    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public TokenInfoBean getTokenInfo() {
        return tokenInfo;
    }
}
