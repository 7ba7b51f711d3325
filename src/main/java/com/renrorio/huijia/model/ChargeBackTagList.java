package com.renrorio.huijia.model;

import java.util.List;

/**
 * The refund reasons a user can pick from when asking for a refund.
 */
public class ChargeBackTagList {
    public List<ChargeBackTag> list;

    public boolean isEmpty() {
        return list == null || list.isEmpty();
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
