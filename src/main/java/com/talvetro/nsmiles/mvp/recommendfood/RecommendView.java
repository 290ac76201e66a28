/*
 * View callbacks to change the toolbar and to show food data received as a string.
 */
package com.talvetro.nsmiles.mvp.recommendfood;

public interface RecommendView {
    void changeToolbar();
    void displayFoodData(String resp);
}
