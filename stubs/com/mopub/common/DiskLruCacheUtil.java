package com.mopub.common;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the MoPub SDK's cache helper, which is not served: the charset its line reader
 * d_2 accepts.
 */
public final class DiskLruCacheUtil {
    public static final Charset a = StandardCharsets.US_ASCII;
}
