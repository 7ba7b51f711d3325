/*
 * Maps the tip-amount options response, whose amounts arrive as Strings such as "1.0" that callers
 * must parse.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class CustomDishTipFee {
    /**
     * msg :
     * code : 0
     * data : {"list":["1.0","0.5","0.3"]}
     */

    public int code;
    public TipFee data;
    public String msg;

    public static class TipFee {
        /**
         * list : ["1.0","0.5","0.3"]
         */

        public List<String> list;

    }
}
