package app.text;

import java.io.IOException;

import functions.ResultCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AppendableKt {
    public static final <T> void appendElement(@NotNull Appendable appendable, T t8, @Nullable ResultCallback<? super T, ? extends CharSequence> callback) throws IOException {
        CharSequence valueOf;
        // A callback, when present, overrides every type-based branch.
        if (callback != null) {
            appendable.append(callback.invoke(t8));
            return;
        }
        // A null element takes the CharSequence branch, so Appendable.append writes "null".
        if (t8 != null ? t8 instanceof CharSequence : true) {
            appendable.append((CharSequence) t8);
        } else if (t8 instanceof Character) {
            char charValue = ((Character) t8).charValue();
            appendable.append(charValue);
        } else {
            valueOf = String.valueOf(t8);
            appendable.append(valueOf);
        }
    }
}
