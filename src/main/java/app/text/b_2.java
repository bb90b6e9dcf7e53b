package app.text;

import java.nio.charset.Charset;

/** The charset the ad-limit config is decoded with. */
public final class b_2 {
    public static final Charset b = kotlin.text.Charsets.UTF_8;
}
