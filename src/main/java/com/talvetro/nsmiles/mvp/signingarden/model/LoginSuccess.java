package com.talvetro.nsmiles.mvp.signingarden.model;

public class LoginSuccess {
}
