/*
 * Bundles sharing parameters: title, image_url, content, jump_url, recall_func and shareto, plus
 * wxapp_id and wxapp_path. Values come from the six-argument constructor or from the setters. The
 * constructor never sets wxapp_id or wxapp_path, so those stay null unless they are set afterward.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

/**
 * Silences the warning about a missing serialVersionUID. The JVM then computes one from the class
 * shape, so adding or removing a field changes it, and earlier serialized copies fail to
 * deserialize.
 */
@SuppressWarnings("serial")
public class ShareData implements Serializable {
    
    private String wxapp_id;    //小程序的gh_id
    private String wxapp_path;
    private String title;
    private String image_url;
    private String content;
    private String jump_url;
    private String recall_func;
    private String shareto;

    public String getWxapp_path() {
        return wxapp_path;
    }

    public void setWxapp_path(String wxapp_path) {
        this.wxapp_path = wxapp_path;
    }

    public String getWxapp_id() {
        return wxapp_id;
    }

    public void setWxapp_id(String wxapp_id) {
        this.wxapp_id = wxapp_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getRecall_func() {
        return recall_func;
    }

    public void setRecall_func(String recall_func) {
        this.recall_func = recall_func;
    }

    public String getShareto() {
        return shareto;
    }

    public void setShareto(String shareto) {
        this.shareto = shareto;
    }

    public ShareData() {
    }

    /**
     * The six strings bind in order title, image_url, content, jump_url, recall_func, shareto;
     * since all are Strings, swapping two still compiles.
     */
    public ShareData(String title, String image_url,
                     String content, String jump_url,
                     String recall_func, String shareto) {
        this.title = title;
        this.image_url = image_url;
        this.content = content;
        this.jump_url = jump_url;
        this.recall_func = recall_func;
        this.shareto = shareto;
    }

    /**
     * Leaves out wxapp_id and wxapp_path, so logged output does not show them.
     */
    @Override
    public String toString() {
        return "ShareData [title=" + title + ", image_url=" + image_url
                + ", content=" + content + ", jump_url=" + jump_url
                + ", recall_func=" + recall_func + ", shareto=" + shareto + "]";
    }


}
