/*
 * Fills the two injectable fields of a SingleWellBeingReportActivity from providers held since
 * construction; injectMembers pulls one value from each provider and hands them to the static
 * setters, which other code can also call directly with ready values.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.pregnancywellbeing;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleWellBeingReportActivity_MembersInjector implements MembersInjector<SingleWellBeingReportActivity> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<Service> serviceProvider;

    public SingleWellBeingReportActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
                                                         Provider<Service> serviceProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<SingleWellBeingReportActivity> create(
            Provider<DataManager> dataManagerProvider,
            Provider<Service> serviceProvider) {
        return new SingleWellBeingReportActivity_MembersInjector(dataManagerProvider, serviceProvider);
    }

    @Override
    public void injectMembers(SingleWellBeingReportActivity instance) {
        // The data manager is obtained and assigned before the service provider is queried, so a
        // failure in the first provider leaves the service field untouched.
        injectDataManager(instance, dataManagerProvider.get());
        injectService(instance, serviceProvider.get());
    }

    public static void injectDataManager(SingleWellBeingReportActivity instance, DataManager dataManager) {
        // Assigns the field directly, so the activity's field must be visible to this package
        // rather than private.
        instance.dataManager = dataManager;
    }

    public static void injectService(SingleWellBeingReportActivity instance, Service service) {
        instance.service = service;
    }
}
