package com.talvetro.nsmiles.Utils;

/**
 * Relax helper that the splash screen creates on first start; nothing is called on it.
 */
public class RelaxUtils {
}
