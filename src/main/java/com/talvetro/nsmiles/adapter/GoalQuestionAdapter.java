/*
 * Shows a list of GoalUserQuestion items as cards. Each card has a numbered question, an optional
 * hint and eleven tappable answer views worth 0 to 10. onBindViewHolder fills the text and links
 * each answer view to onAction with the row position and its score. onAction builds a new
 * GoalUserQuestion that holds the question text and the score as a string. It passes that object,
 * the index and the list size to the listener registered through setOnDataChanged. The adapter
 * does not write the answer back into its list; keeping it is left to the listener.
 */
package com.talvetro.nsmiles.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.model.GoalUserQuestion;

import java.util.List;

public class GoalQuestionAdapter extends RecyclerView.Adapter<GoalQuestionAdapter.QuestionViewHolder> {
    Activity activity;
    private List<GoalUserQuestion> goalUserQuestionList ;

    /**
     * Loaded once in the constructor and shared, so every card uses these same two Animation
     * instances.
     */
    Animation animationFadeIn;
    Animation animationFadeOut;

    public GoalQuestionAdapter(Activity activity , List<GoalUserQuestion> goalUserQuestionList){
        this.activity = activity;
        // set goals list in constructor
        this.goalUserQuestionList = goalUserQuestionList;
        // fade in animation
        animationFadeIn = AnimationUtils.loadAnimation(activity, R.anim.goal_fade_in);
        // fade out animation
        animationFadeOut = AnimationUtils.loadAnimation(activity, R.anim.goal_fade_out);

    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_goals_question, parent, false);
        return new QuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        try {
            // set question first
            holder.question_tv.setText( (position + 1) + ".  " + goalUserQuestionList.get(position).getQuestion());
            // set question hint
            holder.question_hint_tv.setText(goalUserQuestionList.get(position).getQuestion_hint());
            // hide question_hint if text is absent
            if(goalUserQuestionList.get(position).getQuestion_hint().equalsIgnoreCase("")){
                // An empty hint is set to GONE so it takes no space. The else branch is needed
                // because holders are reused and may still be hidden from an earlier row.
                holder.question_hint_tv.setVisibility(View.GONE);
            } else {
                holder.question_hint_tv.setVisibility(View.VISIBLE);
            }

            // Each of the eleven answer views passes its own fixed score, and the position is
            // captured at bind time. For example, tapping q1_tv_7 on the third question calls
            // onAction(holder, 2, 7).
            holder.q1_tv_0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAction(holder, position, 0);
                }
            });
            holder.q1_tv_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAction(holder, position, 1);
                }
            });
            holder.q1_tv_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAction(holder, position, 2);
                }
            });
            holder.q1_tv_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAction(holder, position, 3);
                }
            });
            holder.q1_tv_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAction(holder, position, 4);
                }
            });
            holder.q1_tv_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAction(holder, position, 5);
                }
            });
            holder.q1_tv_6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAction(holder, position, 6);
                }
            });
            holder.q1_tv_7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAction(holder, position, 7);
                }
            });
            holder.q1_tv_8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAction(holder, position, 8);
                }
            });
            holder.q1_tv_9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAction(holder, position, 9);
                }
            });
            holder.q1_tv_10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAction(holder, position, 10);
                }
            });
        } catch (Exception e) {
            // Any exception during the bind is printed, and the row stays partly bound instead of
            // crashing the list.
            e.printStackTrace();
        }
    }

    /**
     * Builds a new answer object instead of changing the list item, so the list keeps no record of
     * the choice. For example, data 7 becomes the answer "7".
     */
    private void onAction(QuestionViewHolder holder, int position, int data){
        // add animation on fade out
        holder.question_card_view.setAnimation(animationFadeOut);

        GoalUserQuestion goalUserQuestion = new GoalUserQuestion();
        goalUserQuestion.setQuestion(goalUserQuestionList.get(position).getQuestion());
        goalUserQuestion.setAnswer(String.valueOf(data));

        // The list size is sent with the index so the listener can compare them; index 4 with size
        // 5 is the last question. setOnDataChanged must be called before any answer is tapped.
        dataChangeListener.onDataChanged(goalUserQuestion , position , goalUserQuestionList.size());

        // set fade in animation on card view data
        holder.question_card_view.setAnimation(animationFadeIn);

    }
    @Override
    public int getItemCount() {
        return goalUserQuestionList.size();
    }

    /**
     * Finds all eleven answer views once per holder. The suffix on each name matches the score its
     * click listener passes.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        CardView question_card_view;
        LinearLayout question_layout;
        TextView question_tv;

        TextView q1_tv_0;
        TextView q1_tv_1;
        TextView q1_tv_2;
        TextView q1_tv_3;
        TextView q1_tv_4;
        TextView q1_tv_5;
        TextView q1_tv_6;
        TextView q1_tv_7;
        TextView q1_tv_8;
        TextView q1_tv_9;
        TextView q1_tv_10;
        TextView question_hint_tv;
        public QuestionViewHolder(View itemView) {
            super(itemView);

            question_card_view = itemView.findViewById(R.id.question_card_view);
            question_layout = itemView.findViewById(R.id.question_layout);
            question_tv = itemView.findViewById(R.id.question_tv);
            question_hint_tv = itemView.findViewById(R.id.question_hint_tv);



            q1_tv_0 = itemView.findViewById(R.id.q1_tv_0);
            q1_tv_1 = itemView.findViewById(R.id.q1_tv_1);
            q1_tv_2 = itemView.findViewById(R.id.q1_tv_2);
            q1_tv_3 = itemView.findViewById(R.id.q1_tv_3);
            q1_tv_4 = itemView.findViewById(R.id.q1_tv_4);
            q1_tv_5 = itemView.findViewById(R.id.q1_tv_5);
            q1_tv_6 = itemView.findViewById(R.id.q1_tv_6);
            q1_tv_7 = itemView.findViewById(R.id.q1_tv_7);
            q1_tv_8 = itemView.findViewById(R.id.q1_tv_8);
            q1_tv_9 = itemView.findViewById(R.id.q1_tv_9);
            q1_tv_10 = itemView.findViewById(R.id.q1_tv_10);
        }
    }


    /**
     * Called with the newly built answer, the question's index and the total number of questions.
     */
    public interface onDataChangeListener {
        void onDataChanged(GoalUserQuestion goalUserQuestion , int index ,int size);


    }

    private onDataChangeListener dataChangeListener;


    public void setOnDataChanged(onDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }


}
