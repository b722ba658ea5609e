/*
 * main runs the one test through JUnitCore and exits with 0 or 1. The test launches the game, lets
 * two simulated seconds pass, then reads commands until input ends. call finds each command by
 * name among QuickSDKPlugin's public static methods by reflection, converts its arguments and
 * prints any return value.
 */
package com.taltarex.unity;

import com.taltarex.unity.plugin.QuickSDKPlugin;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Starts the app with Robolectric as the host, then plays the game's scripts: each line of standard
 * input names a public static method of QuickSDKPlugin and its arguments, e.g. "Login",
 * "CallFunction 3" or "Pay {...}". The log, with what the game receives (tag Unity), goes to
 * standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric leaves a non-daemon thread behind.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Game.launch();
        Game.idle(2000);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // Only the first run of whitespace splits the line, so a JSON argument keeps its
            // spaces. A blank line gives one empty word and is skipped.
            String[] words = line.trim().split("\\s+", 2);
            if (words[0].isEmpty()) {
                continue;
            }
            try {
                call(words[0], words.length > 1 ? words[1] : "");
            } catch (Exception e) {
                System.out.println("> " + e);
            }
            // Runs the callbacks the command posted, so their log lines appear before the next
            // command's output.
            Game.idle(0);
        }
    }

    private static void call(String name, String rest) throws Exception {
        for (Method method : QuickSDKPlugin.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            // Among overloads of one name, whichever getMethods lists first is used; argument
            // counts are not compared.
            if (!method.getName().equals(name) || !Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            // The rest is cut into at most as many pieces as there are parameters, so the last
            // piece takes the remainder, e.g. the whole JSON for Pay. Missing pieces become empty
            // text. int parameters are parsed, and all others get the String.
            String[] words = types.length == 0 ? new String[0] : rest.split("\\s+", types.length);
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                String word = i < words.length ? words[i] : "";
                values[i] = types[i] == int.class ? (Object) Integer.parseInt(word) : word;
            }
            Object value = method.invoke(null, values);
            if (method.getReturnType() != void.class) {
                System.out.println("> " + name + " = " + value);
            }
            return;
        }
        System.out.println("> QuickSDKPlugin has no method " + name);
    }
}
