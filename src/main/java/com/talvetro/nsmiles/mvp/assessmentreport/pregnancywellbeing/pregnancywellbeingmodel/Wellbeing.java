package com.talvetro.nsmiles.mvp.assessmentreport.pregnancywellbeing.pregnancywellbeingmodel;

import java.io.Serializable;

/**
 * The wellbeing block of the general wellbeing report. No screen reads its contents, so it has no
 * fields and Gson skips whatever the block holds.
 */
public class Wellbeing implements Serializable {

    private final static long serialVersionUID = 2970356284413937511L;

}
