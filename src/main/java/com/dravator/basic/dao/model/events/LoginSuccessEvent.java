package com.dravator.basic.dao.model.events;

import com.dravator.basic.dao.model.response.user.UserInfoBean;

/**
 * Posted when the login state changes (null user info on logout).
 */
public class LoginSuccessEvent {
    /**
     * The logged-in user
     */
    private UserInfoBean userInfo;

    public LoginSuccessEvent(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }
}
