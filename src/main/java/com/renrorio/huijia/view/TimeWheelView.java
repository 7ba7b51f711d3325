package com.renrorio.huijia.view;

import android.content.Context;
import android.util.AttributeSet;

import com.renrorio.huijia.model.ConfirmOrderTimeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * TimeWheelView2 fed with plain strings (day tags such as "今日", or time texts): each string
 * becomes one wheel row, and the title set before setItems is shown as the tag of the first row.
 */
public class TimeWheelView extends TimeWheelView2 {

    private String title;

    public TimeWheelView(Context context) {
        super(context);
    }

    public TimeWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        this.title = title;
    }

    /**
     * list holds Strings (the erasure of TimeWheelView2's List of time items).
     */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setItems(List list) {
        List<ConfirmOrderTimeItem> rows = new ArrayList<>();
        for (Object text : (List<Object>) list) {
            rows.add(new TextItem(String.valueOf(text)));
        }
        if (!rows.isEmpty()) {
            rows.get(0).setTitle(title);
        }
        super.setItems(rows);
    }

    /**
     * A wheel row whose shown text is a plain string.
     */
    private static class TextItem extends ConfirmOrderTimeItem {
        private final String text;

        TextItem(String text) {
            this.text = text;
        }

        @Override
        public String getFormat_time() {
            return text;
        }
    }
}
