package com.talvetro.nsmiles.Utils;

/**
 * Coach audio helper the splash screen declares; nothing is called on it.
 */
public class CoachAudioUtils {
}
