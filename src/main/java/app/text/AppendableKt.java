/*
 * Appends one element to an Appendable, choosing the conversion by the element's type unless a
 * callback supplies the text.
 */
package app.text;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AppendableKt {
    public static final <T> void appendElement(@NotNull Appendable appendable, T element, @Nullable Function1<? super T, ? extends CharSequence> callback) throws IOException {
        CharSequence valueOf;
        if (callback != null) {
            appendable.append(callback.invoke(element));
            return;
        }
        // A null element takes this branch, and Appendable.append(null) writes "null". A Character
        // is appended as a single char, and anything else goes through String.valueOf, e.g. 42
        // becomes "42".
        if (element != null ? element instanceof CharSequence : true) {
            appendable.append((CharSequence) element);
        } else if (element instanceof Character) {
            char charValue = ((Character) element).charValue();
            appendable.append(charValue);
        } else {
            valueOf = String.valueOf(element);
            appendable.append(valueOf);
        }
    }
}
