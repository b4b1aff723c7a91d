/*
 * Offers a getter for name, but no setter or constructor in this class assigns it.
 */
package com.dravator.basic.dao.model.others;

/**
 * An organisation.
 */
public class OrganBean {
    /**
     * Name
     */
    private String name;

    public String getName() {
        return name;
    }
}
