package com.talvetro.nsmiles.model;

public class RelaxAudioModel {

}
