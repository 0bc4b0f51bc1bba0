package com.jallatix.dog.crazy;

public final class R$color {
        /**
         * Color IDs are assigned in declaration order of the resources, not alphabetically.
         */
        public static final int gray=0x7f050002;
        public static final int red=0x7f050001;
        public static final int white=0x7f050000;
}
