package com.jallatix.dog.crazy;

public final class R {
}
