package com.zenrodor.gardencontrol.model;

/**
 * One entry of the points record list; nothing reads its fields yet.
 */
public class PointsRecordEntity {

}
