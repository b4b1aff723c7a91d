/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.dravator.basic.dao.model.response.advert;

public class AdvertResponse {

}
