package com.jallatix.dog.crazy;

/**
 * Generated resource IDs; values must match the compiled resources, so do not edit by hand.
 */
public final class R$anim {
        public static final int fade=0x7f040000;
        public static final int hold=0x7f040001;
}
