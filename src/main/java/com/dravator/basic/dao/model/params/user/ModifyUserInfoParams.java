/*
 * Declares nothing, so BaseParam yields an empty map for it.
 */
package com.dravator.basic.dao.model.params.user;

import com.dravator.basic.dao.model.params.BaseParam;

public class ModifyUserInfoParams extends BaseParam {

}
