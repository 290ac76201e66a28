/*
 * Declares a single callback, myAction, that takes no arguments and returns nothing.
 */
package com.talvetro.nsmiles.ui.goals;

public interface MyGoalInterface {
    void myAction();
}
