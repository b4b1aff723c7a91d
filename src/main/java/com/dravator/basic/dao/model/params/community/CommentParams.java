/*
 * Declares no fields, so BaseParam produces an empty map for it.
 */
package com.dravator.basic.dao.model.params.community;

import com.dravator.basic.dao.model.params.BaseParam;

public class CommentParams extends BaseParam {

}
