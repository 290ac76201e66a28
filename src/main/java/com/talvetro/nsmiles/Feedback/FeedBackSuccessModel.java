package com.talvetro.nsmiles.Feedback;

/**
 * The reply to a help message. The help screen reads nothing from it: any answer counts as
 * delivered.
 */
public class FeedBackSuccessModel {
}
