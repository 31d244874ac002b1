package com.zenrodor.gardencontrol.model;

/**
 * Response to a change of the user's password or address. Only its code is read.
 */
public class ModifyPasswordRes extends BaseRes {

}
