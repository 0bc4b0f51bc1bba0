package com.jallatix.dog.crazy;

/**
 * Drawable IDs share the 0x7f02 type prefix; the low bits count up in resource order, e.g. a1 is
 * 0x7f020000 and a2 is 0x7f020001.
 */
public final class R$drawable {
        /**
         * The a1 to a9 and image1 to image10 entries are separate image sets; image10 sorts
         * between image1 and image2, so its ID is 0x7f020015.
         */
        public static final int a1=0x7f020000;
        public static final int a2=0x7f020001;
        public static final int a3=0x7f020002;
        public static final int a4=0x7f020003;
        public static final int a5=0x7f020004;
        public static final int a6=0x7f020005;
        public static final int a7=0x7f020006;
        public static final int a8=0x7f020007;
        public static final int a9=0x7f020008;
        public static final int about_bg=0x7f020009;
        public static final int area=0x7f02000a;
        /**
         * Button images come in plain and pressed pairs, such as close and close_press, for use in
         * state lists.
         */
        public static final int btn_close=0x7f02000b;
        public static final int btn_pclose=0x7f02000c;
        public static final int btn_psave=0x7f02000d;
        public static final int btn_pshare=0x7f02000e;
        public static final int btn_share=0x7f02000f;
        public static final int close=0x7f020010;
        public static final int close_press=0x7f020011;
        public static final int default_background=0x7f020012;
        public static final int icon=0x7f020013;
        public static final int image1=0x7f020014;
        public static final int image10=0x7f020015;
        public static final int image2=0x7f020016;
        public static final int image3=0x7f020017;
        public static final int image4=0x7f020018;
        public static final int image5=0x7f020019;
        public static final int image6=0x7f02001a;
        public static final int image7=0x7f02001b;
        public static final int image8=0x7f02001c;
        public static final int image9=0x7f02001d;
        public static final int info=0x7f02001e;
        public static final int level=0x7f02001f;
        public static final int levelrestart=0x7f020020;
        public static final int mark=0x7f020021;
        public static final int p_close=0x7f020022;
        public static final int p_closep=0x7f020023;
        public static final int p_save=0x7f020024;
        public static final int p_savep=0x7f020025;
        public static final int p_share=0x7f020026;
        public static final int p_sharep=0x7f020027;
        public static final int picbg1=0x7f020028;
        public static final int share=0x7f020029;
        public static final int share_press=0x7f02002a;
        public static final int title_pic=0x7f02002b;
        public static final int top_bj=0x7f02002c;
        public static final int viewpic=0x7f02002d;
}
