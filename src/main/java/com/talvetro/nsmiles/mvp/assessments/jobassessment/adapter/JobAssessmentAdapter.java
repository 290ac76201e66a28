/*
 * Builds one page per Question, creating the answer controls afresh on every bind from the
 * question's type and options. Answers are written back into the shared Question objects, so the
 * owner's list always holds the current state. Bind restores the controls from that state before
 * any listener is attached. Each change goes through save, which reports the whole list, the
 * holder's live position and progress flags worked out with isAnswered before and after the
 * change. The owner decides paging and progress from those flags.
 */
package com.talvetro.nsmiles.mvp.assessments.jobassessment.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.questionmodel.Option;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.questionmodel.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per question. The answer is written into the question itself: its userAnswerNameList
 * holds the chosen option names and its userAnswerValueList their values, each entry a Question
 * carrying one name or one value. A "single" question takes one option and asks to move on; a
 * "checkbox" question keeps every ticked option; a "multi" question has one text field per option
 * whose text is that entry's value. Every change is reported through saveAssessment, with flags
 * telling whether the question just became answered or unanswered.
 */
public class JobAssessmentAdapter extends RecyclerView.Adapter<JobAssessmentAdapter.ViewHolder> {

    private Context context;
    private List<Question> questionList;
    private String title;
    private String instruction;
    /**
     * Optional; every callback checks it for null, so a page works without one but reports
     * nothing.
     */
    private JobAssessmentOnClickListener assessmentOnClickListener;

    public JobAssessmentAdapter(Context context, List<Question> questionList, String title, String instruction) {
        this.context = context;
        this.questionList = questionList;
        this.title = title;
        this.instruction = instruction;
    }

    public void setAssessmentOnClickListener(JobAssessmentOnClickListener assessmentOnClickListener) {
        this.assessmentOnClickListener = assessmentOnClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.job_assessment_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Question question = questionList.get(position);
        // The title and instructions head the first page only.
        holder.header_layout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.title_tv.setText(title);
        holder.instruction_tv.setText(instruction);
        // Position 2 of a five-question list shows "3/5".
        holder.question_no_tv.setText((position + 1) + "/" + questionList.size());
        holder.question_tv.setText(question.getQuestion());
        // Recycled holders still carry the previous page's controls, so they are cleared before
        // rebuilding.
        holder.options_layout.removeAllViews();
        // A null type counts as single, so the checkbox test below only ever sees a non-null type.
        boolean single = question.getType() == null || question.getType().equalsIgnoreCase("single");
        // A single choice also moves on by itself; next skips ahead on every page but the last.
        holder.next_button.setVisibility(position + 1 == questionList.size() ? View.GONE : View.VISIBLE);
        // Binding the first page asks the owner to hide its previous button.
        if (position == 0 && assessmentOnClickListener != null) {
            assessmentOnClickListener.hidePrevious();
        }
        // Without options, the page shows only its header and question text, with no controls.
        if (question.getOptions() == null) {
            return;
        }
        Context viewContext = holder.itemView.getContext();
        if (single) {
            RadioGroup radioGroup = new RadioGroup(viewContext);
            for (int i = 0; i < question.getOptions().size(); i++) {
                RadioButton radioButton = new RadioButton(viewContext);
                // Ids start at 1 and map back to option indices by subtracting one: the third
                // button gets id 3 and the listener reads options.get(2).
                radioButton.setId(i + 1);
                radioButton.setText(question.getOptions().get(i).getName());
                radioGroup.addView(radioButton);
                // answerName gives "" when nothing is stored, so equals never sees null. The check
                // is restored before the listener exists, so it triggers no save.
                if (answerName(question, 0).equals(question.getOptions().get(i).getName())) {
                    radioButton.setChecked(true);
                }
            }
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Read before setAnswer overwrites the lists, so the progress flag counts only
                    // the first answer.
                    boolean wasAnswered = isAnswered(question);
                    List<Option> chosen = new ArrayList<>();
                    chosen.add(question.getOptions().get(checkedId - 1));
                    setAnswer(question, chosen);
                    // Asks to move on. Progress is added only on the first choice and never
                    // removed, since a radio choice cannot be cleared from this page.
                    save(holder, true, !wasAnswered, false);
                }
            });
            holder.options_layout.addView(radioGroup);
        } else if (question.getType().equalsIgnoreCase("checkbox")) {
            // Kept in option order, so index i of a box is index i of its option.
            final List<CheckBox> checkBoxes = new ArrayList<>();
            for (int i = 0; i < question.getOptions().size(); i++) {
                CheckBox checkBox = new CheckBox(viewContext);
                checkBox.setText(question.getOptions().get(i).getName());
                for (int j = 0; question.getUserAnswerNameList() != null && j < question.getUserAnswerNameList().size(); j++) {
                    if (answerName(question, j).equals(question.getOptions().get(i).getName())) {
                        checkBox.setChecked(true);
                    }
                }
                checkBoxes.add(checkBox);
                holder.options_layout.addView(checkBox);
            }
            // Listeners are attached only after every box is restored, so restoring ticks triggers
            // no save.
            for (CheckBox checkBox : checkBoxes) {
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        boolean wasAnswered = isAnswered(question);
                        List<Option> chosen = new ArrayList<>();
                        // The whole chosen set is rebuilt from all boxes on each toggle: ticking
                        // the first and then the third box gives options 0 and 2, in option order.
                        for (int i = 0; i < checkBoxes.size(); i++) {
                            if (checkBoxes.get(i).isChecked()) {
                                chosen.add(question.getOptions().get(i));
                            }
                        }
                        setAnswer(question, chosen);
                        // Unticking the last ticked box leaves chosen empty, which removes one
                        // from progress. Ticking into an empty question adds one. Other toggles
                        // leave progress alone.
                        save(holder, false, !wasAnswered && !chosen.isEmpty(), wasAnswered && chosen.isEmpty());
                    }
                });
            }
        } else {
            // "multi": the answer lists hold one entry per option already; each field fills its
            // entry's value.
            for (int i = 0; i < question.getOptions().size(); i++) {
                // A final copy so the watcher reads this field's own entry.
                final int index = i;
                EditText editText = new EditText(viewContext);
                editText.setHint(question.getOptions().get(i).getName());
                // The text is restored only when the entry exists. The watcher is added
                // afterwards, so this setText saves nothing.
                if (question.getUserAnswerValueList() != null && question.getUserAnswerValueList().size() > i) {
                    editText.setText(question.getUserAnswerValueList().get(i).getUserAnswerValue());
                }
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Text typed into a field that has no prepared entry is not stored.
                        if (question.getUserAnswerValueList() == null || question.getUserAnswerValueList().size() <= index) {
                            return;
                        }
                        boolean wasAnswered = isAnswered(question);
                        // Only the value is replaced, trimmed. The entry's name stays as it was.
                        question.getUserAnswerValueList().get(index).setUserAnswerValue(s.toString().trim());
                        // isAnswered looks only at the first entry, so filling just the second
                        // field leaves the question unanswered for progress.
                        boolean answered = isAnswered(question);
                        save(holder, false, !wasAnswered && answered, wasAnswered && !answered);
                    }
                });
                holder.options_layout.addView(editText);
            }
        }
    }

    /**
     * Takes the holder's position at the time of the change rather than the bound one. It skips
     * the report when the holder has no position.
     */
    private void save(ViewHolder holder, boolean moveOn, boolean addProgress, boolean removeProgress) {
        int position = holder.getAdapterPosition();
        if (assessmentOnClickListener != null && position != RecyclerView.NO_POSITION) {
            assessmentOnClickListener.saveAssessment(questionList, position, moveOn, addProgress, removeProgress);
        }
    }

    /**
     * Replaces both lists with new parallel lists in chosen order, one name entry and one value
     * entry per option. An empty choice leaves both empty, which isAnswered treats as unanswered.
     */
    private static void setAnswer(Question question, List<Option> chosen) {
        List<Question> names = new ArrayList<>();
        List<Question> values = new ArrayList<>();
        for (Option option : chosen) {
            Question name = new Question();
            name.setUserAnswerName(option.getName());
            names.add(name);
            Question value = new Question();
            value.setUserAnswerValue(String.valueOf(option.getValue()));
            values.add(value);
        }
        question.setUserAnswerNameList(names);
        question.setUserAnswerValueList(values);
    }

    /**
     * Returns "" when the list is missing, too short or holds a null name at that index.
     */
    private static String answerName(Question question, int index) {
        if (question.getUserAnswerNameList() == null || question.getUserAnswerNameList().size() <= index
                || question.getUserAnswerNameList().get(index).getUserAnswerName() == null) {
            return "";
        }
        return question.getUserAnswerNameList().get(index).getUserAnswerName();
    }

    /**
     * The same test the submit check applies: a first value that is present and not empty.
     */
    private static boolean isAnswered(Question question) {
        return question.getUserAnswerValueList() != null && question.getUserAnswerValueList().size() > 0
                && question.getUserAnswerValueList().get(0).getUserAnswerValue() != null
                && question.getUserAnswerValueList().get(0).getUserAnswerValue().length() > 0;
    }

    @Override
    public int getItemCount() {
        // A null list shows no pages.
        return questionList != null ? questionList.size() : 0;
    }

    /**
     * The owner's side: saveAssessment gets the list, the changed page, whether to page on, and
     * whether progress gains or loses one.
     */
    public interface JobAssessmentOnClickListener {
        void saveAssessment(List<Question> questionList, int position, boolean moveOn, boolean addProgress, boolean removeProgress);

        void moveToNext(int position);

        void movetoFirst(int position);

        void hidePrevious();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout header_layout, options_layout;
        TextView title_tv, instruction_tv, question_no_tv, question_tv;
        Button next_button;

        public ViewHolder(View itemView) {
            super(itemView);
            header_layout = itemView.findViewById(R.id.header_layout);
            title_tv = itemView.findViewById(R.id.title_tv);
            instruction_tv = itemView.findViewById(R.id.instruction_tv);
            question_no_tv = itemView.findViewById(R.id.question_no_tv);
            question_tv = itemView.findViewById(R.id.question_tv);
            options_layout = itemView.findViewById(R.id.options_layout);
            next_button = itemView.findViewById(R.id.next_button);
            // The holder itself handles its next button.
            next_button.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the current page; the owner works out the page to go to from it.
            if (assessmentOnClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                assessmentOnClickListener.moveToNext(getAdapterPosition());
            }
        }
    }
}
