package com.talvetro.nsmiles.fragments.diaryfragment.model;

public class Result {
}
