/*
 * Declares an empty class that has no fields or methods.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.willpowerandconcentrationreport;

public class WillPowerReportImplementation {
}
