/*
 * Empty view contract for relax audio; it declares no callbacks.
 */
package com.talvetro.nsmiles.mvp.relaxaudios.view;

public interface RelaxView {

}
