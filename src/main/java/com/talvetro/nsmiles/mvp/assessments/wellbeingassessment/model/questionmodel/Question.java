/*
 * Gson model that both parses a question and carries the user's answers back when the list is
 * serialized again. Every field has a getter and a setter, so screens fill the user* fields in
 * place on the parsed objects.
 */
package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.questionmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A question as the server sends it and, with the user* fields, as the screens store it
 * (the whole list goes through Gson into the QUESTION_LIST column). For a "multi" question
 * userAnswerNameList and userAnswerValueList hold one entry per option.
 */
public class Question implements Serializable {

    private final static long serialVersionUID = -4548018046049245780L;
    /**
     * The key is "qNo", while the accessors are getQNo and setQNo; this is a boxed Integer, so it
     * is null if the key is absent.
     */
    @SerializedName("qNo")
    @Expose
    private Integer qNo;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * These are the options from the reply, each one an Option that screens may modify through its
     * setters.
     */
    @SerializedName("options")
    @Expose
    private List<Option> options;
    @SerializedName("userAnswerName")
    @Expose
    private String userAnswerName;
    @SerializedName("userAnswerValue")
    @Expose
    private String userAnswerValue;
    /**
     * Both answer lists are typed as List of Question, so each entry serializes with the full
     * Question shape, nested lists included.
     */
    @SerializedName("userAnswerNameList")
    @Expose
    private List<Question> userAnswerNameList;
    @SerializedName("userAnswerValueList")
    @Expose
    private List<Question> userAnswerValueList;

    public Integer getQNo() {
        return qNo;
    }

    /**
     * The setters assign the caller's object or list as it is, so later changes to a passed list
     * show up here.
     */
    public void setQNo(Integer qNo) {
        this.qNo = qNo;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public String getUserAnswerName() {
        return userAnswerName;
    }

    public void setUserAnswerName(String userAnswerName) {
        this.userAnswerName = userAnswerName;
    }

    public String getUserAnswerValue() {
        return userAnswerValue;
    }

    public void setUserAnswerValue(String userAnswerValue) {
        this.userAnswerValue = userAnswerValue;
    }

    /**
     * These are null until a screen sets them; a question parsed straight from the server has no
     * such keys.
     */
    public List<Question> getUserAnswerNameList() {
        return userAnswerNameList;
    }

    public void setUserAnswerNameList(List<Question> userAnswerNameList) {
        this.userAnswerNameList = userAnswerNameList;
    }

    public List<Question> getUserAnswerValueList() {
        return userAnswerValueList;
    }

    public void setUserAnswerValueList(List<Question> userAnswerValueList) {
        this.userAnswerValueList = userAnswerValueList;
    }

}
