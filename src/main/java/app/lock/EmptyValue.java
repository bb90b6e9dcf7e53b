/*
 * Wraps one marker object annotated non-null and exposes it as a plain field; toString prints it
 * in brackets, so a value whose toString is x renders as Empty[x].
 */
package app.lock;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class EmptyValue {
    @JvmField
    @NotNull
    public final Object value;

    public EmptyValue(@NotNull Object value) {
        this.value = value;
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Empty[");
        builder.append(this.value);
        builder.append(']');
        return builder.toString();
    }
}
