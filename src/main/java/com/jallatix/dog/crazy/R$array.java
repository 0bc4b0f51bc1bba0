package com.jallatix.dog.crazy;

public final class R$array {
        /**
         * ID of the level string array used for level choices.
         */
        public static final int levelArray=0x7f070000;
}
