/*
 * Serializable type with no fields, so it carries no data of its own.
 */
package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.answermodel;

import java.io.Serializable;

public class AssessmentStartTime implements Serializable
{

    private final static long serialVersionUID = 7470481115598717041L;

}
