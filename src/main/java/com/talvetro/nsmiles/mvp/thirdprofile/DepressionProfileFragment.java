/*
 * Shows a yes/no radio choice and, when yes is chosen, an option list built by
 * DepressionImplementation. Choosing no hides the list, saves "no" as "depression_value" and moves
 * the host activity straight to the mindfulness screen. Choosing yes shows the list and saves
 * nothing until an option in the list is picked. The DataManager is injected through the
 * application's component during renderView, which runs from onCreateView before the user can
 * change the radio group. The DepressionView callbacks have empty bodies, so calls to them have no
 * effect.
 */
package com.talvetro.nsmiles.mvp.thirdprofile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;
import com.talvetro.nsmiles.mvp.userauthendication.UserInterface;

import javax.inject.Inject;

public class DepressionProfileFragment extends Fragment implements CommonView.DepressionView,  RadioGroup.OnCheckedChangeListener {

    private Context context;
    private Activity activity;
    private RadioButton yes_radio_btn,no_radio_btn;
    private LinearLayout meditation_tv;
    private RadioGroup radioGroup;
    private RecyclerView recycle_view;
    private DepressionImplementation depressionImplementation;
    private CommonView.DepressionView depressionView;
    /**
     * Assigned by the member injection in renderView; it remains null until that call has run.
     */
    @Inject
    DataManager dataManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view=inflater.inflate(R.layout.activity_depression_profile, container, false);
        renderView(view);
        return view;
    }

    private void renderView(View view) {
        context = getContext();
        activity = getActivity();
        depressionView = this;
        ((BaseApplication)getContext().getApplicationContext()).getmApplicationApiComponent().inject(this);
        radioGroup=(RadioGroup)view.findViewById(R.id.radio_group);
        yes_radio_btn=(RadioButton)view.findViewById(R.id.yes_radio);
        no_radio_btn=(RadioButton)view.findViewById(R.id.no_radio);
        radioGroup.setOnCheckedChangeListener(this);
        meditation_tv=(LinearLayout)view.findViewById(R.id.meditation_tv);
        recycle_view=(RecyclerView)view.findViewById(R.id.recycle_view);
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedRadioButton) {
        // Each case restyles both buttons so that only the checked one looks selected.
        switch(checkedRadioButton){
            case R.id.no_radio:
                // INVISIBLE hides the text and the list but keeps their space in the layout.
                meditation_tv.setVisibility(View.INVISIBLE);
                recycle_view.setVisibility(View.INVISIBLE);
                yes_radio_btn.setBackground(context.getResources().getDrawable(R.drawable.bot_button_un_select_border));
                yes_radio_btn.setTextColor(context.getResources().getColor(R.color.bot_gray));
                no_radio_btn.setBackground(context.getResources().getDrawable(R.drawable.bot_selected_blue_border));
                no_radio_btn.setTextColor(context.getResources().getColor(R.color.white));
                dataManager.save("depression_value", "no");
                ((UserInterface)activity).loadMindfulnessScreen();
                break;
            case R.id.yes_radio:
                meditation_tv.setVisibility(View.VISIBLE);
                recycle_view.setVisibility(View.VISIBLE);
                yes_radio_btn.setBackground(context.getResources().getDrawable(R.drawable.bot_selected_blue_border));
                yes_radio_btn.setTextColor(context.getResources().getColor(R.color.white));
                no_radio_btn.setBackground(context.getResources().getDrawable(R.drawable.bot_button_un_select_border));
                no_radio_btn.setTextColor(context.getResources().getColor(R.color.bot_gray));
                // Each switch to yes creates a new DepressionImplementation and adapter, so any
                // earlier highlight in the list starts over at -1.
                depressionImplementation = new DepressionImplementation(context, activity, depressionView, dataManager, recycle_view);
                depressionImplementation.initData();
                break;
        }

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showSuccessMessage(String message) {

    }

    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void internetRequired() {

    }
}
