package com.talvetro.nsmiles.fragments.diaryfragment.implementation;

import com.talvetro.nsmiles.fragments.gratitudefragment.presenter.DairyPresenter;

/**
 * Presenter of the journal entry screen. DairyPresenter declares no work, and DiaryFragment keeps
 * its own saving, so this only marks the type.
 */
public class DiaryImplementation implements DairyPresenter {
}
