package com.talvetro.nsmiles.model;

public class SendGratitudeModel {

}
