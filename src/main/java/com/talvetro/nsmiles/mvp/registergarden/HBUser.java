package com.talvetro.nsmiles.mvp.registergarden;

public class HBUser {
}
