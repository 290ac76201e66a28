// Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif; the real library's native
// decoder cannot load on this host). Reads the GIF's own bytes: its size, its frame delays and its
// NETSCAPE2.0 loop count, and shows its first frame (decoded by BitmapFactory, or a plain colour
// when that fails). It does not animate the frames; while it is visible (as a view's drawable) it
// tells its listeners at the end of each loop, one loop being the sum of the frame delays on the
// main looper's clock, until the loop count is reached (0 loops forever).
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GifDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AnimationListener> listeners = new ArrayList<>();
    private final Bitmap firstFrame;
    private final int width;
    private final int height;
    /** Sum of the frame delays in ms: the length of one loop. */
    private long loopDuration;
    private int loopCount = 1;
    private int completedLoops;

    private final Runnable loopEnd = new Runnable() {
        @Override
        public void run() {
            int loop = completedLoops++;
            if (loopCount == 0 || completedLoops < loopCount) {
                handler.postDelayed(this, loopDuration);
            }
            for (AnimationListener listener : new ArrayList<>(listeners)) {
                listener.onAnimationCompleted(loop);
            }
        }
    };

    public GifDrawable(Resources res, int id) throws IOException {
        byte[] bytes;
        try (InputStream in = res.openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            bytes = out.toByteArray();
        } catch (Resources.NotFoundException e) {
            throw new IOException(e);
        }
        if (bytes.length < 13 || bytes[0] != 'G' || bytes[1] != 'I' || bytes[2] != 'F') {
            throw new IOException("Not a GIF: resource " + id);
        }
        width = u16(bytes, 6);
        height = u16(bytes, 8);
        readBlocks(bytes);
        firstFrame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        paint.setColor(Color.LTGRAY);
    }

    /** Walks the GIF blocks after the header, summing frame delays and reading the loop count. */
    private void readBlocks(byte[] b) throws IOException {
        int p = 13 + colorTableSize(b[10]);
        int delay = 0;
        try {
            while (p < b.length && b[p] != 0x3B) {
                if (b[p] == 0x21) {
                    int label = b[p + 1] & 0xFF;
                    if (label == 0xF9) {
                        delay = u16(b, p + 4) * 10;
                    } else if (label == 0xFF && b[p + 2] == 11
                            && new String(b, p + 3, 11, "US-ASCII").equals("NETSCAPE2.0")
                            && b[p + 14] == 3 && b[p + 15] == 1) {
                        loopCount = u16(b, p + 16);
                    }
                    p = skipSubBlocks(b, p + 2);
                } else if (b[p] == 0x2C) {
                    // Browsers play frames with a delay under 20 ms at 100 ms.
                    loopDuration += delay < 20 ? 100 : delay;
                    delay = 0;
                    p = skipSubBlocks(b, p + 10 + colorTableSize(b[p + 9]) + 1);
                } else {
                    throw new IOException("Bad GIF block at " + p);
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new IOException("Truncated GIF", e);
        }
    }

    private static int colorTableSize(byte packed) {
        return (packed & 0x80) != 0 ? 3 << ((packed & 7) + 1) : 0;
    }

    private static int skipSubBlocks(byte[] b, int p) {
        while (b[p] != 0) {
            p += (b[p] & 0xFF) + 1;
        }
        return p + 1;
    }

    private static int u16(byte[] b, int p) {
        return (b[p] & 0xFF) | (b[p + 1] & 0xFF) << 8;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (changed || restart) {
            handler.removeCallbacks(loopEnd);
            if (visible) {
                if (restart) {
                    completedLoops = 0;
                }
                if (loopCount == 0 || completedLoops < loopCount) {
                    handler.postDelayed(loopEnd, loopDuration);
                }
            }
        }
        return changed;
    }

    @Override
    public void draw(Canvas canvas) {
        if (firstFrame != null) {
            canvas.drawBitmap(firstFrame, null, getBounds(), paint);
        } else {
            canvas.drawRect(getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
