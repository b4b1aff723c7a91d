/*
 * userId is public, yet BaseParam reads it just like the private fields of the other beans.
 */
package com.dravator.basic.dao.model.params.user;

import com.dravator.basic.dao.model.params.BaseParam;

public class UserInfoParams extends BaseParam {
    public String userId;
}
