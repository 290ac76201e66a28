/*
 * Callbacks through which the presenter pushes formatted sleep and profile values to the screen.
 */
package com.talvetro.nsmiles.shealth;

public interface SHealthView {
    void updateSleepData(String updatedData, String time);
    void updateUserDetails(String userName, String email, String weight, String height);
}
