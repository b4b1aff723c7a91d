/*
 * Holds one located place as a plain bean: a no-argument constructor and private fields that Gson
 * can fill or write by reflection, as UserLocationHelper does when it saves the place as JSON.
 */
package com.dravator.basic.common.http.bean;

/**
 * A located place: coordinates, the readable address and the area (district) code.
 */
public class AddressInfo {
    /**
     * Unset numbers stay 0.0 and unset strings stay null.
     */
    private double latitude;
    private double longitude;
    private String address;
    private String addressCode;

    public AddressInfo() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    @Override
    public String toString() {
        // A null address prints as address='null'.
        return "AddressInfo{latitude=" + latitude + ", longitude=" + longitude
                + ", address='" + address + "', addressCode='" + addressCode + "'}";
    }
}
