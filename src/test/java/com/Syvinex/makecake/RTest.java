/*
 * Runs aapt to regenerate R.java under target/gen, then checks that every field of each compiled R
 * nested class except styleable appears there with the same id value.
 */
package com.Syvinex.makecake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;

public class RTest {
    @Test
    public void aaptGivesEachIdOfR() throws Exception {
        Files.createDirectories(Paths.get("target/gen"));
        Process aapt = new ProcessBuilder("aapt", "package", "-m", "-J", "target/gen",
                "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res").inheritIO().start();
        // A nonzero aapt exit fails the test here, before any R.java is read.
        assertEquals(0, aapt.waitFor());
        String generated = new String(Files.readAllBytes(Paths.get("target/gen/com/Syvinex/makecake/R.java")));
        for (Class<?> type : R.class.getClasses()) {
            if (type != R.styleable.class) {
                for (Field field : type.getFields()) {
                    // The leading space stops a longer name ending in this one from matching, and
                    // toHexString gives lowercase hex without leading zeros, so 2131034112 becomes
                    // 0x7f050000.
                    String id = " " + field.getName() + "=0x" + Integer.toHexString(field.getInt(null));
                    assertTrue(id, generated.contains(id));
                }
            }
        }
    }
}
