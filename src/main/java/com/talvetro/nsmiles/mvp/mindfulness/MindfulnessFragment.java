/*
 * Shows the mindfulness layout and, each time the fragment resumes, schedules a jump to
 * HomeScreenActivity five seconds later that also clears this task. onStop cancels any pending
 * jump, so leaving the screen early means it never fires.
 */
package com.talvetro.nsmiles.mvp.mindfulness;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.ui.HomeScreenActivity;

public class MindfulnessFragment extends Fragment {

    /**
     * Built without a Looper argument, so it binds to the looper of the thread that creates the
     * fragment, and the delayed runnable runs on that thread.
     */
    private final Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mindfulness, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    private void init() {
        try {
            // One jump pending at a time; onStop removes it when the user leaves.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment may have detached before the 5000 ms delay ended, so the
                    // activity is checked before it is used.
                    if (getActivity() != null) {
                        getActivity().startActivity(new Intent(getActivity(), HomeScreenActivity.class));
                        // finishAffinity closes this activity and the ones below it in the task
                        // that share its affinity, so pressing back from the home screen does not
                        // return here.
                        getActivity().finishAffinity();
                        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }
                }
            }, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacksAndMessages(null);
    }

}
