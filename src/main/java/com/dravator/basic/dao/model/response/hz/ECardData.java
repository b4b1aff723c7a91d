/*
 * Wraps a string-to-string map given at construction, storing the reference without copying it.
 */
package com.dravator.basic.dao.model.response.hz;

import java.util.HashMap;

public class ECardData {
    private HashMap<String, String> data;

    public ECardData(HashMap<String, String> data) {
        this.data = data;
    }
}
