/*
 * Fills the activity's two @Inject fields, dataManager and service, from the Provider instances it
 * holds since construction. The fields are written directly, which is why they are package-visible
 * rather than private. The static helpers let each field be set on its own, and create is the
 * factory entry point.
 */
package com.talvetro.nsmiles.mvp.assessments.student.category.achievecategory;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AchieveExamCategoryActivity_MembersInjector
        implements MembersInjector<AchieveExamCategoryActivity> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<Service> serviceProvider;

    public AchieveExamCategoryActivity_MembersInjector(
            Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<AchieveExamCategoryActivity> create(
            Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
        return new AchieveExamCategoryActivity_MembersInjector(
                dataManagerProvider, serviceProvider);
    }

    @Override
    public void injectMembers(AchieveExamCategoryActivity instance) {
        // Each provider's get runs on every injectMembers call, so whether a fresh or a shared
        // object arrives depends on that provider.
        injectDataManager(instance, dataManagerProvider.get());
        injectService(instance, serviceProvider.get());
    }

    public static void injectDataManager(
            AchieveExamCategoryActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectService(AchieveExamCategoryActivity instance, Service service) {
        instance.service = service;
    }
}
