package com.dravator.basic.dao.logic.rtf;

/**
 * The live room's IM address request. The live room is not in this source: only its name is
 * used, by the VOD page's error handling, which tells this request's failures by it.
 */
public class GetRftImAddrLogic {
}
