/*
 * Declares the two calls the goals screen makes: refreshing category progress and setting up the
 * practice grid.
 */
package com.talvetro.nsmiles.fragments.goals;

public interface GoalsInterface {

        void categoryReportStatus();

        public void initilizedgoalslist();
}
