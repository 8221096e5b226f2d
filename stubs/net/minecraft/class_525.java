// Stand-in for Minecraft's Create World screen: its "Create New World" button starts the world and joins it.
package net.minecraft;

public class class_525 extends class_437 {
    public class_525() { super(class_2561.method_43470("Create New World")); }

    /** init */
    @Override
    protected void method_25426() {
        method_37063(class_4185.method_46430(class_2561.method_43470("Create New World"), b -> method_45847())
            .method_46434(field_22789 / 2 - 155, field_22790 - 28, 150, 20).method_46431());
    }

    /** createLevel */
    private void method_45847() {
        field_22787.method_1507(null);
        field_22787.startWorld(field_22787.savesDir.resolve("New World"));
    }
}
