package com.jallatix.dog.crazy;

public final class R {
    /**
     * Generated resource IDs; values must match the compiled resources, so do not edit by hand.
     */
    public static final class anim {
            public static final int fade=0x7f040000;
            public static final int hold=0x7f040001;
    }
    public static final class array {
            /**
             * ID of the level string array used for level choices.
             */
            public static final int levelArray=0x7f070000;
    }
    /**
     * No custom attributes are declared, so this class has no fields.
     */
    public static final class attr {
    }
    public static final class color {
            /**
             * Color IDs are assigned in declaration order of the resources, not alphabetically.
             */
            public static final int gray=0x7f050002;
            public static final int red=0x7f050001;
            public static final int white=0x7f050000;
    }
    /**
     * Drawable IDs share the 0x7f02 type prefix; the low bits count up in resource order, e.g. a1 is
     * 0x7f020000 and a2 is 0x7f020001.
     */
    public static final class drawable {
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
    /**
     * View IDs share the 0x7f09 prefix; the order is by declaration, not by name, so textView1 gets
     * 0x7f090000.
     */
    public static final class id {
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
    /**
     * Layout IDs for setContentView and inflation; each matches one layout resource file of the same
     * name.
     */
    public static final class layout {
            public static final int about=0x7f030000;
            public static final int dialoglib=0x7f030001;
            public static final int gallery_layout=0x7f030002;
            public static final int grid_item=0x7f030003;
            public static final int info=0x7f030004;
            public static final int main=0x7f030005;
            public static final int menu=0x7f030006;
            public static final int menupuzzle=0x7f030007;
            public static final int picture=0x7f030008;
            public static final int puzzle=0x7f030009;
            public static final int rate=0x7f03000a;
            public static final int splash=0x7f03000b;
            public static final int view=0x7f03000c;
    }
    public static final class menu {
        public static final int viewmenu=0x7f0a0000;
    }
    /**
     * String IDs; level01 to level04 and playOne to playFour come with matching variants ending in a.
     */
    public static final class string {
            public static final int aboutOne=0x7f06000e;
            public static final int aboutTwo=0x7f06000f;
            public static final int app_name=0x7f060000;
            public static final int confirm=0x7f060012;
            public static final int dialog_message=0x7f060002;
            public static final int dialog_negative=0x7f060004;
            public static final int dialog_positive=0x7f060003;
            public static final int dialog_title=0x7f060001;
            public static final int level=0x7f060014;
            public static final int level01=0x7f060016;
            public static final int level02=0x7f060017;
            public static final int level03=0x7f060018;
            public static final int level04=0x7f060019;
            public static final int okDialog=0x7f060015;
            public static final int playFour=0x7f060009;
            public static final int playFoura=0x7f06000d;
            public static final int playOne=0x7f060006;
            public static final int playOnea=0x7f06000a;
            public static final int playThree=0x7f060008;
            public static final int playThreea=0x7f06000c;
            public static final int playTwo=0x7f060007;
            public static final int playTwoa=0x7f06000b;
            public static final int rate_context=0x7f060005;
            /**
             * stepNum and time are label strings for the jigsaw counter text views.
             */
            public static final int stepNum=0x7f060010;
            public static final int success=0x7f060013;
            public static final int time=0x7f060011;
    }
    /**
     * Style IDs; Theme_CustomDialog and dialog are separate styles despite similar names.
     */
    public static final class style {
            public static final int Button=0x7f080006;
            public static final int Fill_Parent=0x7f080001;
            public static final int Fill_Parent_Text=0x7f080000;
            public static final int LineContent=0x7f080003;
            public static final int MarginWrapContent=0x7f080004;
            public static final int RateButton=0x7f080007;
            public static final int Theme_CustomDialog=0x7f080005;
            public static final int WrapContent=0x7f080002;
            public static final int dialog=0x7f080008;
    }
}
