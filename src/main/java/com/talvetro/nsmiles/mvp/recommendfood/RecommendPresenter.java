/*
 * Presenter calls to ask how the user feels and to load food data.
 */
package com.talvetro.nsmiles.mvp.recommendfood;

public interface RecommendPresenter {
    void getHowAreYouFeeling();

    void loadFoodData();
}
