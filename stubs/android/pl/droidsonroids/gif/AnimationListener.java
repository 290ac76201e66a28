// Stand-in for android-gif-drawable's AnimationListener (pl.droidsonroids.gif; the real library's
// native decoder cannot load on this host): told by GifDrawable when a loop of the animation ends.
package pl.droidsonroids.gif;

public interface AnimationListener {

    /**
     * Called at the end of each loop; loopNumber is zero-based.
     */
    void onAnimationCompleted(int loopNumber);
}
