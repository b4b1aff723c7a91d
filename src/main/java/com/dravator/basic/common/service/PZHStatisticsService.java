package com.dravator.basic.common.service;

/**
 * The PanZhiHua edition's statistics SDK (a module of the larger program, looked up through
 * ARouter).
 */
public interface PZHStatisticsService extends BaseStatisticsService {
}
