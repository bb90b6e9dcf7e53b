package app.text;

/** @noinspection all*/
public class StringsKt extends kotlin.text.a_2 {

}
