/*
 * No fields are declared, so both BaseParam maps are empty.
 */
package com.dravator.basic.dao.model.params.subscribe;

import com.dravator.basic.dao.model.params.BaseParam;

public class FollowMediaParams extends BaseParam {

}
