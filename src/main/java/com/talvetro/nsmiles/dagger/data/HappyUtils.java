package com.talvetro.nsmiles.dagger.data;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * View helpers: the snackbar messages and the fade of the progress overlay.
 */
public class HappyUtils {

    /** Built per component with the application context; it keeps no state. */
    public HappyUtils(Context context) {
    }

    public static void ShowSnackBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Fades the view to toAlpha over duration ms and leaves it with the given visibility.
     */
    public void animateView(final View view, final int toVisibility, float toAlpha, long duration) {
        boolean show = toVisibility == View.VISIBLE;
        if (show) {
            view.setAlpha(0);
        }
        view.setVisibility(View.VISIBLE);
        view.animate()
                .setDuration(duration)
                .alpha(show ? toAlpha : 0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(toVisibility);
                    }
                });
    }
}
