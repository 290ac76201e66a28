/*
 * Assigns ShowRelaxBigNotification.dataManager from a Provider. It has to share the receiver's
 * package to reach that field.
 */
package com.talvetro.nsmiles.events.broadcastnotifications;

import com.talvetro.nsmiles.dagger.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets ShowRelaxBigNotification.dataManager directly, so the field stays package-private.
 */
public final class ShowRelaxBigNotification_MembersInjector implements MembersInjector<ShowRelaxBigNotification> {
    /**
     * Asked for a DataManager on each injectMembers call.
     */
    private final Provider<DataManager> dataManagerProvider;

    public ShowRelaxBigNotification_MembersInjector(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<ShowRelaxBigNotification> create(Provider<DataManager> dataManagerProvider) {
        return new ShowRelaxBigNotification_MembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(ShowRelaxBigNotification instance) {
        // The receiver calls inject on every broadcast, so this runs each time a reminder fires.
        injectDataManager(instance, dataManagerProvider.get());
    }

    /**
     * Static, so a DataManager already in hand can be set without a provider.
     */
    public static void injectDataManager(ShowRelaxBigNotification instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
