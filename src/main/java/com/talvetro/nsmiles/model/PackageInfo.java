/*
 * Package purchase record: email, package name and assessment name each have a getter and a
 * setter, while sku_id can only be set because it has no getter.
 */
package com.talvetro.nsmiles.model;

public class PackageInfo {

    private String email;
    private String packageName;
    private String assessment_name;
    private String sku_id;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAssessment_name() {
        return assessment_name;
    }

    public void setAssessment_name(String assessment_name) {
        this.assessment_name = assessment_name;
    }

    /**
     * Sets the one field that cannot be read back through this class.
     */
    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }
}
