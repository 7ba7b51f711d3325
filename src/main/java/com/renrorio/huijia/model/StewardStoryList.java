package com.renrorio.huijia.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of stories for the story list. Pages are joined with addAll as they load.
 */
public class StewardStoryList {

    private List<StoryItem> list;

    public List<StoryItem> getList() {
        return list;
    }

    public void setList(List<StoryItem> list) {
        this.list = list;
    }

    public int size() {
        return list == null ? 0 : list.size();
    }

    /**
     * A position at or past the end gives null instead of throwing.
     */
    public StoryItem get(int position) {
        return (list != null && list.size() > position) ? list.get(position) : null;
    }

    /**
     * Appends the stories of a later page; a null or empty page changes nothing.
     */
    public void addAll(StewardStoryList more) {
        if (more == null || more.size() == 0) {
            return;
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(more.list);
    }

    public static class StoryItem {
        private String jump_url;
        private String storyImgUrl;
        private String storyTime;

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public String getStoryImgUrl() {
            return storyImgUrl;
        }

        public void setStoryImgUrl(String storyImgUrl) {
            this.storyImgUrl = storyImgUrl;
        }

        public String getStoryTime() {
            return storyTime;
        }

        public void setStoryTime(String storyTime) {
            this.storyTime = storyTime;
        }
    }
}
