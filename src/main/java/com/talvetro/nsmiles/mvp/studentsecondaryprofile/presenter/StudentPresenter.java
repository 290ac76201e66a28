/*
 * Actions a student-profile screen asks its presenter to perform.
 */
package com.talvetro.nsmiles.mvp.studentsecondaryprofile.presenter;

public interface StudentPresenter {
    void makeFullScreen();

    void initStudentProfileData();
}
