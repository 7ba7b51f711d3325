/*
 * Holds five link strings: safeguard_url, complain_url, aboutus_url, feedback_url and
 * be_kitchen_url. Each has a plain getter and setter, and each is null until set.
 */
package com.renrorio.huijia.model;

public class ConfigMyPageUrl {
    private String safeguard_url;
    private String complain_url;

    public String getSafeguard_url() {
        return safeguard_url;
    }

    public void setSafeguard_url(String safeguard_url) {
        this.safeguard_url = safeguard_url;
    }

    public String getComplain_url() {
        return complain_url;
    }

    public void setComplain_url(String complain_url) {
        this.complain_url = complain_url;
    }

    public String getAboutus_url() {
        return aboutus_url;
    }

    public void setAboutus_url(String aboutus_url) {
        this.aboutus_url = aboutus_url;
    }

    public String getFeedback_url() {
        return feedback_url;
    }

    public void setFeedback_url(String feedback_url) {
        this.feedback_url = feedback_url;
    }

    /**
     * Declared after their accessors; Java allows fields anywhere in a class body, so this order
     * has no effect.
     */
    private String aboutus_url;
    private String feedback_url;

    public String getBe_kitchen_url() {
        return be_kitchen_url;
    }

    public void setBe_kitchen_url(String be_kitchen_url) {
        this.be_kitchen_url = be_kitchen_url;
    }

    private String be_kitchen_url;
}
