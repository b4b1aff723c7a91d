/*
 * With no fields of its own, both BaseParam maps come out empty.
 */
package com.dravator.basic.dao.model.params.hz;

import com.dravator.basic.dao.model.params.BaseParam;

public class ECardParam extends BaseParam {

}
