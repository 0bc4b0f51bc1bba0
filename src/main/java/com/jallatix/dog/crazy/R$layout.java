package com.jallatix.dog.crazy;

/**
 * Layout IDs for setContentView and inflation; each matches one layout resource file of the same
 * name.
 */
public final class R$layout {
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
