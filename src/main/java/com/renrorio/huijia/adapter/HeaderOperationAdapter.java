package com.renrorio.huijia.adapter;

import android.content.Context;

import com.renrorio.huijia.model.OperationEntity;

import java.util.List;

/**
 * Cells of the home operation grid. An operation entry is drawn and opened exactly like a channel
 * entry (picture, title, alert bubble; web page or in-app link on tap).
 */
public class HeaderOperationAdapter extends HeaderChannelAdapter {

    public HeaderOperationAdapter(Context context, List<OperationEntity> list) {
        super(context, list);
    }
}
