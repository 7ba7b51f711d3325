/*
 * Describes one time option: its formatted text, default and frozen flags as ints, and a reason
 * string. The accessors store and return these values unchanged.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;

public class OrderTimeDataItem implements Serializable {

    private String format_time;
    private int is_default;
    /**
     * is_frozen and frozen_reason are set independently, so a nonzero flag may come with a null
     * reason, and a reason may be present while the flag is 0.
     */
    private int is_frozen;
    private String frozen_reason;

    public String getFormat_time() {
        return format_time;
    }

    public void setFormat_time(String format_time) {
        this.format_time = format_time;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public int getIs_frozen() {
        return is_frozen;
    }

    public void setIs_frozen(int is_frozen) {
        this.is_frozen = is_frozen;
    }

    public String getFrozen_reason() {
        return frozen_reason;
    }

    public void setFrozen_reason(String frozen_reason) {
        this.frozen_reason = frozen_reason;
    }

}
