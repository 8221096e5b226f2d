// Stand-in for Minecraft's chat text: a literal string, formatting codes and all.
package net.minecraft;

public final class class_2561 {
    private final String text;

    private class_2561(String text) { this.text = text; }

    public static class_2561 method_43470(String text) { return new class_2561(text); }

    public static class_2561 method_43473() { return new class_2561(""); }

    public String getString() { return text; }

    @Override public String toString() { return text; }
}
