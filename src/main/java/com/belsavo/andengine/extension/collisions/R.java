package com.belsavo.andengine.extension.collisions;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class drawable {
        public static final int ic_action_search=0x7f02003e;
        public static final int ic_launcher=0x7f02003f;
    }
    public static final class string {
        public static final int app_name=0x7f07003a;
    }
    public static final class style {
        public static final int AppTheme=0x7f080003;
    }
}
