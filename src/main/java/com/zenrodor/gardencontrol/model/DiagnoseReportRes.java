package com.zenrodor.gardencontrol.model;

/**
 * Response to exposing a report. Only its code is read.
 */
public class DiagnoseReportRes extends BaseRes {

}
