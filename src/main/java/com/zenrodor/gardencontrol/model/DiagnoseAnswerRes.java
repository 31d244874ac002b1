package com.zenrodor.gardencontrol.model;

/**
 * Response to an expert's answer to a report. Only its code is read.
 */
public class DiagnoseAnswerRes extends BaseRes {

}
