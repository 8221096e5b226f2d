/*
 * Checks that the mod is wired into the game at start-up and that its server command works. A
 * registry lookup and reflection on mixin handler names show that the entrypoints and mixins were
 * applied. A dedicated server run through Main with scripted console input shows that settings
 * persist in its world. Commands run at two permission levels show who may change the settings and
 * that a change is broadcast to the joined client.
 */
package com.selnolin;

import static org.junit.jupiter.api.Assertions.*;

import com.selnolin.loot.JHDifficultyLootCondition;
import com.selnolin.network.JHNetworking;
import com.selnolin.settings.JHSettings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_2960;
import net.minecraft.class_525;
import net.minecraft.class_7923;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class LoadingAndCommandTest extends GameTest {

    @Test
    void loaderCallsEntrypointsAndAppliesCommonAndClientMixins() {
        // The registered object must be the very TYPE instance, not just an equal one.
        assertSame(JHDifficultyLootCondition.TYPE, class_7923.field_41135.get(class_2960.method_60655("selnolin", "difficulty_check")));
        assertTrue(hasMixin(class_1657.class, "selnolin$scaleDamage"));
        assertTrue(hasMixin(class_525.class, "selnolin$addButtons"));
        assertTrue(hasMixin(class_525.class, "selnolin$scheduleSettingsPush"));
    }

    private static boolean hasMixin(Class<?> target, String handler) {
        // Matches by substring so that a handler merged into the target class under a longer name
        // is still found.
        return Arrays.stream(target.getDeclaredMethods()).anyMatch(m -> m.getName().contains(handler));
    }

    /** The README's start command: status, enable, stop; then a fresh start remembers it. */
    @Test
    void settingsAreSavedInTheWorldAcrossRestarts() throws Exception {
        String first = runServer("selnolin status\nselnolin enable\nstop\n");
        assertTrue(first.contains("Currently: §aNormal"), first);
        assertTrue(first.contains("§4ENABLED§r"), first);
        // The second run reads the same directory, so reporting the mod active proves the first
        // run's enable was saved.
        assertTrue(runServer("selnolin status\nstop\n").contains("Currently: §4JUST HARDER ACTIVE"));
    }

    private String runServer(String typed) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        var captured = new ByteArrayOutputStream();
        try {
            // Both streams are swapped before Main starts and restored in finally, so a failing
            // run cannot leave later tests reading scripted input or writing into the buffer.
            System.setIn(new ByteArrayInputStream(typed.getBytes()));
            System.setOut(new PrintStream(captured, true, "UTF-8"));
            // Each script ends in stop, which lets Main.main return so the captured text can be
            // read; UTF-8 keeps the § characters intact.
            Main.main(new String[] {dir.resolve("dedicated").toString()});
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return captured.toString("UTF-8");
    }

    @Test
    void onlyOperatorsRunTheCommandAndAChangeReachesEveryPlayer() {
        MinecraftServer dedicated = new MinecraftServer(dir.resolve("dedicated"));
        dedicated.start();
        client.joinServer(dedicated, "Alex");
        List<String> feedback = new ArrayList<>();

        // At permission level 0 the command is treated as unknown and the settings stay unchanged.
        dedicated.execute(new class_2168(dedicated, 0, feedback::add), "selnolin enable");
        assertFalse(JHSettings.get().enabled);
        assertTrue(feedback.get(0).startsWith("Unknown"));

        // The size is recorded first so that only packets sent after the level-2 command are
        // searched.
        int before = client.connection.clientReceived.size();
        dedicated.execute(new class_2168(dedicated, 2, feedback::add), "selnolin enable");
        assertTrue(JHSettings.get().enabled && JHSettings.get().isDirty());
        assertTrue(feedback.get(1).contains("ENABLED"));
        var sent = client.connection.clientReceived.subList(before, client.connection.clientReceived.size());
        assertTrue(sent.stream().anyMatch(p -> p instanceof JHNetworking.SettingsSyncPayload s && s.enabled()));
    }
}
