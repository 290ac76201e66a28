/*
 * Shows a highlighted radar point's value as a whole-number percentage in a popup placed centred
 * above the point.
 */
package com.talvetro.nsmiles.mvp.goalwellbeingreport.implementation;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.talvetro.nsmiles.R;

import java.text.DecimalFormat;

public class RadarMarkerView extends MarkerView {



    private TextView tvContent;

    private DecimalFormat format;

    /**
     * MarkerView inflates layoutResource, which must contain a TextView with id tvContent; the
     * font is loaded from the app's assets.
     */
    public RadarMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        // this markerview only displays a textview
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvContent.setTypeface(Typeface.createFromAsset(
                context.getAssets(), "fonts/OpenSans-Light.ttf"));

        // "##0" prints whole numbers with at least one digit, so 0.4 shows as "0".
        format = new DecimalFormat("##0");
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // For example, 45.3 shows as "45 %". Calling super afterwards lets MarkerView measure the
        // layout again for the new text.
        tvContent.setText(format.format(e.getY()) + " %");

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the popup left by half its width and up by its height plus 10 pixels; a 100 by 40
        // view gives (-50, -50). Integer halving means a width of 101 also gives -50.
        return new MPPointF(-(getWidth() / 2), -getHeight() - 10);
    }


}
