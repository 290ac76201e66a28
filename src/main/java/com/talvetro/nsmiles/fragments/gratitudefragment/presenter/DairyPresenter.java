/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.talvetro.nsmiles.fragments.gratitudefragment.presenter;

public interface DairyPresenter {
}
