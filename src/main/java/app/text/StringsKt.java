package app.text;

/** @noinspection all*/
public class StringsKt extends StringPrefixKt {

}
