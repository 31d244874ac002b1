package com.zenrodor.gardencontrol.model;

/**
 * One entry of the points record list; it declares no fields, since nothing reads one.
 */
public class PointsRecordEntity {

}
