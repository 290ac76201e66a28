package com.talvetro.nsmiles.mvp.assessmentreport.pregnancywellbeing;

import com.talvetro.nsmiles.mvp.assessmentreport.CorporateWellbeing.Success;
import com.talvetro.nsmiles.mvp.commonmvp.HBView;

/**
 * View contract of the wellbeing report screens: the HBView callbacks plus the report values.
 */
public interface PregnancyWellBeingView extends HBView {
    void showRadarChart();

    void addalltext(Success success);
}
