/*
 * Empty view contract; NatureCalmActivity passes itself as one.
 */
package com.talvetro.nsmiles.mvp.naturecalm;

public interface NatureView {
}
