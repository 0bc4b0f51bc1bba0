package com.jallatix.dog.crazy;

/**
 * View IDs share the 0x7f09 prefix; the order is by declaration, not by name, so textView1 gets
 * 0x7f090000.
 */
public final class R$id {
        /**
         * Names are case sensitive, so close and closeBtn are two different views.
         */
        public static final int AdsView=0x7f090006;
        public static final int BgLayout=0x7f09000a;
        public static final int ImageLevelButton=0x7f090015;
        public static final int ImageViewButton=0x7f090017;
        public static final int ViewImages=0x7f090020;
        public static final int about=0x7f09000c;
        public static final int aboutBtn=0x7f090001;
        public static final int app_library=0x7f090003;
        public static final int close=0x7f090002;
        public static final int closeBtn=0x7f09001d;
        public static final int closeto=0x7f090011;
        public static final int dialog=0x7f09001f;
        public static final int gridItem_imgView=0x7f090007;
        public static final int grid_title=0x7f090008;
        public static final int image=0x7f09000e;
        public static final int imageView1=0x7f09001a;
        public static final int info=0x7f09000b;
        public static final int infoBtn=0x7f090009;
        public static final int jigsaw_start_btn=0x7f090016;
        public static final int jigsaw_stepNum_tv=0x7f090018;
        public static final int jigsaw_time_tv=0x7f090019;
        public static final int mainId=0x7f090012;
        public static final int main_JigsawView=0x7f090013;
        public static final int main_level_spinner=0x7f090014;
        public static final int pic_gallery=0x7f090005;
        public static final int rateBtn=0x7f09001b;
        public static final int save=0x7f09000d;
        public static final int saveto=0x7f090010;
        public static final int share=0x7f090004;
        public static final int shareBtn=0x7f09001c;
        public static final int shareto=0x7f09000f;
        public static final int splashImage=0x7f09001e;
        public static final int textView1=0x7f090000;
}
