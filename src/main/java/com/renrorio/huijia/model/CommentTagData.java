/*
 * Holds an int show_check_box value and a list of CommentTagEntity items, both stored and returned
 * as given.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class CommentTagData implements Serializable {
    /**
     * An int rather than a boolean; it is 0 until set, and the class attaches no meaning to any
     * value.
     */
    private int show_check_box;
    private List<CommentTagEntity> comment_tag;

    public int getShow_check_box() {
        return show_check_box;
    }

    public void setShow_check_box(int show_check_box) {
        this.show_check_box = show_check_box;
    }

    public List<CommentTagEntity> getComment_tag() {
        return comment_tag;
    }

    public void setComment_tag(List<CommentTagEntity> comment_tag) {
        this.comment_tag = comment_tag;
    }
}
