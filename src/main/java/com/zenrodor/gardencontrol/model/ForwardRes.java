package com.zenrodor.gardencontrol.model;

/**
 * Response to forwarding a report to another office. Only its code is read.
 */
public class ForwardRes extends BaseRes {

}
