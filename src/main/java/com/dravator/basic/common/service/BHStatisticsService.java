package com.dravator.basic.common.service;

/**
 * The BeiHai edition's statistics SDK (a module of the larger program, looked up through ARouter).
 */
public interface BHStatisticsService extends BaseStatisticsService {
}
