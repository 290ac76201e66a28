/*
 * Lifecycle calls for the nature-calm screen: initialise, adapter, teardown.
 */
package com.talvetro.nsmiles.mvp.naturecalm;

public interface NaturePresenter {

    public void initNatureCalm();

    public void onDestroyView();

    public void callAdapter();

}
