package com.quaribex.app;

public final class R {
    private R() {}

    public static final class id {
        private id() {}
        public static int webView = 0x7f080215;
        public static int progressBar = 0x7f080181;
        public static int retryButton = 0x7f08018a;
        public static int splashLayout = 0x7f0801ba;
        public static int errorLayout = 0x7f0800bf;
    }

    public static final class layout {
        private layout() {}
        public static int activity_main = 0x7f0b001c;
    }

    public static final class drawable {
        private drawable() {}
        public static int ic_notification = 0x7f0700b3;
        public static int ic_launcher_background = 0x7f0700a9;
        public static int ic_launcher_foreground = 0x7f0700aa;
        public static int splash_icon_bg = 0x7f070139;
        public static int ic_chat = 0x7f0700a3;
    }

    public static final class string {
        private string() {}
        public static int app_name = 0x7f10001c;
        public static int gcm_defaultSenderId = 0x7f10004c;
        public static int google_api_key = 0x7f10004d;
        public static int google_app_id = 0x7f10004e;
        public static int google_crash_reporting_api_key = 0x7f10004f;
        public static int google_storage_bucket = 0x7f100050;
        public static int project_id = 0x7f1000d1;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 0x7f0d0000;
        public static int ic_launcher_round = 0x7f0d0002;
        public static int ic_launcher_foreground = 0x7f0d0001;
    }

    public static final class xml {
        private xml() {}
        public static int backup_rules = 0x7f130000;
        public static int data_extraction_rules = 0x7f130001;
        public static int network_security_config = 0x7f130007;
    }

    public static final class style {
        private style() {}
        public static int Theme_Quaribex = 0x7f1102a8;
        public static int Base_Theme_Quaribex = 0x7f110058;
    }

    public static final class color {
        private color() {}
        public static int purple = 0x7f0503bd;
        public static int purple_dark = 0x7f0503be;
        public static int notification_color = 0x7f0503b3;
    }
}
