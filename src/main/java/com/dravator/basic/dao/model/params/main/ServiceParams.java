/*
 * Has no fields; BaseParam returns an empty map for it.
 */
package com.dravator.basic.dao.model.params.main;

import com.dravator.basic.dao.model.params.BaseParam;

public class ServiceParams extends BaseParam {

}
