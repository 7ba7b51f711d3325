/*
 * Response shape with code, msg and a nested SafeGuardInfo payload, all public fields with no
 * accessors. One KitchenEnvBean type, notice plus image_url, serves both kitchen_env and
 * checker_record. auth_list holds entries with title, desc, icon and an integer status. Every
 * nested class is Serializable, so the whole graph can be serialized.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

/**
 * 安心保障实体类
 */

public class SafeGuard implements Serializable {
    public int code;
    public SafeGuardInfo data;
    public String msg;

    public static class SafeGuardInfo implements Serializable {
        public KitchenEnvBean kitchen_env;
        public KitchenEnvBean checker_record;
        public String last_check_time;
        public int check_times;
        public List<AuthListBean> auth_list;

        public static class KitchenEnvBean implements Serializable {
            public String notice;
            public String image_url;
        }

        public static class AuthListBean implements Serializable {
            public String title;
            public String desc;
            public String icon;
            public int status;
        }
    }
}
