package com.jallatix.dog.crazy;

/**
 * No custom attributes are declared, so this class has no fields.
 */
public final class R$attr {
}
