/*
 * Response wrapper placing a SearchTagData payload in data alongside whatever BaseEntity holds.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class SearchTag extends BaseEntity implements Serializable {

    private SearchTagData data;

    public SearchTagData getData() {
        return data;
    }

    public void setData(SearchTagData data) {
        this.data = data;
    }

}
