// Stand-in for Minecraft's MutableComponent (class_5250): a literal or translatable text with a style.
package net.minecraft;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class class_5250 implements class_2561 {
    private static final Pattern ARGUMENT = Pattern.compile("%(?:(\\d+)\\$)?([sd%])");

    /**
     * No siblings or append here, unlike Minecraft's MutableComponent.
     */
    private final String literal;
    private final String key;
    private final Object[] args;
    private class_2583 style = class_2583.field_24360;

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /** withStyle(ChatFormatting) */
    public class_5250 method_27692(class_124 colour) {
        style = style.method_10977(colour);
        return this;
    }

    /** withStyle(Style) */
    public class_5250 method_27696(class_2583 given) {
        style = given.method_27702(style);
        return this;
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }

    /** The translation key, or null for a literal. */
    public String key() {
        return key;
    }

    public Object[] args() {
        return args;
    }

    @Override
    public String getString() {
        if (key == null) return literal;
        String format = class_2477.method_10517().method_4679(key, key);
        StringBuilder out = new StringBuilder();
        Matcher matcher = ARGUMENT.matcher(format);
        int next = 0;
        while (matcher.find()) {
            String value;
            if (matcher.group(2).equals("%")) {
                value = "%";
            } else {
                int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
                // A missing argument gives an empty string here; Minecraft's translatable text
                // instead treats the template as a format error.
                Object arg = index < args.length ? args[index] : "";
                value = arg instanceof class_2561 text ? text.getString() : String.valueOf(arg);
            }
            matcher.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
