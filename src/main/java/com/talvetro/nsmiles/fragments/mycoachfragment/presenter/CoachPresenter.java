/*
 * Declares the presenter actions for a coach screen: loading, pushing, offline or default coach
 * data, upgrading, trial-user prompts and hiding progress.
 */
package com.talvetro.nsmiles.fragments.mycoachfragment.presenter;

public interface CoachPresenter {
    void getMindGymData();

    void pushCoachData();

    void loadOfflineCoachData();

    void defaultCoachData();

    void upgrade();

    void trailUserDaySevenFeedbackSuggestion();

    void trailUserDayFiveFeedbackSuggestion();

    void hideProgress();

    void trailUserModifiedTwentyPercentOffer();
}
