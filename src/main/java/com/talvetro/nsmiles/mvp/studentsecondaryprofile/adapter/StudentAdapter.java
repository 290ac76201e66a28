/*
 * Shows a list of option labels as selectable cards and highlights the card whose position matches
 * a stored selected index. Clicking a card stores its position as the new index, redraws every row
 * so that only that card is highlighted, and then passes the position and the label array to the
 * listener given to setStudentInterface. When no listener is set, a click changes nothing.
 */
package com.talvetro.nsmiles.mvp.studentsecondaryprofile.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.mvp.studentsecondaryprofile.myinterface.StudentInterface;

public class StudentAdapter extends RecyclerView.Adapter<StudentAdapter.StudentViewHolder> {

    Activity activity;
    String[] profile;
    StudentInterface studentInterface;
    /**
     * Position of the highlighted row. A value that matches no position, such as -1, leaves every
     * row unhighlighted.
     */
    int row_index;

    public void setStudentInterface(StudentInterface studentInterface){
        this.studentInterface = studentInterface;
    }

    /**
     * position seeds the highlighted row, so passing -1 starts the list with nothing selected.
     */
    public StudentAdapter(Activity activity, String[] profile, int position){
        this.activity = activity;
        this.profile = profile;
        this.row_index = position;
    }

    @NonNull
    @Override
    public StudentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_student_profile,parent,false);
        return new StudentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentViewHolder holder, int position) {
        // Both branches set the background and the text colour because holders are recycled;
        // without the else branch, a view last bound as the selected row would keep its blue
        // border.
        if(row_index==position){
            holder.complete_layout.setBackground(activity.getResources().getDrawable(R.drawable.bot_selected_blue_border));
            holder.profile_name_tv.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            holder.complete_layout.setBackground(activity.getResources().getDrawable(R.drawable.bot_button_un_select_border));
            holder.profile_name_tv.setTextColor(activity.getResources().getColor(R.color.bot_gray));
        }
        // profile needs an entry for every position below getItemCount, which is its own length.
        holder.profile_name_tv.setText(profile[position]);
    }

    @Override
    public int getItemCount() {
        return profile.length;
    }

    public class StudentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        CardView student_card_view;
        LinearLayout complete_layout;
        TextView profile_name_tv;
        View myView;

        public StudentViewHolder(@NonNull View itemView) {
            super(itemView);

            student_card_view = itemView.findViewById(R.id.student_card_view);
            complete_layout = itemView.findViewById(R.id.complete_layout);
            profile_name_tv = itemView.findViewById(R.id.profile_name_tv);
            myView = itemView.findViewById(R.id.myView);
            student_card_view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Without a listener the click is ignored entirely, including the highlight change.
            if (studentInterface!=null) {
                // getAdapterPosition returns NO_POSITION while the holder is detached or an
                // adapter update is pending, and that value would not be a valid row index.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                row_index =getAdapterPosition();
                // A full refresh is used because two rows change appearance: the old highlighted
                // row and the new one.
                notifyDataSetChanged();
                studentInterface.onItemClickListener(view, complete_layout, row_index, profile);
            }

        }
    }
}
