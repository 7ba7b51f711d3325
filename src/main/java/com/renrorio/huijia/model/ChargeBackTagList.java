package com.renrorio.huijia.model;

import java.util.List;

public class ChargeBackTagList {
    public List<ChargeBackTag> list;
    private boolean empty;

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public static class ChargeBackTag {
        private String tag;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
