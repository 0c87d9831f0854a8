package sdk.ggs;

public final class R {
    public static final class id {
        public static final int sg_loading_dialog_img = 
                0x7f0b002d;
        public static final int sg_loading_dialog_tipTextView = 
                0x7f0b002e;
        public static final int sg_loading_dialog_view = 
                0x7f0b002c;
        public static final int welcome = 
                0x7f0b002f;
    }
    public static final class drawable {
        public static final int ic_launcher = 
                0x7f02000e;
        public static final int sg_loading_dialog_img = 
                0x7f02002a;
        public static final int splash_img = 
                0x7f020034;
    }
    public static final class string {
        public static final int action_settings = 
                0x7f090002;
        public static final int app_name =
                0x7f090000;
        public static final int hello_world =
                0x7f090001;
    }
    public static final class anim {
        public static final int sg_load_animation =
                0x7f040002;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 
                0x7f070000;
        public static final int activity_vertical_margin =
                0x7f070001;
    }
    public static final class style {
        public static final int AppBaseTheme = 
                0x7f080001;
        public static final int AppTheme =
                0x7f080002;
        public static final int sg_and_loading_dialog = 
                0x7f080000;
    }
    public static final class layout {
        public static final int sg_loading_dialog =
                0x7f03000b;
        public static final int sg_splash = 
                0x7f03000c;
    }
}
