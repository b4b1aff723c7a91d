package com.dravator.basic.common.base;

/**
 * The envelope every server answer shares: a status code and a message.
 */
public class BaseResponse {
    public int code;
    public String msg;

    /** The server answers 200 for a request it carried out. */
    public boolean isSuccess() {
        return code == 200;
    }
}
