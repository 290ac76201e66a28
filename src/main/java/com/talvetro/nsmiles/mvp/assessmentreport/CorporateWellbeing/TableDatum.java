/*
 * Holds one row of a report's table_data as Gson builds it from JSON. Each field takes the value
 * of the key named in its @SerializedName, and a key missing from the reply leaves its field null,
 * including the boxed score and percentages. Nothing is computed or checked here, and there are no
 * setters, so fields are set only when Gson or Java deserialization builds the object.
 * DetailReportImplementation reads range_percentage, score and range_percentage_max to pick radar
 * points and passes the whole row list to DetailReportAdapter.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.CorporateWellbeing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One category page of the detailed wellbeing report: score and range, the texts of its
 * overview, personalised plan and coach tabs, and the goals to act on. Keys are the field names
 * except the snake-case range and ip keys.
 */
public class TableDatum implements Serializable {

    /**
     * Fixed so that Java serialization still accepts objects serialized before fields were added
     * or removed; changing this number makes those older streams fail with InvalidClassException.
     */
    private final static long serialVersionUID = 2485477402531339016L;
    /**
     * Text fields like this one end up null, not empty, both when the key is absent and when the
     * server sends JSON null, so readers must handle null.
     */
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Boxed Integer so an absent score stays null. The presenter treats a row as scored only when
     * this and rangePercentage are both non-null, so a row whose score is 0 still counts as
     * scored.
     */
    @SerializedName("score")
    @Expose
    private Integer score;
    /**
     * Plain text, unlike the two numeric range fields below; the radar reads only those numbers.
     */
    @SerializedName("range")
    @Expose
    private String range;
    /**
     * Plotted as the "Your current score" point after the presenter rounds it with
     * dataManager.roundNumber(value, 1). The radar axis is fixed to 0–100, so values are read on
     * that scale.
     */
    @SerializedName("range_percentage")
    @Expose
    private Double rangePercentage;
    /**
     * Read for the same rows as rangePercentage and drawn as the "Minimum desired score" set. Rows
     * that carry rangePercentage and score are expected to carry this too, because the presenter
     * passes it on without checking it.
     */
    @SerializedName("range_percentage_max")
    @Expose
    private Double rangePercentageMax;
    /**
     * The Java name differs from the key ip_title. Gson goes by the annotation, so renaming the
     * field does not change parsing, but editing the annotation string does.
     */
    @SerializedName("ip_title")
    @Expose
    private String ipTitle;
    @SerializedName("ip_message")
    @Expose
    private String ip_message;
    @SerializedName("subcontent")
    @Expose
    private String subcontent;
    @SerializedName("report_images")
    @Expose
    private String report_images;
    /**
     * camelCase keys such as firstStep, rewardPoint and workOn are matched exactly and
     * case-sensitively, so a reply sending first_step would leave this field null.
     */
    @SerializedName("firstStep")
    @Expose
    private String firstStep;
    @SerializedName("rewardPoint")
    @Expose
    private String rewardPoint;
    @SerializedName("workOn")
    @Expose
    private String workOn;
    @SerializedName("self_care")
    @Expose
    private String self_care;
    @SerializedName("belief_workon")
    @Expose
    private String belief_workon;
    @SerializedName("physicalHealthOption71")
    @Expose
    private String physicalHealthOption71;
    @SerializedName("emotional_triggers")
    @Expose
    private String emotional_triggers;
    /**
     * A JSON array of strings. If the server sends a single string here, Gson throws
     * JsonSyntaxException for the whole reply, while an absent key just leaves null. When renaming
     * the field, keep the annotation's spelling exactly as it is, because it must match the server
     * key.
     */
    @SerializedName("recomendation_tipss")
    @Expose
    private List<String> recomendation_tipss;
    /**
     * A list, while strengths1 and strengths4 below are single strings with keys of their own;
     * filling one of them never fills the others.
     */
    @SerializedName("strengths")
    @Expose
    private List<String> strengths;
    @SerializedName("strengths_headder")
    @Expose
    private String strengths_headder;
    @SerializedName("strengths1")
    @Expose
    private String strengths1;
    @SerializedName("strengths4")
    @Expose
    private String strengths4;
    /**
     * Declared as ArrayList of ActionYouTakeModel, so Gson builds one ActionYouTakeModel per array
     * element from the declared element type. The getter hands out this same list, so a caller
     * that adds or removes goals changes the row itself.
     */
    @SerializedName("goals")
    @Expose
    private ArrayList<ActionYouTakeModel> goals;
    @SerializedName("goals_headder")
    @Expose
    private String goals_headder;
    /**
     * Each selectedOption key below is parsed on its own. A list may arrive without its matching
     * _headder, _title or _images key, and the reverse, so readers must check each part
     * separately.
     */
    @SerializedName("selectedOption1")
    @Expose
    private List<String> selectedOption1;
    @SerializedName("selectedOption2")
    @Expose
    private List<String> selectedOption2;
    @SerializedName("selectedOption2_1")
    @Expose
    private List<String> selectedOption2_1;
    @SerializedName("selectedOption3")
    @Expose
    private List<String> selectedOption3;
    @SerializedName("selectedOption4")
    @Expose
    private List<String> selectedOption4;
    @SerializedName("selectedOption4_1")
    @Expose
    private List<String> selectedOption4_1;
    @SerializedName("selectedOption5")
    @Expose
    private List<String> selectedOption5;
    @SerializedName("selectedOption6")
    @Expose
    private List<String> selectedOption6;
    @SerializedName("selectedOption7")
    @Expose
    private List<String> selectedOption7;
    @SerializedName("selectedOption8")
    @Expose
    private List<String> selectedOption8;
    @SerializedName("selectedOption1_headder")
    @Expose
    private String selectedOption1_headder;
    @SerializedName("selectedOption2_headder")
    @Expose
    private String selectedOption2_headder;
    @SerializedName("selectedOption2_1_headder")
    @Expose
    private String selectedOption2_1_headder;
    /**
     * Its list, selectedOption2_3, is declared further down; declaration order has no effect on
     * which key fills which field.
     */
    @SerializedName("selectedOption2_3_headder")
    @Expose
    private String selectedOption2_3_headder;
    @SerializedName("selectedOption3_headder")
    @Expose
    private String selectedOption3_headder;
    @SerializedName("selectedOption4_headder")
    @Expose
    private String selectedOption4_headder;
    @SerializedName("selectedOption4_1_headder")
    @Expose
    private String selectedOption4_1_headder;
    @SerializedName("selectedOption5_headder")
    @Expose
    private String selectedOption5_headder;
    @SerializedName("selectedOption6_headder")
    @Expose
    private String selectedOption6_headder;
    @SerializedName("selectedOption7_headder")
    @Expose
    private String selectedOption7_headder;
    @SerializedName("selectedOption8_headder")
    @Expose
    private String selectedOption8_headder;
    @SerializedName("selectedOption2_3")
    @Expose
    private List<String> selectedOption2_3;
    /**
     * This key ends with an underscore and is separate from selectedOption3; the two fields are
     * filled from different JSON keys and never share data.
     */
    @SerializedName("selectedOption3_")
    @Expose
    private List<String> selectedOption3_;
    @SerializedName("selectedOption3_title")
    @Expose
    private String selectedOption3_title;
    @SerializedName("selectedOption4_title")
    @Expose
    private String selectedOption4_title;
    @SerializedName("selectedOption4_1_title")
    @Expose
    private String selectedOption4_1_title;
    @SerializedName("selectedOption5_1_title")
    @Expose
    private String selectedOption5_1_title;
    /**
     * The three _images keys are single strings, not lists; a JSON array under any of them would
     * make Gson reject the reply.
     */
    @SerializedName("selectedOption2_images")
    @Expose
    private String selectedOption2_images;
    @SerializedName("selectedOption2_1_images")
    @Expose
    private String selectedOption2_1_images;
    @SerializedName("selectedOption3_1_images")
    @Expose
    private String selectedOption3_1_images;
    /**
     * Gson drops reply keys that no field names, so a new key must be declared here with its exact
     * spelling before its value can reach the screen.
     */
    @SerializedName("familyoptionTitle1")
    @Expose
    private String familyoptionTitle1;
    @SerializedName("familyoptionDes1")
    @Expose
    private String familyoptionDes1;
    @SerializedName("familyoptionTitle2")
    @Expose
    private String familyoptionTitle2;
    @SerializedName("familyQ15_1_title1")
    @Expose
    private String familyQ15_1_title1;
    @SerializedName("familyQ15_1_title2")
    @Expose
    private String familyQ15_1_title2;
    @SerializedName("familyQ15_1_title3")
    @Expose
    private String familyQ15_1_title3;
    @SerializedName("familyQ15_1_title4")
    @Expose
    private String familyQ15_1_title4;
    @SerializedName("familyQ15_1_title5")
    @Expose
    private String familyQ15_1_title5;
    /**
     * In both familyQ15 groups, Desc1 is a single string while Desc2 to Desc5 are string lists.
     * Code that walks the five title and description pairs must therefore treat the first
     * description differently.
     */
    @SerializedName("familyQ15_1_Desc1")
    @Expose
    private String familyQ15_1_Desc1;
    @SerializedName("familyQ15_1_Desc2")
    @Expose
    private List<String> familyQ15_1_Desc2;
    @SerializedName("familyQ15_1_Desc3")
    @Expose
    private List<String> familyQ15_1_Desc3;
    @SerializedName("familyQ15_1_Desc4")
    @Expose
    private List<String> familyQ15_1_Desc4;
    @SerializedName("familyQ15_1_Desc5")
    @Expose
    private List<String> familyQ15_1_Desc5;
    @SerializedName("familyQ15_2_title1")
    @Expose
    private String familyQ15_2_title1;
    @SerializedName("familyQ15_2_title2")
    @Expose
    private String familyQ15_2_title2;
    @SerializedName("familyQ15_2_title3")
    @Expose
    private String familyQ15_2_title3;
    @SerializedName("familyQ15_2_title4")
    @Expose
    private String familyQ15_2_title4;
    @SerializedName("familyQ15_2_title5")
    @Expose
    private String familyQ15_2_title5;
    /**
     * Same shape as the familyQ15_1 group: Desc1 is a string, and Desc2 to Desc5 are lists.
     */
    @SerializedName("familyQ15_2_Desc1")
    @Expose
    private String familyQ15_2_Desc1;
    @SerializedName("familyQ15_2_Desc2")
    @Expose
    private List<String> familyQ15_2_Desc2;
    @SerializedName("familyQ15_2_Desc3")
    @Expose
    private List<String> familyQ15_2_Desc3;
    @SerializedName("familyQ15_2_Desc4")
    @Expose
    private List<String> familyQ15_2_Desc4;
    @SerializedName("familyQ15_2_Desc5")
    @Expose
    private List<String> familyQ15_2_Desc5;
    @SerializedName("language_love_title")
    @Expose
    private String language_love_title;
    @SerializedName("language_love_description")
    @Expose
    private String language_love_description;
    /**
     * The keys mycoach_tilte and mycoach_subtilte keep that spelling; a corrected annotation would
     * no longer match the reply and would leave the fields null.
     */
    @SerializedName("mycoach_tilte")
    @Expose
    private String mycoach_tilte;
    @SerializedName("mycoach_subtilte")
    @Expose
    private String mycoach_subtilte;
    @SerializedName("mycoach_description")
    @Expose
    private String mycoach_description;
    /**
     * Three separate keys, mycoachplan, mycoachplan1 and mycoachplan2, each parsed on its own; one
     * may be present while the others are null.
     */
    @SerializedName("mycoachplan")
    @Expose
    private String mycoachplan;
    @SerializedName("mycoachplan1")
    @Expose
    private String mycoachplan1;
    @SerializedName("mycoachplan2")
    @Expose
    private String mycoachplan2;
    @SerializedName("mindset_cultivate_title")
    @Expose
    private String mindset_cultivate_title;
    @SerializedName("mindset_cultivate_description")
    @Expose
    private String mindset_cultivate_description;
    @SerializedName("skills_to_build_title")
    @Expose
    private String skills_to_build_title;
    @SerializedName("skills_to_build_description")
    @Expose
    private String skills_to_build_description;

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    /**
     * May return null; assigning the result to an int without a check throws NullPointerException
     * on unboxing.
     */
    public Integer getScore() {
        return score;
    }

    public String getRange() {
        return range;
    }

    /**
     * Null when the key was absent; the presenter tests it for null before using the row.
     */
    public Double getRangePercentage() {
        return rangePercentage;
    }

    public Double getRangePercentageMax() {
        return rangePercentageMax;
    }

    public String getIpTitle() {
        return ipTitle;
    }

    public String getIp_message() {
        return ip_message;
    }

    public String getSubcontent() {
        return subcontent;
    }

    public String getReport_images() {
        return report_images;
    }

    public String getFirstStep() {
        return firstStep;
    }

    public String getRewardPoint() {
        return rewardPoint;
    }

    public String getWorkOn() {
        return workOn;
    }

    public String getSelf_care() {
        return self_care;
    }

    public String getBelief_workon() {
        return belief_workon;
    }

    public String getPhysicalHealthOption71() {
        return physicalHealthOption71;
    }

    public String getEmotional_triggers() {
        return emotional_triggers;
    }

    /**
     * Returns the parsed list itself, not a copy, or null; changes made through it are seen by
     * every holder of this row.
     */
    public List<String> getRecomendation_tipss() {
        return recomendation_tipss;
    }

    public List<String> getStrengths() {
        return strengths;
    }

    public String getStrengths_headder() {
        return strengths_headder;
    }

    public String getStrengths1() {
        return strengths1;
    }

    public String getStrengths4() {
        return strengths4;
    }

    /**
     * Null when the reply has no goals key. An empty JSON array gives an empty list instead.
     */
    public ArrayList<ActionYouTakeModel> getGoals() {
        return goals;
    }

    public String getGoals_headder() {
        return goals_headder;
    }

    public List<String> getSelectedOption1() {
        return selectedOption1;
    }

    public List<String> getSelectedOption2() {
        return selectedOption2;
    }

    public List<String> getSelectedOption2_1() {
        return selectedOption2_1;
    }

    public List<String> getSelectedOption3() {
        return selectedOption3;
    }

    public List<String> getSelectedOption4() {
        return selectedOption4;
    }

    public List<String> getSelectedOption4_1() {
        return selectedOption4_1;
    }

    public List<String> getSelectedOption5() {
        return selectedOption5;
    }

    public List<String> getSelectedOption6() {
        return selectedOption6;
    }

    public List<String> getSelectedOption7() {
        return selectedOption7;
    }

    public List<String> getSelectedOption8() {
        return selectedOption8;
    }

    public String getSelectedOption1_headder() {
        return selectedOption1_headder;
    }

    public String getSelectedOption2_headder() {
        return selectedOption2_headder;
    }

    public String getSelectedOption2_1_headder() {
        return selectedOption2_1_headder;
    }

    public String getSelectedOption2_3_headder() {
        return selectedOption2_3_headder;
    }

    public String getSelectedOption3_headder() {
        return selectedOption3_headder;
    }

    public String getSelectedOption4_headder() {
        return selectedOption4_headder;
    }

    public String getSelectedOption4_1_headder() {
        return selectedOption4_1_headder;
    }

    public String getSelectedOption5_headder() {
        return selectedOption5_headder;
    }

    public String getSelectedOption6_headder() {
        return selectedOption6_headder;
    }

    public String getSelectedOption7_headder() {
        return selectedOption7_headder;
    }

    public String getSelectedOption8_headder() {
        return selectedOption8_headder;
    }

    public List<String> getSelectedOption2_3() {
        return selectedOption2_3;
    }

    public List<String> getSelectedOption3_() {
        return selectedOption3_;
    }

    public String getSelectedOption3_title() {
        return selectedOption3_title;
    }

    public String getSelectedOption4_title() {
        return selectedOption4_title;
    }

    public String getSelectedOption4_1_title() {
        return selectedOption4_1_title;
    }

    public String getSelectedOption5_1_title() {
        return selectedOption5_1_title;
    }

    public String getSelectedOption2_images() {
        return selectedOption2_images;
    }

    public String getSelectedOption2_1_images() {
        return selectedOption2_1_images;
    }

    public String getSelectedOption3_1_images() {
        return selectedOption3_1_images;
    }

    public String getFamilyoptionTitle1() {
        return familyoptionTitle1;
    }

    public String getFamilyoptionDes1() {
        return familyoptionDes1;
    }

    public String getFamilyoptionTitle2() {
        return familyoptionTitle2;
    }

    public String getFamilyQ15_1_title1() {
        return familyQ15_1_title1;
    }

    public String getFamilyQ15_1_title2() {
        return familyQ15_1_title2;
    }

    public String getFamilyQ15_1_title3() {
        return familyQ15_1_title3;
    }

    public String getFamilyQ15_1_title4() {
        return familyQ15_1_title4;
    }

    public String getFamilyQ15_1_title5() {
        return familyQ15_1_title5;
    }

    /**
     * Returns a String, unlike the list getters for Desc2 to Desc5 just below.
     */
    public String getFamilyQ15_1_Desc1() {
        return familyQ15_1_Desc1;
    }

    public List<String> getFamilyQ15_1_Desc2() {
        return familyQ15_1_Desc2;
    }

    public List<String> getFamilyQ15_1_Desc3() {
        return familyQ15_1_Desc3;
    }

    public List<String> getFamilyQ15_1_Desc4() {
        return familyQ15_1_Desc4;
    }

    public List<String> getFamilyQ15_1_Desc5() {
        return familyQ15_1_Desc5;
    }

    public String getFamilyQ15_2_title1() {
        return familyQ15_2_title1;
    }

    public String getFamilyQ15_2_title2() {
        return familyQ15_2_title2;
    }

    public String getFamilyQ15_2_title3() {
        return familyQ15_2_title3;
    }

    public String getFamilyQ15_2_title4() {
        return familyQ15_2_title4;
    }

    public String getFamilyQ15_2_title5() {
        return familyQ15_2_title5;
    }

    public String getFamilyQ15_2_Desc1() {
        return familyQ15_2_Desc1;
    }

    public List<String> getFamilyQ15_2_Desc2() {
        return familyQ15_2_Desc2;
    }

    public List<String> getFamilyQ15_2_Desc3() {
        return familyQ15_2_Desc3;
    }

    public List<String> getFamilyQ15_2_Desc4() {
        return familyQ15_2_Desc4;
    }

    public List<String> getFamilyQ15_2_Desc5() {
        return familyQ15_2_Desc5;
    }

    public String getLanguage_love_title() {
        return language_love_title;
    }

    public String getLanguage_love_description() {
        return language_love_description;
    }

    public String getMycoach_tilte() {
        return mycoach_tilte;
    }

    public String getMycoach_subtilte() {
        return mycoach_subtilte;
    }

    public String getMycoach_description() {
        return mycoach_description;
    }

    public String getMycoachplan() {
        return mycoachplan;
    }

    public String getMycoachplan1() {
        return mycoachplan1;
    }

    public String getMycoachplan2() {
        return mycoachplan2;
    }

    public String getMindset_cultivate_title() {
        return mindset_cultivate_title;
    }

    public String getMindset_cultivate_description() {
        return mindset_cultivate_description;
    }

    public String getSkills_to_build_title() {
        return skills_to_build_title;
    }

    public String getSkills_to_build_description() {
        return skills_to_build_description;
    }

}
