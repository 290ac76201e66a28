package com.talvetro.nsmiles.Utils;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's toast, made the same way as Toast.makeText.
 */
public class CustomToast {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
