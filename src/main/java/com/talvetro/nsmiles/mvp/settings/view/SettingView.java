/*
 * Setters the settings presenter uses to push a title, a description and time parts (hour, minute,
 * format) onto the screen, plus the next step's title.
 */
package com.talvetro.nsmiles.mvp.settings.view;

public interface SettingView {
    void setTitle(String title);

    void setDescriptionTitle(String description);

    void setHour(String hour);

    void setMinute(String minute);

    void setFormat(String format);

    void nextTitle(String title);
}
