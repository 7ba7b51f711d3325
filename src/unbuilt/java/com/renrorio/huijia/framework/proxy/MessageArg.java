/*
 * Groups integer codes in nested holders named WHAT, ARG1 and ARG2; ARG1 codes 1 to 3 stay
 * distinct.
 */
package com.renrorio.huijia.framework.proxy;

public class MessageArg {

    /**
     * fun ui线程中调用的方法
     */
    public static class WHAT {
        public final static int UI_MESSAGE = 0x00;
    }

    public static class ARG1 {
        public final static int TOAST_MESSAGE = 0x01;
        public final static int CALL_BACK_METHOD = 0x02;
        public final static int PROGRESSDIALOG_MESSAGE = 0x03;
    }

    /**
     * Declares no constants.
     */
    public static class ARG2 {

    }

}
