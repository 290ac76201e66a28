package com.talvetro.nsmiles.Utils;

import com.talvetro.nsmiles.model.UserInformation;

/**
 * Holds the signed-in user for the running process. Not an Application: the manifest names
 * BaseApplication.
 */
public class TalveTroApplicationClass {

    public static UserInformation userInformation;
}
