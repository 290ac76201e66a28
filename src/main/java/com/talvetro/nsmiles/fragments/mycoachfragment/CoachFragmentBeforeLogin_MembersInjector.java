/*
 * Dagger members injector for CoachFragmentBeforeLogin. create wraps a DataManager provider.
 * injectMembers fetches an instance from that provider on each call and assigns it to the
 * fragment's package-visible dataManager field.
 */
package com.talvetro.nsmiles.fragments.mycoachfragment;

import com.talvetro.nsmiles.dagger.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoachFragmentBeforeLogin_MembersInjector implements MembersInjector<CoachFragmentBeforeLogin> {
    private final Provider<DataManager> dataManagerProvider;

    public CoachFragmentBeforeLogin_MembersInjector(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<CoachFragmentBeforeLogin> create(Provider<DataManager> dataManagerProvider) {
        return new CoachFragmentBeforeLogin_MembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(CoachFragmentBeforeLogin instance) {
        // Asks the provider again on every call, so whether the same DataManager is reused depends
        // on the provider's scoping.
        injectDataManager(instance, this.dataManagerProvider.get());
    }

    public static void injectDataManager(CoachFragmentBeforeLogin instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
