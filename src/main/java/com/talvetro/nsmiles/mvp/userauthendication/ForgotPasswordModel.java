package com.talvetro.nsmiles.mvp.userauthendication;

public class ForgotPasswordModel {
}
