package com.dravator.basic.dao.logic.news;

/**
 * The request of news rows' read/comment/praise counts. Pages tell its failure by this class's
 * name; no page here makes it.
 */
public class RequestNewsPropertiesLogic {
}
