/*
 * Shows one row per TileBox, each with a title, a sessions line and a description (each hidden
 * when empty) above a nested list of that row's Cardview items, which DailyAudioAdapter renders.
 * The constructor reads the stored payment status once. Each bind hands that status, the practice
 * name, the row position and the wellbeing name to a new DailyAudioAdapter and installs a tap
 * handler on it. Taps branch on the practice name and open AffirmationPracticeActivity,
 * PlayAudioActivity or AffrmationAudioActivity. For EXPIRED or TRIAL status, only some items open;
 * every other tap returns to HomeScreenActivity and finishes the current activity.
 */
package com.talvetro.nsmiles.mvp.dailypractice;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.GridSpacingItemDecoration;
import com.talvetro.nsmiles.dagger.data.PreferenceManager;
import com.talvetro.nsmiles.fragments.playaudio.fragment.PlayAudioActivity;
import com.talvetro.nsmiles.mvp.dailypractice.affirmation.AffirmationPracticeActivity;
import com.talvetro.nsmiles.mvp.dailypractice.model.Cardview;
import com.talvetro.nsmiles.mvp.dailypractice.model.TileBox;
import com.talvetro.nsmiles.ui.HomeScreenActivity;

import java.io.Serializable;
import java.util.List;

public class DailyPracticeAdapter extends RecyclerView.Adapter<DailyPracticeAdapter.DiaryHolder> {
    /**
     * Serves as the context for inflating, layout managers, intents and transitions, and is the
     * activity finished when a tap redirects home.
     */
    public Activity activity;
    /**
     * One TileBox per outer row; onBindViewHolder binds nothing when this is null.
     */
    List<TileBox> action;
    int main_position;

    /**
     * Reassigned on every bind, so it refers only to the adapter of the most recently bound row;
     * each row's nested RecyclerView keeps its own through setAdapter.
     */
    DailyAudioAdapter dailyAudioAdapter;

    /**
     * Read once in the constructor, so a status stored later is not seen by this instance. It is
     * matched case-insensitively against "EXPIRED" and "TRIAL"; null or any other value opens
     * items without restriction.
     */
    String payment_status;
    PreferenceManager preferenceManager;
    String wellbeing_name="";
    /**
     * Chooses both the nested layout manager and the tap branch, and must be non-null because
     * equalsIgnoreCase is called on it. The constructor assigns it before any holder can be
     * created.
     */
    String practice_name="";
    boolean includeEdges;

    public DailyPracticeAdapter(Activity activity, List<TileBox> action, String practice_name, String wellbeing_name) {
        Log.i("WellbingCategory", "in on wellbeing report adapter");
        this.activity = activity;
        this.action = action;
        this.practice_name = practice_name;
        this.wellbeing_name = wellbeing_name;
        preferenceManager=new PreferenceManager(activity);
        // An empty-string default means a missing key behaves like a paid status, since it matches
        // neither restricted value.
        payment_status=preferenceManager.get("PAYMENT_STATUS","");
    }

    @Override
    public DiaryHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.daily_practice_row, viewGroup, false);
        return new DiaryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiaryHolder holder, int position) {

        if (action != null) {
            // Comparing with "" is an emptiness test; GONE removes the view from layout so no
            // blank gap is left. The getter must not return null, or equalsIgnoreCase throws.
            if(!action.get(position).getTitle().equalsIgnoreCase(""))
            {
                holder.goals_des.setText(action.get(position).getTitle());
                holder.goals_des.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.goals_des.setVisibility(View.GONE);
            }
            if(!action.get(position).getSessions().equalsIgnoreCase(""))
            {
                holder.sessions.setText(action.get(position).getSessions());
                holder.sessions.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.sessions.setVisibility(View.GONE);
            }
            if(!action.get(position).getDescription().equalsIgnoreCase(""))
            {
                holder.description.setText(action.get(position).getDescription());
                holder.description.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.description.setVisibility(View.GONE);
            }



            // A fresh nested adapter and listener are made on every bind, so a recycled holder
            // never keeps the previous row's items or handler. The outer position passed here lets
            // the nested adapter know which row it sits in.
            dailyAudioAdapter = new DailyAudioAdapter(activity, action.get(position).getCardview(),practice_name,
                    payment_status,holder.getAbsoluteAdapterPosition(),wellbeing_name);
            holder.recyclerView.setAdapter(dailyAudioAdapter);


            // The handler closes over the holder and reads its position when tapped, not when
            // bound, so it reflects the row's current place in the list.
            dailyAudioAdapter.setOnAudioClickListener(new DailyAudioAdapter.SelectDailyAudioClickInterface() {
                @Override
                public void actionJournalsOnClickListener(List<Cardview> items, int row_index) {
                    // Practice names other than the three below are ignored, so taps do nothing.
                    if(practice_name.equalsIgnoreCase("Affirmations"))
                    {
                        // Example: status "ACTIVE" or null skips to the else branch and opens the
                        // tapped item directly; "trial" in any case takes this restricted path.
                        if((payment_status!=null && payment_status.equalsIgnoreCase("EXPIRED")) ||
                                (payment_status!=null && payment_status.equalsIgnoreCase("TRIAL")))
                        {
                            // Under a restricted status, only the first outer row can open
                            // content; taps in any other row go home.
                            if(holder.getAbsoluteAdapterPosition()==0)
                            {
                                if(wellbeing_name.equalsIgnoreCase("Personal relationships"))
                                {
                                    // A null affirmation list makes the tap do nothing, with no
                                    // redirect.
                                    if(items.get(row_index).getAffirmations()!=null)
                                    {
                                        Intent intent=new Intent(activity, AffirmationPracticeActivity.class);
                                        // The cast needs the returned list to be Serializable at
                                        // runtime, or it throws ClassCastException. The receiver
                                        // reads it under the key "AFFRAMATION".
                                        intent.putExtra("AFFRAMATION", (Serializable) items.get(row_index).getAffirmations());
                                        activity.startActivity(intent);
                                    }

                                }
                                else
                                {
                                    // The order matters: overridePendingTransition applies to the
                                    // activity start just issued, and finish removes this screen
                                    // so back does not return to locked content.
                                    activity.startActivity(new Intent(activity, HomeScreenActivity.class).putExtra("FROM_SCREEN","PROFILE"));
                                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    activity.finish();
                                }
                            }
                            else
                            {
                                activity.startActivity(new Intent(activity, HomeScreenActivity.class).putExtra("FROM_SCREEN","PROFILE"));
                                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                activity.finish();
                            }
                        }
                        else
                        {
                            if(items.get(row_index).getAffirmations()!=null)
                            {
                                Intent intent=new Intent(activity, AffirmationPracticeActivity.class);
                                intent.putExtra("AFFRAMATION", (Serializable) items.get(row_index).getAffirmations());
                                activity.startActivity(intent);
                            }
                        }
                    }
                    else if(practice_name.equalsIgnoreCase("Guided meditations"))
                    {
                        // Same gate as the affirmations branch: a restricted status allows only
                        // the first row under "Personal relationships".
                        if((payment_status!=null && payment_status.equalsIgnoreCase("EXPIRED")) ||
                                (payment_status!=null && payment_status.equalsIgnoreCase("TRIAL")))
                        {
                            if(holder.getAbsoluteAdapterPosition()==0)
                            {
                                if(wellbeing_name.equalsIgnoreCase("Personal relationships"))
                                {
                                    if(items.get(row_index).getAudio()!=null)
                                    {
                                        // Extras are looked up by exact key, so "AudioUrl",
                                        // "SUBTILTE" and "DESCRIPTION" must match what
                                        // PlayAudioActivity reads.
                                        activity.startActivity(new Intent(activity, PlayAudioActivity.class).putExtra("AudioUrl",
                                                items.get(row_index).getAudio()).putExtra("SUBTILTE",
                                                items.get(row_index).getSubTitle()).putExtra("DESCRIPTION",
                                                items.get(row_index).getDescription()));
                                        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    }

                                }
                                else
                                {
                                    activity.startActivity(new Intent(activity, HomeScreenActivity.class).putExtra("FROM_SCREEN","PROFILE"));
                                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    activity.finish();
                                }
                            }
                            else
                            {
                                activity.startActivity(new Intent(activity, HomeScreenActivity.class).putExtra("FROM_SCREEN","PROFILE"));
                                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                activity.finish();
                            }
                        }
                        else
                        {
                            // Unrestricted path: any row and item with non-null audio opens the
                            // player; a null audio value does nothing.
                            if(items.get(row_index).getAudio()!=null)
                            {
                                activity.startActivity(new Intent(activity, PlayAudioActivity.class).putExtra("AudioUrl", items.get(row_index).getAudio())
                                        .putExtra("SUBTILTE",items.get(row_index).getSubTitle())
                                        .putExtra("DESCRIPTION", items.get(row_index).getDescription()));
                                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            }
                        }

                    }

                    else if(practice_name.equalsIgnoreCase("Spiritual prayers"))
                    {
                        if((payment_status!=null && payment_status.equalsIgnoreCase("EXPIRED")) ||
                                (payment_status!=null && payment_status.equalsIgnoreCase("TRIAL")))
                        {
                            if(holder.getAbsoluteAdapterPosition()==0)
                            {

                                // Prayers add a further limit: only the first three items of the
                                // first row open. Example: a trial user under "Personal
                                // relationships" tapping item 3 of row 0 is sent home, while item
                                // 2 opens.
                                if(row_index==0 || row_index==1 || row_index==2)
                                {
                                    if(wellbeing_name.equalsIgnoreCase("Personal relationships"))
                                    {
                                        if(items.get(row_index).getContent()!=null)
                                        {
                                            // This launch sets no custom transition, unlike the
                                            // guided-meditation launches.
                                            Intent intent=new Intent(activity, AffrmationAudioActivity.class);
                                            intent.putExtra("TITLE", items.get(row_index).getSubTitle());
                                            // The cast requires the content object to be
                                            // Serializable at runtime, or it throws
                                            // ClassCastException.
                                            intent.putExtra("CONTENT", (Serializable) items.get(row_index).getContent());
                                            activity.startActivity(intent);
                                        }

                                    }
                                    else
                                    {
                                        activity.startActivity(new Intent(activity, HomeScreenActivity.class).putExtra("FROM_SCREEN","PROFILE"));
                                        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                        activity.finish();
                                    }

                                }
                                else
                                {
                                    activity.startActivity(new Intent(activity, HomeScreenActivity.class).putExtra("FROM_SCREEN","PROFILE"));
                                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    activity.finish();
                                }

                            }
                            else
                            {
                                activity.startActivity(new Intent(activity, HomeScreenActivity.class).putExtra("FROM_SCREEN","PROFILE"));
                                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                activity.finish();
                            }
                        }
                        else
                        {
                            // Unrestricted path for prayers: any item with non-null content opens,
                            // with no position limit.
                            if(items.get(row_index).getContent()!=null)
                            {
                                Intent intent=new Intent(activity, AffrmationAudioActivity.class);
                                intent.putExtra("TITLE", items.get(row_index).getSubTitle());
                                intent.putExtra("CONTENT", (Serializable) items.get(row_index).getContent());
                                activity.startActivity(intent);
                            }
                        }

                    }


                }
            });




        }

    }


    @Override
    public int getItemCount() {
        // Unlike onBindViewHolder, this does not check for null, so the list must be non-null when
        // RecyclerView asks for the count.
        return action.size();
    }

    @Override
    public void onViewRecycled(@NonNull DiaryHolder holder) {
        super.onViewRecycled(holder);
    }

    public class DiaryHolder extends RecyclerView.ViewHolder{
        RecyclerView recyclerView;
        TextView goals_des,description,sessions;
        LinearLayout cardView;



        public DiaryHolder(@NonNull View itemView) {
            super(itemView);

            goals_des=(TextView) itemView.findViewById(R.id.goals_des);
            description=(TextView) itemView.findViewById(R.id.description);
            sessions=(TextView) itemView.findViewById(R.id.sessions);
            cardView=(LinearLayout)itemView.findViewById(R.id.cardview);
            recyclerView=itemView.findViewById(R.id.recycle_view);
            RecyclerView.LayoutManager mLayoutManager;
            // Runs once per holder. Because practice_name is fixed for the adapter's lifetime,
            // every holder in one adapter gets the same kind of layout manager.
            if(practice_name.equalsIgnoreCase("Spiritual prayers"))
            {
                 // Prayers are laid out three per row in a grid, so 7 items fill rows of 3, 3 and
                 // 1.
                 mLayoutManager = new GridLayoutManager(activity, 3);
                if (includeEdges) {
                    includeEdges=false;
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
                }
                recyclerView.setLayoutManager(mLayoutManager);

            }
            else
            {
                // Other practices scroll sideways in a single line; false keeps the order from
                // start to end.
                mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(mLayoutManager);
            }

        }

    }
}
