package com.talvetro.nsmiles.mvp.gardenhome.model;

public class PaidStatus {
}
